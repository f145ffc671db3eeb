/*
 * Renders a resume's remarks as a list of swipeable rows, each with a delete control, and routes
 * clicks to a RemarkListView controller taken from the host. RemarkItemHolder tags the delete view
 * with its remark, so onClick can pass that exact remark to onRemarkClick. The floating action
 * button and the add-remark text both call onAddRemark. setItems funnels through showRemarks,
 * which shows the add-remark text only while the list has items.
 */
package com.ellevex.app.ui.resume.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ClickableViewHolder;
import com.ellevex.app.adapter2.SimpleRecyclerAdapter;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.SimpleListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.widget.SideSlipLayout;

import app.resume.model.ResumeEvent;

import java.util.Collection;
import java.util.List;

public class RemarkListDelegate extends SimpleListDelegate {


    /**
     * Returns the list itself. toDataCollection casts the untyped data to a List and passes it
     * here.
     */
    protected Collection<ResumeEvent> asCollection(List<ResumeEvent> list) {
        return list;
    }


    @Override
    protected Collection toDataCollection(Object obj) {
        return asCollection((List) obj);
    }

    private RemarkListView remarkListView;

    class RemarkItemHolder extends ClickableViewHolder<ResumeEvent> {
        /**
         * Looked up again on every bind, because holders are reused for other remarks.
         */
        private SideSlipLayout slipLayout;

        public RemarkItemHolder(ViewGroup itemView, SimpleRecyclerAdapter.OnItemEventListener listener) {
            super(itemView, R.layout.remark_list_item, null, listener);
        }


        @Override
        protected void bindItem(ResumeEvent remarkItem) {
            slipLayout = (SideSlipLayout) findView(R.id.slipLayout);
            // Swiping is enabled again on each bind.
            slipLayout.setAllowSwip(true);
            setText(2131231049, remarkItem.getTitle());
            setText(R.id.tv_time, remarkItem.getShowTime());
            setVisible(2131231043, true);
            // Type 0 gets the reminder icon, and every other type gets the follow icon.
            if (remarkItem.getType() == 0) {
                setImageDrawable(R.id.iv_flag, itemView.getResources().getDrawable(R.drawable.ic_remind_deal));
            } else {
                setImageDrawable(R.id.iv_flag, itemView.getResources().getDrawable(R.drawable.ic_follow_someone));
            }
            // The remark travels on the delete view's tag, so onClick can recover which remark to
            // delete.
            findView(R.id.delete).setTag(remarkItem);
            // This overwrites the time set above. A remark with a null time shows a fixed "no
            // reminder" label instead of its show time.
            setText(R.id.tv_time, remarkItem.getTime() == null ? "无提醒" : remarkItem.getShowTime());
            setClickListeners(new int[]{R.id.delete});
        }


        @Override
        public void onClick(View v) {
            super.onClick(v);
            // The null check covers clicks that arrive before attachPresenter has set the
            // controller.
            if (v.getId() == R.id.delete && remarkListView != null) {
                remarkListView.onRemarkClick((ResumeEvent) v.getTag());
            }
        }
    }

    public interface RemarkListView extends AbsCommonListWrapperDelegate.ListEventListener<ResumeEvent> {
        void onRemarkClick(ResumeEvent resumeEvent);

        void onAddRemark();
    }


    @Override
    public int getLayoutId() {
        return R.layout.remark_wrapper_list;
    }


    @Override
    public int getDataViewId() {
        return R.id.list_view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the button and the add-remark text are registered so that their clicks reach
        // onViewClicked.
        setOnClickListenersById(new int[]{R.id.fab_action, R.id.tv_add_remark});
    }


    @Override
    public void attachPresenter(DelegateHost presenter) {
        super.attachPresenter(presenter);
        remarkListView = (RemarkListView) presenter.createController();
    }


    @Override
    protected void onViewClicked(View view) {
        // The two add views are handled here without calling the base. Every other view goes to
        // the base handling.
        if (view.getId() == R.id.tv_add_remark || view.getId() == R.id.fab_action) {
            remarkListView.onAddRemark();
        } else {
            super.onViewClicked(view);
        }
    }


    @Override
    protected int getRetryTitleId() {
        // Drawn as the empty button's background, so it cannot be a string.
        return 0;
    }


    @Override
    protected ClickableViewHolder createViewHolder(ViewGroup parent, int viewType, SimpleRecyclerAdapter.OnItemEventListener listener) {
        return new RemarkItemHolder(parent, listener);
    }


    @Override
    protected int getEmptyTitleId() {
        return 2131624132;
    }


    @Override
    protected int getEmptyImageId() {
        return 2131165375;
    }


    @Override
    protected int getErrorImageId() {
        return 2131165324;
    }


    @Override
    protected int getRetrySubtitleId() {
        return 2131624136;
    }


    @Override
    public void setItems(Collection obj) {
        showRemarks((List) obj);
    }


    /**
     * The list must not be null, since isEmpty is called on it. An empty list hides the add-remark
     * text, and a list of one or more items shows it.
     */
    public void showRemarks(List<ResumeEvent> remarkItems) {
        super.setItems((Collection) remarkItems);
        boolean visible = true;
        int addRemarkId = R.id.tv_add_remark;
        if (remarkItems.isEmpty()) {
            visible = false;
        }
        setVisible(addRemarkId, visible);
    }


    @Override
    public void showEmpty() {
        super.showEmpty();
        setVisible(R.id.emptyView, false);
    }
}
