/*
 * Keeps a table of job positions seeded from a JSON file of nested job types, and reads it back as
 * JobType lists. The constructor and findAll both call loadFromFile when the table is empty.
 * loadFromFile parses the file's top-level array with Gson and flattens the tree with flatten into
 * PositionEntity rows that carry their parent's name and code. It then inserts all the rows in one
 * transaction. findAll returns either every row or the child rows whose name contains the factor's
 * name, mapped through ModelMapper.
 */
package com.ellevex.data.core.repository;

import com.google.gson.Gson;

import com.ellevex.data.core.Repository;
import com.ellevex.data.core.token.DaoMaster;
import com.ellevex.data.core.token.DaoSession;
import com.ellevex.data.entity.PositionEntity;
import com.ellevex.data.entity.PositionEntityDao;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.JobType;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class JobTypeRepository implements Repository<JobType> {

    private String filePath;
    protected DaoMaster daoMaster;
    /**
     * Top-level job types parsed by the latest loadFromFile; the nested children hang off them.
     */
    List<JobType> jobTypeCache = new ArrayList<>();
    /**
     * Flattened rows from the latest load, one per job type at any depth.
     */
    List<PositionEntity> positionEntities = new ArrayList<>();

    public JobTypeRepository(DaoMaster daoMaster, String filePath) {
        this.filePath = filePath;
        this.daoMaster = daoMaster;
        // findAll already seeds an empty table, so the load below runs a second time only when the
        // table is still empty after that, for example when the file is missing.
        List<JobType> queryResult = findAll(null);
        boolean reload = queryResult == null || queryResult.isEmpty();
        if (reload) {
            loadFromFile();
        }

    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void loadFromFile() {


        // Both lists are cleared first, so a repeated load does not append to the previous one and
        // insert its rows again.
        jobTypeCache.clear();
        positionEntities.clear();
        BufferedReader reader = null;
        try {
            InputStream is = new FileInputStream(new File(filePath));
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined with no separator; JSON accepts this outside string values, because
            // line breaks there are only whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String jsonString = sb.toString();
            // The file must hold a JSON array at the top level; any other value fails this cast
            // with a ClassCastException, which none of the catch blocks handle.
            JSONArray arr = (JSONArray) new JSONTokener(jsonString).nextValue();
            int count = arr.length();
            for (int i = 0; i < count; i++) {
                // Each element is parsed on its own, and Gson fills the nested children lists of
                // JobType at the same time.
                JobType jobType = new Gson().fromJson(arr.get(i).toString(), JobType.class);
                jobTypeCache.add(jobType);
            }
            // Top-level types get a null parent name and code, so findAll with a factor never
            // matches them.
            flatten(jobTypeCache, null, null, positionEntities);
            DaoSession daoSession = daoMaster.newSession();
            PositionEntityDao positionDAO = daoSession.getPositionEntityDao();
            // insertInTx writes every row in one transaction, so an empty list inserts nothing and
            // the table stays empty.
            positionDAO.insertInTx(positionEntities);
        } catch (FileNotFoundException e) {
            // a missing file leaves the position table empty

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public JobType find(JobType factor) {
        // Always returns null, whatever the factor.
        return null;
    }

    @Override
    public synchronized List<JobType> findAll(JobType factor) {
        DaoSession daoSession = daoMaster.newSession();
        PositionEntityDao positionDAO = daoSession.getPositionEntityDao();
        // The file is downloaded after this repository is built, so an empty table is seeded on use.
        if (positionDAO.count() == 0) {
            loadFromFile();
        }

        List<PositionEntity> positionEntities = null;

        if (factor != null) {
            QueryBuilder<PositionEntity> queryBuilder = positionDAO.queryBuilder();

            // Only rows that have a parent can match. Example: factor.name "dev" gives LIKE
            // '%dev%', which matches a child row named "web dev" but not a top-level row.
            queryBuilder.where(PositionEntityDao.Properties.ParentName.isNotNull(),PositionEntityDao.Properties.Name.like("%" + factor.name + "%"));
            positionEntities = queryBuilder.list();
        } else {
            positionEntities = positionDAO.queryBuilder().list();
        }

        return ModelMapper.toJobTypes(positionEntities);
    }


    /**
     * Depth-first and parent before children. It also writes the parent fields back onto each
     * JobType. Example: A (code 1) with child B (code 2) gives rows A(null, null) and then B(1,
     * "A").
     */
    private void flatten(List<JobType> function, String parentName, Long parentCode, List<PositionEntity> temp) {
        for (JobType keyValueModle : function) {
            keyValueModle.parentName = parentName;
            keyValueModle.parentCode = parentCode;
            temp.add(new PositionEntity(keyValueModle.name, keyValueModle.code, keyValueModle.parentCode, keyValueModle.parentName));
            List<JobType> children = keyValueModle.children;
            if (children != null) {
                flatten(children, keyValueModle.name, keyValueModle.code, temp);
            }
        }
    }


    @Override
    public void insert(JobType data) {
        DaoSession daoSession = daoMaster.newSession();
        PositionEntityDao positionDAO = daoSession.getPositionEntityDao();
        // Writes one row as given; it does not flatten data.children.
        positionDAO.insert(new PositionEntity(data.name, data.code, data.parentCode, data.parentName));
    }

    @Override
    public void update(JobType data) {

    }

    @Override
    public void delete(JobType condition) {
        DaoSession daoSession = daoMaster.newSession();
        // Ignores the condition and removes every position row; the next findAll then reseeds the
        // table from the file.
        daoSession.deleteAll(PositionEntity.class);
    }
}
