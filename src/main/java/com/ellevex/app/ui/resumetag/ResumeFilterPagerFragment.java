/*
 * Delegate view that shows resume filters as tabbed pages. onActivityCreated finds the tag
 * selector panel, the view pager and the tab strip. Later, each call to showFilters fills them
 * using a new adapter. Each ResumeFilter becomes one page holding its tags: the last page is a
 * UserTagOtherFragment and every earlier page is a UserTagFragment. Before a new list is shown,
 * the tags already picked in the selector are checked against it. The resumeFilters field is
 * shared by showFilters, selectNextPage and the adapter, and the adapter reads it on every call.
 */
package com.ellevex.app.ui.resumetag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ellevex.app.PagerSlidingTabStrip;
import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.widget.FragmentPagerBase;
import com.ellevex.app.widget.TagSelectorView;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.ResumeFilter;
import com.ellevex.domain.model.ResumeTag;

import java.util.ArrayList;
import java.util.List;

public class ResumeFilterPagerFragment extends BaseLoadingDelegate<DelegateHost<ResumeFilterPagerFragment.ResumeFilterView>, Object> {
    /**
     * Page index that showFilters selects after each rebuild; it starts at the first page.
     */
    int currentPage = 0;
    /**
     * Set in attachPresenter from the host's createController.
     */
    private ResumeFilterView presenter4;
    private PagerSlidingTabStrip tabStrip;
    private TagSelectorView tagSelector;
    private ViewPager viewPager;
    private ResumeFilterPagerAdapter pagerAdapter;
    /**
     * Starts empty, so selectNextPage and the adapter see zero pages before the first load.
     * showFilters replaces it with the caller's list as is.
     */
    private List<ResumeFilter> resumeFilters = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_resume_filter;
    }

    @Override
    public int getDataViewId() {
        return R.id.pager_layout;
    }

    public void selectNextPage() {
        // Advances only before the last page. With 4 filters, page 2 moves to 3, while page 3
        // stays. With no filters the bound is -1, so nothing moves.
        if (viewPager.getCurrentItem() < resumeFilters.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Called from ResumeFilterFragment.onViewCreated; with an empty body, that call changes
     * nothing.
     */
    public void refreshPage() {
    }

    public void showFilters(FragmentManager fragmentManager, List<ResumeFilter> resumeFilters) {
        // The pages are built with the manager passed in, which is ResumeFilterFragment's child
        // FragmentManager when called from ResumeFilterLoadCallback.
        pagerAdapter = new ResumeFilterPagerAdapter(fragmentManager);
        this.resumeFilters = resumeFilters;
        // Must run before setAdapter, because getItem copies each filter's tagList into page
        // arguments and the isChecked flags need to be set by then.
        applySelectedTags();
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so checked states held by
        // nearby page fragments survive tab switches.
        viewPager.setOffscreenPageLimit(10);
        // Rebinds the strip to the pager, which now holds the new adapter, so the tabs match the
        // new filter list.
        tabStrip.setViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
        tagSelector.setFilters(resumeFilters);
        // ViewPager clamps an out-of-range index. If currentPage is 5 but only 3 filters arrived,
        // the last page is shown.
        viewPager.setCurrentItem(currentPage);
        showEmpty();
    }

    // Marks selected tags found in the filters as checked; tags found nowhere are posted as deselected.
    private void applySelectedTags() {
        List<ResumeTag> selectedTags = tagSelector.getSelectedTags();
        // With nothing picked, no tag needs marking and no event is posted.
        if (selectedTags.isEmpty()) {
            return;
        }
        List<ResumeTag> toRemove = new ArrayList<>();
        for (ResumeFilter resumeFilter : resumeFilters) {
            for (ResumeTag tag : resumeFilter.tagList) {
                // Matching uses ResumeTag.equals, so a copy of a picked tag inside the new list
                // counts as a match.
                if (selectedTags.contains(tag)) {
                    tag.isChecked = true;
                    // Matches are removed only after both loops end. A tag that appears in several
                    // filters is therefore checked in every one of them, not just the first.
                    toRemove.add(tag);
                }
                // A group's options (the 其他 page) are found in its opts.
                if (tag.opts != null) {
                    for (ResumeTag opt : tag.opts) {
                        if (selectedTags.contains(opt)) {
                            opt.isChecked = true;
                            toRemove.add(opt);
                        }
                    }
                }
            }
        }
        // Example: picked {A, B, C}, where A is in one filter's tagList and B is in some tag's
        // opts. Both are checked and removed, which leaves only C.
        selectedTags.removeAll(toRemove);
        if (!selectedTags.isEmpty()) {
            for (ResumeTag remaining : selectedTags) {
                // Each picked tag with no match in any filter is announced as deselected with a
                // false flag.
                ApiRepositories.getEventBus().post(ResumeTagEvent.create(remaining, false));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tagSelector = (TagSelectorView) findView(R.id.tag_select_panel);
        viewPager = (ViewPager) findView(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip) findView(R.id.pager_strip);
        // The listener receives this delegate so it can act on page changes.
        tabStrip.setOnPageChangeListener(new FilterPageChangeListener(this));
        showEmpty();
    }

    @Override public void attachPresenter(DelegateHost<ResumeFilterView> presenter) {
        super.attachPresenter(presenter);
        // Keeps the controller that the host creates for this view.
        presenter4 = presenter.createController();
    }

    public interface ResumeFilterView extends LoadingListener {

    }

    /**
     * Reads resumeFilters on each call instead of holding a copy. This is why showFilters assigns
     * the list before calling setAdapter.
     */
    class ResumeFilterPagerAdapter extends FragmentPagerBase {


        public ResumeFilterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The last filter always gets the "other" page. With a single filter, that one page is
            // the other page.
            if (position == getCount() - 1) {
                Bundle args = new Bundle();
                UserTagOtherFragment.putUserTags(args, resumeFilters.get(position).tagList);
                UserTagOtherFragment resumeTagFragmentOther = UserTagOtherFragment.mergeSavedState(args);
                return resumeTagFragmentOther;
            }
            Bundle args = new Bundle();
            UserTagFragment.putTags(args, resumeFilters.get(position).tagList);
            UserTagFragment resumeTagFragment = UserTagFragment.mergeSavedState(args);
            return resumeTagFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {

            // A null or empty list gives zero pages.
            if (resumeFilters == null || resumeFilters.isEmpty()) {
                return 0;
            }
            return resumeFilters.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab is titled with its filter's name.
            return resumeFilters.get(position).name;
        }
    }
}
