/*
 * Shows resumes as swipeable pages, one ResumeDetailFragment per page, with the presenter's
 * callback saying how many pages there are and which resume id each page holds. presentView finds
 * the ViewPager and bindView takes the callback from the presenter. initAdpater then attaches a
 * TagPageAdapter that asks that callback for the count and ids. So presentView and bindView must
 * run before initAdpater, and initAdpater before notifyViewPage.
 */
package com.ellevex.app.ui.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.CommonViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.widget.MyFragmentStatePagerAdapter;

public class ResumeDetailManagerDelegate extends CommonViewDelegate<
        ViewPresenter<ResumeDetailManagerDelegate.ResumeDetailManagerDelegateCallBack>, Object> {
    TagPageAdapter tagPageAdapter;
    private ViewPager viewPager;
    private ResumeDetailManagerDelegateCallBack resumeDetailManagerDelegateCallBack;

    @Override
    public boolean isRetryViewClickable() {
        return false;
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        this.viewPager = ((ViewPager) getView(R.id.fragment_resume_detail_manager));
    }

    @Override
    public void bindView(ViewPresenter<ResumeDetailManagerDelegateCallBack> presenter) {
        super.bindView(presenter);
        // Kept for the whole life of the adapter, since getItem and getCount read it on every page
        // request.
        resumeDetailManagerDelegateCallBack = presenter.createViewCallback();
    }

    public void initAdpater(FragmentManager fragmentManager, int currentPosi) {
        tagPageAdapter = new TagPageAdapter(fragmentManager);
        viewPager.setAdapter(tagPageAdapter);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        // Called after setAdapter so the pager has pages to jump to.
        viewPager.setCurrentItem(currentPosi);
    }

    public void notifyViewPage() {
        // Makes the pager ask the callback for the count again.
        tagPageAdapter.notifyDataSetChanged();
    }

    class TagPageAdapter extends MyFragmentStatePagerAdapter {

        public TagPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String id = resumeDetailManagerDelegateCallBack.getItemId(position);
            return ResumeDetailFragment.getInstance(id);
        }

        @Override
        public int getCount() {
            return resumeDetailManagerDelegateCallBack.getCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The page title is just the index as text, so position 3 gives "3".
            return "" + position;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_resume_detail_manager;
    }

    @Override
    public int getDataViewId() {
        return R.id.fragment_user_tag_data_view;
    }

    public interface ResumeDetailManagerDelegateCallBack extends CommonViewDelegateCallback {
        String getItemId(int position);

        int getCount();
    }
}
