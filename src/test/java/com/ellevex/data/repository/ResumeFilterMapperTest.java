/*
 * Checks that ResumeFilterMapper, given a paged response holding one filter with no options and no
 * 其他 group, returns just that filter under its own name. The mapper is built with a null argument,
 * which this path has to tolerate.
 */
package com.ellevex.data.repository;

import static org.junit.Assert.assertEquals;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.ResumeFilterEntity;
import com.ellevex.domain.model.ResumeFilter;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResumeFilterMapperTest {

    @Test
    public void filtersWithoutOtherGroupMapToThemselvesOnly() {
        ResumeFilterEntity city = new ResumeFilterEntity();
        city.name = "城市";
        city.opts = Collections.emptyList();
        BaseResponse<PagedResponse<ResumeFilterEntity>> response = new BaseResponse<>();
        response.data = new PagedResponse<>();
        response.data.results = Collections.singletonList(city);
        List<ResumeFilter> filters = new ResumeFilterMapper(null).call(response);
        assertEquals(1, filters.size());
        assertEquals("城市", filters.get(0).name);
    }
}
