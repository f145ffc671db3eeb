/*
 * Keeps a tree of job categories in a local database table, seeding it once from a JSON file. The
 * constructor reads every row and runs init only when the table is empty. init parses the file
 * into JobType trees, flattens them depth-first through saveDbCache into PositionEntity rows that
 * carry their parent's name and code, and inserts them in one transaction. Queries read rows back
 * and convert them to JobType through ModelMapper. Each database call opens its own session from
 * the shared DaoMaster.
 */
package com.ellevex.app.data.core.cache;

import com.google.gson.Gson;
import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.token.DaoMaster;
import com.ellevex.app.data.core.token.DaoSession;
import com.ellevex.app.data.entity.PositionEntity;
import com.ellevex.app.data.entity.PositionEntityDao;
import com.ellevex.app.data.utils.ModelMapper;
import com.ellevex.app.domain.model.JobType;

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

/**
 * Describe:职位分类缓存
 */
public class PositionCache implements Cache<JobType> {
    protected DaoMaster daoMaster;
    /**
     * Top-level categories parsed from the JSON file; filled by init.
     */
    List<JobType> function = new ArrayList<>();
    /**
     * Flattened rows built from function, one for each category at every depth, waiting for the
     * bulk insert.
     */
    List<PositionEntity> target = new ArrayList<>();
    private String fileName;

    public PositionCache(DaoMaster daoMaster, String fileName) {
        this.fileName = fileName;
        this.daoMaster = daoMaster;
        // A null filter reads every row, so an empty result means the table holds no categories
        // yet.
        List<JobType> jobTypes = queryListCache(null);
        if (jobTypes == null || jobTypes.isEmpty()) {
            init();
        }
    }

    /**
     * Both lists are cleared first so a repeated call starts from empty buffers; rows already in
     * the table are not touched here.
     */
    public void init() {
        function.clear();
        target.clear();
        InputStream mInputStream;
        BufferedReader br = null;
        try {
            mInputStream = new FileInputStream(new File(fileName));
            br = new BufferedReader(
                    new InputStreamReader(mInputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            // The whole file is joined into one string and the line breaks are dropped, which JSON
            // allows between tokens.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            // The top-level value is read as an array of category objects; each element is
            // re-serialised and given to Gson to build a JobType with its nested children.
            JSONArray jsonArray = (JSONArray) new JSONTokener(builder.toString())
                    .nextValue();
            for (int i = 0; i < jsonArray.length(); i++) {
                JobType entity = new Gson().fromJson
                        (jsonArray.get(i).toString(), JobType.class);
                function.add(entity);
            }
            // Root categories get a null parent name and code. Rows are inserted only after the
            // whole file has parsed, so a JSON error leaves the table unchanged.
            saveDbCache(function, null, null, target);
            DaoSession daoSession = daoMaster.newSession();
            PositionEntityDao positionEntityDao = daoSession.getPositionEntityDao();
            positionEntityDao.insertInTx(target);
        } catch (FileNotFoundException e) {
            // missing source file: the cache simply stays empty
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public JobType queryCache(JobType data) {
        return null;
    }

    @Override
    public List<JobType> queryListCache(JobType data) {
        DaoSession daoSession = daoMaster.newSession();
        PositionEntityDao positionEntityDao = daoSession.getPositionEntityDao();
        List<PositionEntity> positionEntities;
        // With a filter, only rows that have a parent name, meaning non-root categories, and whose
        // name contains data.name are returned; for example "Java" matches a child "Java
        // Developer" but not a root category called "Java".
        if (data != null) {
            positionEntities = positionEntityDao.queryBuilder().
                    where(PositionEntityDao.Properties.ParentName.isNotNull(),
                            PositionEntityDao.Properties.Name.like("%" + data.name + "%")).list();
        } else {
            positionEntities = positionEntityDao.queryBuilder().list();
        }
        return ModelMapper.transFerJobValue(positionEntities);
    }

    /**
     * Walks the tree depth-first, writing parentName and parentCode onto each JobType and adding
     * its row before recursing into its children, so a parent always comes before its descendants
     * in temp. For example, [{Tech, code 1, children [{Java, code 2}]}] yields (Tech, 1, null,
     * null) and then (Java, 2, 1, Tech).
     */
    private void saveDbCache(List<JobType> function, String parentName, Long parentCode, List<PositionEntity> temp) {
        for (JobType keyValueModle : function) {
            keyValueModle.parentName = parentName;
            keyValueModle.parentCode = parentCode;
            temp.add(new PositionEntity(keyValueModle.name, keyValueModle.code, keyValueModle.parentCode,
                    keyValueModle.parentName)
            );
            if (keyValueModle.children != null) {
                saveDbCache(keyValueModle.children, keyValueModle.name, keyValueModle.code, temp);
            }
        }
    }

    @Override
    public void saveCache(JobType data) {
        DaoSession daoSession = daoMaster.newSession();
        PositionEntityDao positionEntityDao = daoSession.getPositionEntityDao();
        positionEntityDao.insert(new PositionEntity(data.name, data.code, data.parentCode, data.parentName));
    }

    @Override
    public void clearCache(JobType data) {
        DaoSession daoSession = daoMaster.newSession();
        // Removes every position row whatever data is; a PositionCache built afterwards would seed
        // the table from the file again.
        daoSession.deleteAll(PositionEntity.class);
    }

    @Override
    public void modifyCache(JobType data) {

    }
}
