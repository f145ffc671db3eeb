package com.ellevex.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Observable RecyclerView that shows an empty view in its place while the adapter has no items,
 * and can jump to a position.
 */
public class FixedRecyclerView extends ObservableRecyclerView {

  private View emptyView;
  private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerDataObserver(this);

  public FixedRecyclerView(Context context) {
    super(context);
  }

  public FixedRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FixedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    RecyclerView.Adapter old = getAdapter();
    if (old != null) {
      old.unregisterAdapterDataObserver(dataObserver);
    }
    super.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(dataObserver);
    }
    onDataChanged();
  }

  /**
   * A null view stops the swapping; the list itself is then left visible.
   */
  public void setEmptyView(View emptyView) {
    if (emptyView == null && this.emptyView != null) {
      setVisibility(View.VISIBLE);
    }
    this.emptyView = emptyView;
    onDataChanged();
  }

  void onDataChanged() {
    if (emptyView == null) {
      return;
    }
    boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
    emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    setVisibility(empty ? View.GONE : View.VISIBLE);
  }

  /**
   * Puts the item at the top when the layout manager is linear; otherwise scrolls it into view.
   */
  public void moveToPosition(int position) {
    if (position < 0) {
      return;
    }
    RecyclerView.LayoutManager lm = getLayoutManager();
    if (lm instanceof LinearLayoutManager) {
      ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
    } else {
      scrollToPosition(position);
    }
  }
}
