/*
 * Keeps search-history labels in a greenDAO table, ordered newest search first, and opens a new
 * DaoSession per call. insert uses findAll to look for a label with the same name and id, and the
 * same user when one is set. It then either inserts the label or updates the existing row under
 * that row's _id. trimHistory uses countByUser and a second query to shorten a user's history by
 * deleting older rows.
 */
package com.ellevex.data.core.repository;

import android.text.TextUtils;

import com.ellevex.data.core.Repository;
import com.ellevex.data.core.token.DaoMaster;
import com.ellevex.data.core.token.DaoSession;
import com.ellevex.data.entity.Labels;
import com.ellevex.data.entity.LabelsDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class LabelsRepository implements Repository<Labels> {

    protected DaoMaster daoMaster;

    public LabelsRepository(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }

    @Override
    public Labels find(Labels example) {
        return null;
    }

    @Override
    public List<Labels> findAll(Labels example) {
        DaoSession daoSession = daoMaster.newSession();
        LabelsDao dao = daoSession.getLabelsDao();
        List<Labels> list = null;
        // A null example returns every label, newest search time first.
        if (example == null) {
            QueryBuilder<Labels> queryBuilder = dao.queryBuilder();
            queryBuilder.orderDesc(LabelsDao.Properties.SearchTime);
            list = queryBuilder.list();
        } else {
            // Both name and id must match, because the two conditions are joined with AND.
            QueryBuilder<Labels> queryBuilder = dao.queryBuilder().where(LabelsDao.Properties.Name.eq((Object) example.getName()), LabelsDao.Properties.Id.eq((Object) example.getId()));
            // 当前用户
            if (!TextUtils.isEmpty(example.getUserId())) {
                queryBuilder.where(LabelsDao.Properties.UserId.eq((Object) example.getUserId()));
            }
            queryBuilder.orderDesc(LabelsDao.Properties.SearchTime);
            list = queryBuilder.list();
        }
        return list;
    }

    @Override
    public void insert(Labels data) {
        DaoSession daoSession = daoMaster.newSession();
        LabelsDao labelsDao = daoSession.getLabelsDao();
        List<Labels> labels = findAll(data);
        if (labels == null || labels.isEmpty()) {
            labelsDao.insert(data);
        } else {
            // Copying _id and userId from the stored row makes update target that row instead of
            // adding a new one.
            data.set_id(labels.get(0).get_id());
            data.setUserId(labels.get(0).getUserId());
            update(data);
        }
    }

    @Override
    public void delete(Labels data) {
        DaoSession daoSession = daoMaster.newSession();
        // A null argument clears the whole table; otherwise only that entity is deleted.
        if (data != null) {
            daoSession.delete(data);
        } else {
            daoSession.deleteAll(Labels.class);
        }
    }

    @Override
    public void update(Labels data) {
        DaoSession daoSession = daoMaster.newSession();
        LabelsDao labelsDao = daoSession.getLabelsDao();
        labelsDao.update(data);
    }

    /**
     * 当前用户搜索历史数量
     */
    protected int countByUser(String userID) {
        DaoSession daoSession = daoMaster.newSession();
        LabelsDao dao = daoSession.getLabelsDao();
        QueryBuilder<Labels> builder = dao.queryBuilder();
        // Counts the user's rows by loading them all and taking the list size.
        builder.where(LabelsDao.Properties.UserId.eq((Object) userID));
        builder.orderDesc(LabelsDao.Properties.SearchTime);
        builder.distinct();
        List<Labels> list = builder.list();
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * 只保存前n条数据
     */
    public void trimHistory(int upNum, String userId) {
        int historyNums = countByUser(userId);
        if (historyNums < upNum) {
            return;
        }
        DaoSession daoSession = daoMaster.newSession();
        LabelsDao dao = daoSession.getLabelsDao();
        QueryBuilder<Labels> builder = dao.queryBuilder();
        builder.where(LabelsDao.Properties.UserId.eq((Object) userId));
        builder.orderDesc(LabelsDao.Properties.SearchTime);
        builder.distinct();
        List<Labels> list = builder.list();
        // The upNum-th newest row is the cutoff. With upNum 10 and 12 rows, every row whose search
        // time is at or before the 10th one's is deleted, leaving 9.
        Labels labels = list.get(upNum - 1);
        builder = dao.queryBuilder();
        builder.where(LabelsDao.Properties.UserId.eq((Object) userId), LabelsDao.Properties.SearchTime.le(labels.getSearchTime()));
        // Deletes with one SQL statement, without loading the rows or removing cached copies from
        // the session.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
