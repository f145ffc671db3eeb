package com.ellevex.app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Provides a skeleton for the {@link android.support.v7.widget.RecyclerView.ViewHolder} subclass that
 * handles click events at {@link #onClick(View)}.
 *
 * <p>Implementations overwrite the method {@link #bindItem(Object)} to map the given data into
 * the {@link android.support.v7.widget.RecyclerView.ViewHolder#itemView}.
 *
 * @param <T> The real data object that would be mapped into the {@link android.support.v7.widget.RecyclerView.ViewHolder}.
 */
public abstract class ClickableViewHolder<T>
    extends CommonViewHolder implements View.OnClickListener, SimpleRecyclerAdapter.Bindable<T>, View.OnLongClickListener {

  /**
   * The listener for the click event
   */
  private SimpleRecyclerAdapter.OnItemEventListener<T> listener;

  /**
   * Construct.
   *
   * @param parent    The parent {@link ViewGroup} to inflate the {@link View} for the layoutResId
   * @param layoutRes the layout res id to be inflat with
   * @param clickableIds ids of child views of itemView that also receive click events
   * @param responsor The {@link SimpleRecyclerAdapter.OnItemEventListener} to response click events.
   */
  public ClickableViewHolder(ViewGroup parent, int layoutRes, int[] clickableIds, SimpleRecyclerAdapter.OnItemEventListener<T> responsor) {
    // attachToRoot is false because RecyclerView attaches item views itself. Attaching here would
    // also make inflate return the parent instead of the item layout.
    super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    this.listener = responsor;
    // This runs inside the constructor, before the subclass's field initializers. Overrides of
    // initViews, isLongClickable and isClickable must not rely on subclass fields.
    initViews();

    if (isLongClickable()) {
      setLongClickListener();
    }

    if (isClickable()) {
      // When clickable, itemView always gets the listener, plus every listed child id that exists
      // in the layout.
      bindClickListeners(clickableIds);
    }
  }

  /**
   * Stores the item as the tag of itemView and maps it via {@link #bindItem(Object)}.
   */
  @Override
  public final void bind(T item) {
    // The tag is set before bindItem, so getData already returns this item during bindItem and in
    // later clicks.
    itemView.setTag(item);
    bindItem(item);
  }

  /**
   * Maps the given data into this {@link android.support.v7.widget.RecyclerView.ViewHolder}.
   */
  protected abstract void bindItem(T item);

  /**
   * Resolve where this ViewHolder should be non-clickable. Default <i>true</i>
   */
  protected boolean isClickable() {
    return true;
  }

  protected boolean isLongClickable() {
    return false;
  }

  /**
   * Bind on click listener on itemView
   *
   * @param clickableIds the child view id in itemView needed be bind
   */
  private void bindClickListeners(int[] clickableIds) {
    itemView.setOnClickListener(this);
    // If ids is null or empty, only itemView listens. Ids with no matching view are skipped.
    if (clickableIds != null && clickableIds.length > 0) {
      for (int clickableId : clickableIds) {
        View v = itemView.findViewById(clickableId);
        if (v != null)
          v.setOnClickListener(this);
      }
    }
  }


  /**
   * Lets subclasses add click targets later, for example from initViews. Null or empty ids, and
   * ids not found, are ignored.
   */
  protected void setClickListeners(int... ids) {
    if (ids == null || ids.length == 0) {
      return;
    }
    for (int id : ids) {
      View view = findView(id);
      if (null != view) {
        view.setOnClickListener(this);
      }
    }
  }

  private void setLongClickListener() {
    itemView.setOnLongClickListener(this);
  }

  /**
   * Overwrite this method to find sub-views of itemView for further usage(bind or else).
   */
  protected void initViews() {}

  @Override public boolean onLongClick(View view) {
    if (null == listener) {
      return false;
    }

    T data = getData();
    listener.onItemLongClick(getAdapterPosition(), data);
    // The long click is consumed only when a listener exists. Otherwise it is passed on.
    return true;
  }

  @Override public void onClick(View v) {
    // A negative adapter position means the holder is not bound to a current position, for example
    // while being removed. The click is dropped.
    if (getAdapterPosition() < 0) {
      return;
    }

    if (null == listener) {
      return;
    }
    T data = getData();
    // Any registered view other than itemView is reported as a child click, with the item's data.
    if (v != itemView) {
      listener.onChildClick(v, getAdapterPosition(), data);
    } else {
      listener.onItemClick(getAdapterPosition(), data);
    }
  }

  @SuppressWarnings("unchecked")
  protected T getData() {
    // This is an unchecked cast of whatever bind stored. It is null before the first bind.
    T data = (T) itemView.getTag();
    return data;
  }
}
