/*
 * After a resume list arrives, saves the request's tags to the labels cache when the request asks
 * for storing, then trims the stored history for the first tag's user.
 */
package com.ellevex.data.repository;

import android.text.TextUtils;

import com.ellevex.data.core.repository.LabelsRepository;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.requester.ResumeRequest;

import app.resume.text.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * store latest resume request tag
 *
 */
class ResumeTagStorer implements rx.functions.Action1<List<ResumeModel>> {

    final ResumeDataSource repository;
    final ResumeRequest request;

    ResumeTagStorer(ResumeDataSource repository, ResumeRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void call(List<ResumeModel> resumeModels) {
        if (!request.needStore) {
            return;
        }
        if (null == request.resumeTags || request.resumeTags.isEmpty()) {
            return;
        }
        // One timestamp is taken before the loop and passed for every tag, so all tags of one
        // request are stored against the same time.
        Date currentTime = DateUtil.now();
        for (ResumeTag tag : request.resumeTags) {
            synchronized (tag) {
                repository.database.getLabelsCache().insert(ModelMapper.toLabels(tag, currentTime));
            }
        }
        LabelsRepository labelsRepository = (LabelsRepository) repository.database.getLabelsCache();
        // Trimming is skipped when the first tag has no user id; only that first tag's id is used
        // for the whole batch.
        if (!TextUtils.isEmpty(request.resumeTags.get(0).userId)) {
            labelsRepository.trimHistory(10, request.resumeTags.get(0).userId);
        }
    }
}
