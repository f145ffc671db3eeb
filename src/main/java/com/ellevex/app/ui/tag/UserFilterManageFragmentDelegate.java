/*
 * Shows the filter-management screen as a ViewPager with a tab strip: one page per ResumeFilter,
 * plus a trailing history page. The calls must come in order. presentView looks up the pager and
 * the tab strip. initAdpater needs those views, and it creates the adapter. setData needs the
 * adapter, and it replaces resumeFilterList and refreshes both the pager and the tabs. The inner
 * TagPageAdapter reads resumeFilterList directly each time, so the pages and titles always follow
 * the list that setData last installed.
 */
package com.ellevex.app.ui.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ellevex.app.PagerSlidingTabStrip;
import com.ellevex.app.R;
import com.ellevex.app.domain.model.ResumeFilter;
import com.ellevex.app.ui.base.delegate.CommonViewDelegate;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.widget.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserFilterManageFragmentDelegate extends CommonViewDelegate<ViewPresenter<UserFilterManageFragmentDelegate.UserFilterManageFragmetnDelegateCallBack>, Object> {
    private UserFilterManageFragmentDelegate.UserFilterManageFragmetnDelegateCallBack userTagManageFragmetnDelegateCallBack;
    private TagPageAdapter tagPageAdapter;
    private ViewPager viewPager;
    private PagerSlidingTabStrip slidingTabStrip;
    /**
     * Read live by TagPageAdapter. setData swaps this reference rather than copying into it, so
     * the caller's list becomes the adapter's data.
     */
    protected List<ResumeFilter> resumeFilterList = new ArrayList<ResumeFilter>();


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_tag;
    }



    @Override
    public int getDataViewId() {
        return R.id.fragment_user_tag_data_view;
    }

    
    /**
     * Advances only while the current index is below size - 1. With 3 filters the pages are 0..3
     * (3 is history); from page 1 it moves to 2, but from page 2 it stays put, so this never moves
     * onto the history page.
     */
    public void jumpToNext() {
        if (viewPager.getCurrentItem() < resumeFilterList.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

        }
    }


    /**
     * Needs initAdpater to have run, because tagPageAdapter is dereferenced here. The tab strip is
     * notified as well so that it re-reads the page titles for the new list.
     */
    public void setData(List<ResumeFilter> resumeFilterList) {
        this.resumeFilterList = resumeFilterList;
        tagPageAdapter.notifyDataSetChanged();
        slidingTabStrip.notifyDataSetChanged();
        showDataView();
    }

    /**
     * Needs presentView to have filled viewPager and slidingTabStrip. The offscreen limit of 10
     * keeps up to ten pages on each side of the current one alive instead of letting them be
     * destroyed. The tab strip is attached after the adapter is set so that it can read the page
     * count and titles.
     */
    public void initAdpater(FragmentManager fragmentManager) {
        tagPageAdapter = new TagPageAdapter(fragmentManager);
        viewPager.setAdapter(tagPageAdapter);
        viewPager.setOffscreenPageLimit(10);
        slidingTabStrip.setViewPager(viewPager);

    }



    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);



        // Runs after super.presentView, which is where the root layout these ids live in is
        // presented.
        viewPager = (ViewPager) getView(R.id.fragment_user_tag_vp);
        slidingTabStrip = (PagerSlidingTabStrip) getView(R.id.fragment_user_tag_pst);

        slidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        showDataView();
    }

    @Override
    public void bindView(ViewPresenter<UserFilterManageFragmetnDelegateCallBack> presenter) {
        super.bindView(presenter);
        userTagManageFragmetnDelegateCallBack = presenter.createViewCallback();
    }

    public interface UserFilterManageFragmetnDelegateCallBack extends CommonViewDelegateCallback {
    }


    class TagPageAdapter extends MyFragmentStatePagerAdapter {

        public TagPageAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle;
            BaseFragmentPresenter presenter;
            // Position is chosen from the end. With 3 filters, getCount is 4: position 3 is the
            // history page, position 2 is a UserTagOtherFragment with filter[2].tagList, and
            // positions 0 and 1 are UserTagFragments with their filters' tagList. Each page
            // receives its tags through a fresh arguments Bundle.
            if (position == getCount() - 1) {
                presenter = new ResumeTagHistoryFragment();
            } else if (position == getCount() - 2) {
                bundle = new Bundle();
                UserTagOtherFragment.setDataIntent(bundle, resumeFilterList.get(position).tagList);
                presenter = UserTagOtherFragment.getDialogFrag(bundle);
            } else {
                bundle = new Bundle();
                UserTagFragment.setDataIntent(bundle, resumeFilterList.get(position).tagList);
                presenter = UserTagFragment.getDialogFrag(bundle);

            }
            return presenter;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


        @Override
        public int getCount() {
            // Adds one slot for the history page. A null or empty list gives 0 pages, so the
            // history page is not shown either.
            return resumeFilterList != null && !resumeFilterList.isEmpty() ? resumeFilterList.size() + 1 : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The last position is titled "历史". Every other position uses its filter's name, so
            // position and list index must line up as in getItem.
            return position == getCount() - 1 ? "历史" : resumeFilterList.get(position).name;
        }

    }
}
