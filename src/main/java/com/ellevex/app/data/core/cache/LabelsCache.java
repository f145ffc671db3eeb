/*
 * Keeps label search history in a greenDAO table, opening a new DaoSession per call; lists come
 * back newest SearchTime first. saveCache acts as an upsert: it looks for a stored row with the
 * same name and id, limited to the same user when a user id is given. It then updates that row or
 * inserts a new one. deleteList trims one user's history by search time.
 */
package com.ellevex.app.data.core.cache;

import android.text.TextUtils;

import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.token.DaoMaster;
import com.ellevex.app.data.core.token.DaoSession;
import com.ellevex.app.data.entity.Labels;
import com.ellevex.app.data.entity.LabelsDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LabelsCache implements Cache<Labels> {

	protected DaoMaster daoMaster;

	public LabelsCache(DaoMaster daoMaster) {
		this.daoMaster = daoMaster;
	}

	@Override
	public Labels queryCache(Labels data) {
		return null;
	}

	@Override
	public List<Labels> queryListCache(Labels data) {
		DaoSession daoSession = daoMaster.newSession();
		LabelsDao labelsDao = daoSession.getLabelsDao();
		List<Labels> labelsList;
		// A null argument lists every label of every user.
		if (data == null) {
			labelsList = labelsDao.queryBuilder()
					.orderDesc(LabelsDao.Properties.SearchTime)
					.list();
		} else {
			QueryBuilder<Labels> qb = labelsDao.queryBuilder()
					.where(LabelsDao.Properties.Name.eq(data.getName())
					, LabelsDao.Properties.Id.eq(data.getId()));

			// An empty user id drops the user filter, so rows of any user match.
			if (!TextUtils.isEmpty(data.getUserId())) {
				qb.where(LabelsDao.Properties.UserId.eq(data.getUserId()));
			}
			labelsList = qb.orderDesc(LabelsDao.Properties.SearchTime).list();
		}

		return labelsList;
	}

	@Override
	public void saveCache(Labels data) {
		DaoSession daoSession = daoMaster.newSession();
		LabelsDao labelsDao = daoSession.getLabelsDao();
		List<Labels> labelsList;
		labelsList = queryListCache(data);
		if (labelsList == null || labelsList.isEmpty()) {
			labelsDao.insert(data);
		} else {
			// Copying the stored key makes update target the existing row, and the stored user id
			// replaces the one on data.
			data.set_id(labelsList.get(0).get_id());
			data.setUserId(labelsList.get(0).getUserId());
			modifyCache(data);
		}
	}

	@Override
	public void clearCache(Labels data) {
		DaoSession daoSession = daoMaster.newSession();
		// A null argument deletes all labels of all users.
		if (data != null) {
			daoSession.delete(data);
		} else {
			daoSession.deleteAll(Labels.class);
		}
	}

	@Override
	public void modifyCache(Labels data) {
		DaoSession daoSession = daoMaster.newSession();
		LabelsDao labelsDao = daoSession.getLabelsDao();
		labelsDao.update(data);
	}

	protected int getHistoryNums(String userID) {
		DaoSession daoSession = daoMaster.newSession();
		LabelsDao labelsDao = daoSession.getLabelsDao();
		List<Labels> labelsList = labelsDao.queryBuilder()
				.where(LabelsDao.Properties.UserId.eq(userID))
				.orderDesc(LabelsDao.Properties.SearchTime)
				.distinct()
				.list();
		return labelsList != null && !labelsList.isEmpty() ? labelsList.size() : 0;
	}

	/**
	 * Requires upNum of at least 1. When the user has upNum or more rows, the upNum-th newest row
	 * and every older one are deleted. With upNum 10 and 12 rows, the 10th newest and the two
	 * after it go, leaving 9. Rows that share the cutoff's SearchTime are deleted too.
	 */
	public void deleteList(int upNum, String userId) {
		int historyNums = getHistoryNums(userId);
		if (historyNums >= upNum) {
			DaoSession daoSession = daoMaster.newSession();
			LabelsDao labelsDao = daoSession.getLabelsDao();
			List<Labels> labelsList = labelsDao.queryBuilder()
					.where(LabelsDao.Properties.UserId.eq(userId))
					.orderDesc(LabelsDao.Properties.SearchTime)
					.distinct()
					.list();
			Labels labels = labelsList.get(upNum - 1);
			labelsDao.queryBuilder()
					.where(LabelsDao.Properties.UserId.eq(userId),
							LabelsDao.Properties.SearchTime.le(labels.getSearchTime()))
					.buildDelete()
					.executeDeleteWithoutDetachingEntities();
		}
	}

}
