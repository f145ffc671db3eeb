/*
 * Builds the tag search history from the cached labels. Labels sharing a search time form one
 * history entry, and entries follow the order in which each time first appears in the cache. A
 * final entry with null tags is appended whenever any history exists.
 */
package com.ellevex.data.repository;

import com.ellevex.data.entity.Labels;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.ResumeTagHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * resume tag records ===> resume tag history, grouped by search time
 *
 */

class ResumeTagHistoryMapper implements rx.functions.Func1<Integer, List<ResumeTagHistory>> {

    final ResumeDataSource repository;

    ResumeTagHistoryMapper(ResumeDataSource repository) {
        this.repository = repository;
    }

    @Override
    public List<ResumeTagHistory> call(Integer historySize) {
        List<Labels> cachedTags = repository.database.getLabelsCache().findAll(null);
        List<ResumeTagHistory> tagHistories = new ArrayList<>();
        // A LinkedHashMap keeps the groups in first-seen order rather than sorted by time.
        Map<Date, List<ResumeTag>> tagMap = new LinkedHashMap<>();
        for (Labels cachedTag : cachedTags) {
            Date searchTime = cachedTag.getSearchTime();
            List<ResumeTag> tagList = tagMap.get(searchTime);
            if (null == tagList) {
                tagList = new ArrayList<>();
                tagMap.put(searchTime, tagList);
            }
            tagList.add(ModelMapper.toResumeTag(cachedTag));
        }

        // For labels timed T1, T1, T2 this gives two entries, holding two tags and one tag, plus
        // the null entry: three items in all.
        for (List<ResumeTag> mapList : tagMap.values()) {
            tagHistories.add(new ResumeTagHistory(mapList));
        }

        if (!tagHistories.isEmpty()) {
            tagHistories.add(new ResumeTagHistory(null));
        }
        return tagHistories;
    }
}
