/*
 * Renders the system message list. Each SystemMessageModel becomes a single-line row showing its
 * content and time, and the rows are separated by a divider decoration. The controller is taken
 * from the host in attachPresenter and cast to SystemMessageListView, so the host's
 * createController must return that type, as SystemMessageFragment's does. Page data arrives
 * through toDataCollection as a List of SystemMessageModel.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ClickableViewHolder;
import com.ellevex.app.adapter2.SimpleRecyclerAdapter;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.SimpleListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.widget.ListDividerDecoration;
import com.ellevex.domain.model.SystemMessageModel;

import java.util.Collection;
import java.util.List;

public class SystemMessageListDelegate extends SimpleListDelegate {
  private SystemMessageListView messageListView;

  @Override protected Collection toDataCollection(Object obj) {
    // The list is handed on as is, with no copy; anything other than a List of SystemMessageModel
    // fails here or when a row is bound.
    List<SystemMessageModel> list = (List<SystemMessageModel>) obj;
    wrapMessages(list);
    return list;
  }

  protected Collection<SystemMessageModel> wrapMessages(List<SystemMessageModel> messages) {
    return messages;
  }

  @Override public void attachPresenter(DelegateHost presenter) {
    super.attachPresenter(presenter);
    // The cast fails with ClassCastException if the host returns any other controller type.
    messageListView = (SystemMessageListView) presenter.createController();
  }

  @Override public void onActivityCreated(Bundle savedState) {
    super.onActivityCreated(savedState);
    RecyclerView rv = getRecyclerView();
    int dividerResId = 2131099901;
    ListDividerDecoration decoration =
        new ListDividerDecoration(getPresenter().getContext(), dividerResId);
    // The decoration is added after super.onActivityCreated, so it applies to the list that method
    // sets up.
    rv.addItemDecoration(decoration);
  }

  @Override protected ClickableViewHolder createViewHolder(ViewGroup parent, int viewType,
      SimpleRecyclerAdapter.OnItemEventListener l) {
    return new SystemMessageViewHolder(parent, l);
  }

  private class SystemMessageViewHolder extends ClickableViewHolder<SystemMessageModel> {
    public SystemMessageViewHolder(ViewGroup parent,
        SimpleRecyclerAdapter.OnItemEventListener listener) {
      super(parent, R.layout.item_single_line_text, null, listener);
    }

    /**
     * Both text views come from item_single_line_text; null content or time is passed straight to
     * setText.
     */
    @Override protected void bindItem(SystemMessageModel item) {
      TextView content = (TextView) findView(R.id.sm_text_content);
      content.setText(item.content);
      TextView time = (TextView) findView(R.id.sm_label_timestamp);
      time.setText(item.time);
    }
  }

  /**
   * Adds no methods; it fixes the item type of ListEventListener to SystemMessageModel for this
   * list.
   */
  public interface SystemMessageListView
      extends AbsCommonListWrapperDelegate.ListEventListener<SystemMessageModel> {
  }
}
