/*
 * Screen with two linked tag flows, picked tags above the others, and a save button that hands the
 * picked tags to the controller's onSave. The flows keep each other in step through
 * PickedTagCallback and TagSelectCallback. Views and listeners are set up in attachPresenter,
 * which must run before any show or get call.
 */
package com.ellevex.app.ui.resumetag;

import android.os.Bundle;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.FlowTextViewContainer;
import com.ellevex.domain.model.KeyValuePair;

import java.util.List;

public class TagSelectorDelegate extends BaseLoadingDelegate<DelegateHost<TagSelectorDelegate.TagSelectorContract>, Object> {

    FlowTextViewContainer pickedTagsView;
    FlowTextViewContainer otherTagsView;

    @Override
    public int getLayoutId() {
        return R.layout.filter_label_list;
    }

    @Override
    public int getDataViewId() {
        return R.id.filter_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private TagSelectorContract presenter3;

    @Override
    public void attachPresenter(DelegateHost<TagSelectorContract> presenter) {
        super.attachPresenter(presenter);
        presenter3 = presenter.createController();
        pickedTagsView = findView(R.id.rank_view);
        otherTagsView = findView(R.id.other_view);


        setOnClickListenersById(R.id.save);
        pickedTagsView.setFlowTextCallBack(new PickedTagCallback(this));
        otherTagsView.setFlowTextCallBack(new TagSelectCallback(this));
    }

    @Override
    protected void onViewClicked(View v) {
        final int id = v.getId();
        if (id == R.id.save) {
            // Save passes whatever the picked flow reports as picked at the moment of the click.
            presenter3.onSave(pickedTagsView.getPickedTags());
        } else {
            super.onViewClicked(v);
        }
    }

    public void showPickedTags(final List<? extends KeyValuePair> data) {
        pickedTagsView.addTags(data);
    }

    public List<KeyValuePair> getPickedTags() {
        return pickedTagsView.getPickedTags();
    }

    public void showOtherTags(List<? extends KeyValuePair> data) {
        otherTagsView.resetTags(data);
        // Marks, in the freshly reset other flow, every tag already shown in the picked flow; it
        // runs after resetTags so the marks land on the new tags.
        otherTagsView.setTagSelect(pickedTagsView.getTags());

    }

    interface TagSelectorContract extends LoadingListener {
        void onSave(List<KeyValuePair> data);
    }
}
