package com.ellevex.app.ui.resume;

/**
 * Serves the owner's resume list to the tab pager. It reads the same list object the page callback
 * appends to.
 */
class ResumeListAdapter implements ResumeTabFragment.TabPresenter {

    final ResumeListFragment owner;

    ResumeListAdapter(ResumeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.resumes.size();
    }

    /**
     * Asking for the id of the last loaded item also calls loadMore. The page that comes back is
     * appended by ResumePageCallback.
     */
    @Override
    public String getItemId(int position) {
        if (position > owner.resumes.size()){
            return null;
        } else if (position == owner.resumes.size() - 1){
            // reached the last item: request the next page
            owner.loader.loadMore(owner.request);
        }
        return owner.resumes.get(position).resumeId;
    }

    // The pager has no retry or refresh of its own; pages load through getItemId.
    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {

    }
}
