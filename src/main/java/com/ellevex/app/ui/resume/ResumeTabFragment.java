/*
 * Shows resume detail pages in a ViewPager, one page per id supplied by the TabPresenter
 * controller. attachPresenter must store the controller before the adapter asks for pages, and
 * onActivityCreated must find the pager before setupPager runs. refreshPager asks the adapter to
 * re-read the page count after the controller's data changes. Nothing loads when the fragment
 * starts.
 */
package com.ellevex.app.ui.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.widget.TabFragmentAdapter;

public class ResumeTabFragment extends
        BaseLoadingDelegate<DelegateHost<ResumeTabFragment.TabPresenter>, Object> {


    PagerAdapter pagerAdapter;
    private ViewPager pager;
    private TabPresenter tabPresenter;

    @Override
    public boolean shouldLoadOnStart() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pager = (ViewPager) findView(R.id.viewPager);
    }

    @Override
    public void attachPresenter(DelegateHost<TabPresenter> tabPresenterDelegateHost) {
        super.attachPresenter(tabPresenterDelegateHost);
        tabPresenter = tabPresenterDelegateHost.createController();
    }

    public void setupPager(FragmentManager fragmentManager, int currentPosi) {
        pagerAdapter = new PagerAdapter(fragmentManager);
        pager.setAdapter(pagerAdapter);
        // ViewPager raises offscreen limits below 1 to 1, so the neighbouring pages are still kept
        // alive.
        pager.setOffscreenPageLimit(0);
        // The starting page is selected only after the adapter is set, so the requested position
        // is valid for the new adapter.
        pager.setCurrentItem(currentPosi);
    }

    public void refreshPager() {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume_tab;
    }

    @Override
    public int getDataViewId() {
        return R.id.contentLayout;
    }

    class PagerAdapter extends TabFragmentAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String itemId = tabPresenter.getItemId(position);
            return ResumeDetailFragment.newInstance2(itemId);
        }

        @Override
        public int getCount() {
            return tabPresenter.getCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the page index as text, e.g. "0".
            return position + "";
        }
    }

    public interface TabPresenter extends LoadingListener {
        public String getItemId(int position);

        public int getCount();
    }
}
