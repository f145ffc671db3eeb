/*
 * Looks up cached job types matching a keyword and wraps occurrences of that keyword in both name
 * fields with highlighting markup.
 */
package com.ellevex.data.repository;

import app.resume.text.ResumeTextUtils;
import com.ellevex.data.core.Repository;
import com.ellevex.domain.model.JobType;

import java.util.List;

class JobTypeKeywordHighlighter implements rx.functions.Func1<String, List<JobType>> {
    final ResumeDataSource owner;

    JobTypeKeywordHighlighter(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public List<JobType> call(String s) {
        Repository<JobType> positionCache = owner.database.getPositionCache();
        // The query is a JobType built from the keyword, so matching depends on how the position
        // cache compares that object.
        List<JobType> keyValueModles = positionCache.<JobType>findAll(new JobType(s));
        // A null result is returned as null without highlighting.
        if (keyValueModles != null) {
            for (JobType jobType : keyValueModles) {
                // Both name and parentName on each returned object are overwritten in place with
                // the highlighted text, using the same fixed string argument.
                jobType.name = ResumeTextUtils.highlight(jobType.name, s, "4C7FD7");
                jobType.parentName = ResumeTextUtils.highlight(jobType.parentName, s, "4C7FD7");
            }
        }
        return keyValueModles;
    }
}
