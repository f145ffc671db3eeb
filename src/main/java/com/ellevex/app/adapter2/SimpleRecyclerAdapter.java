/*
 * Single-list RecyclerView adapter whose holders bind themselves through the Bindable interface.
 * Holders come from an optional ViewHolderFactory, or else from the subclass's createViewHolder,
 * and each receives the current item event listener. ClickableViewHolder uses that listener to
 * report item, child and long clicks.
 */
package com.ellevex.app.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 简单的RecyclerView.Adapter实现。使用前需要先注册自己的{@link RecyclerView.ViewHolder}.
 *
 * @param <T> The type of data used in this adapter.
 */
public abstract class SimpleRecyclerAdapter<T, VH extends RecyclerView.ViewHolder & SimpleRecyclerAdapter.Bindable<T>>
    extends RecyclerView.Adapter<VH> {

  private List<T> data;
  private final Object lock = new Object();
  /**
   * When non-null, addAll and clear write to this list instead of data, while getItemCount and
   * getItem read data.
   */
  private ArrayList<T> filteredData;
  private ItemCallback<T> callback;
  private OnItemEventListener<T> itemListener;
  private ViewHolderFactory<? extends VH, T> viewHolderFactory;

  public interface Bindable<T> {
    /**
     * Binds the given data to the {@link RecyclerView.ViewHolder}.
     */
    void bind(T data);
  }

  public SimpleRecyclerAdapter() {
    this.data = new ArrayList<>();
  }

  public void setItemListener(OnItemEventListener<T> listener) {
    this.itemListener = listener;
  }

  public void setViewHolderFactory(ViewHolderFactory<? extends VH, T> factory) {
    this.viewHolderFactory = factory;
  }

  /**
   * Add data in the adapter's data set.
   */
  public void addAll(Collection<? extends T> collection, boolean refresh) {
    // Additions are made under lock. notifyDataSetChanged is called outside the lock and only when
    // refresh is true, so a batch of additions can share one refresh.
    synchronized (lock) {
      if (filteredData != null) {
        filteredData.addAll(collection);
      } else {
        data.addAll(collection);
      }
    }
    if(refresh){
      notifyDataSetChanged();
    }
  }

  /**
   * Returns the adapter's data list.
   */
  public List<T> getDataList(){return data;}

  /**
   * Remove all data in the adapter's data.
   *
   * @param refresh Whether perform an refresh.
   */
  public void clear(boolean refresh) {
    synchronized (lock) {
      if (filteredData != null) {
        filteredData.clear();
      } else {
        data.clear();
      }
    }
    if (refresh) notifyDataSetChanged();
  }

  public T getItem(int position) {
    return data.get(position);
  }

  public void setItemCallback(ItemCallback<T> callback) {
    this.callback = callback;
  }

  @Override public int getItemCount() {
    return data.size();
  }

  @SuppressWarnings("unchecked")
  @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    if(viewHolderFactory != null) {
      // A factory that returns null, or no factory at all, falls back to createViewHolder. Set the
      // listener before holders are created, since it is handed over only here.
      VH vh = viewHolderFactory.<VH>create(parent, viewType, itemListener);
      if (vh != null) return vh;
    }
    return createViewHolder(parent, viewType, itemListener);
  }

  protected abstract VH createViewHolder(ViewGroup parent, int viewType, OnItemEventListener<T> listener);

  @Override public void onBindViewHolder(VH holder, int position) {
    holder.bind(getItem(position));
  }

  /**
   * Ids equal positions, so an item's id changes when rows shift.
   */
  @Override public long getItemId(int position) {return position;}

  @Override public int getItemViewType(int position) {
    return super.getItemViewType(position);}

  /**
   * ClickableViewHolder passes its adapter position at click time as index.
   */
  public interface OnItemEventListener<T> {
    void onItemClick(int index, T item);
    void onChildClick(View child, int index, T item);
    void onItemLongClick(int index, T data);
  }

  public interface ViewHolderFactory<VH, T> {
    VH create(ViewGroup parent, int viewType, OnItemEventListener<T> listener);
  }

  public interface ItemCallback<T> {
  }

}
