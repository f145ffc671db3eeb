/*
 * Describes one section of a MultiItemAdapter: it owns the section's data list, its item and head
 * view types, the layouts and holders it inflates, and the click and swipe listeners.
 * MultiItemAdapter calls newViewHolder or newViewHolderHead when a view type matches, and calls
 * bindViewHolder with an index into the data list. Data elements that are java.util.Observable
 * register this section as an observer when they are added.
 */
package com.ellevex.app.adapter.basic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class MultiViewHolderAdapter<T extends MultiItemAdapter.MultiItemViewHolder<DATA>, DATA> implements Comparable<MultiViewHolderAdapter>, Observer {

    /**
     * MultiItemAdapter reads and edits this list directly through getListData, so its size sets
     * the section's row count.
     */
    protected List<DATA> mdata = new ArrayList<>();


    /**
     * The item view type. The head view type below is -1 when there is no head row; any value of
     * zero or more adds a head row.
     */
    protected int itemPosi;
    protected int itemHeadPosi;
    protected OnItemClick<DATA> onItemClick;
    protected OnItemSwiped<DATA> onItemSwiped;

    private MultiViewHolderAdapter() {

    }

    public MultiViewHolderAdapter(int itemPosi) {
        this(itemPosi, -1);
    }

    public MultiViewHolderAdapter(int itemPosi, int itemHeadPosi) {
        this.itemPosi = itemPosi;
        this.itemHeadPosi = itemHeadPosi;
    }


    public void setOnItemClikListener(OnItemClick<DATA> listener) {
        this.onItemClick = listener;
    }

   public void setOnSwipedListtener(OnItemSwiped<DATA> listtener) {
        this.onItemSwiped = listtener;
    }

    public OnItemSwiped<DATA> getOnItemSwiped() {
        return onItemSwiped;
    }

    public OnItemClick<DATA> getOnClickListener() {
        return onItemClick;
    }

    public T newViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getItemViewLayoutId(), parent, false);
        T viewHolder = getViewHolder(inflate);
        return viewHolder;
    }



    public MultiItemAdapter.MultiItemViewHolderHead newViewHolderHead(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getItemHeadViewLayoutId(), parent, false);
        MultiItemAdapter.MultiItemViewHolderHead viewHolder = getViewHolderHead(inflate);
        return viewHolder;
    }


    protected abstract T getViewHolder(View view);

    protected abstract MultiItemAdapter.MultiItemViewHolderHead getViewHolderHead(View view);


    protected abstract int getItemViewLayoutId();

    protected abstract int getItemHeadViewLayoutId();

    /**
     * The element is set both as bound data and as the item view's tag, which
     * MultiItemViewHolder.onClick reads back.
     */
    public void bindViewHolder(MultiItemAdapter.MultiItemViewHolder<DATA> holder, int position) {
        holder.bindData(getDataByPosi(position));
        holder.setTag(getDataByPosi(position));
    }

    public DATA getDataByPosi(int posi) {
        return mdata.get(posi);
    }


    /**
     * Replaces the contents; null leaves the section empty. Each Observable element gets this
     * section as an observer.
     */
    public void refreshListData(List<? extends DATA> data) {
        mdata.clear();
        if (data != null) {
            this.mdata.addAll(data);
            for (DATA d : data) {
                if (d instanceof Observable) {
                    Observable observable = (Observable) d;
                    observable.addObserver(this);
                }
            }

        }
    }

    public void cleanData(){
        mdata.clear();
    }

    /**
     * A null argument only empties the list, since instanceof is false for null.
     */
    public void refreshListData(DATA data) {
        mdata.clear();

        if (data != null) {
            this.mdata.add(data);
        }

        if (data instanceof Observable) {
            Observable observable = (Observable) data;
            observable.addObserver(this);
        }
    }


    /**
     * Appends rather than replaces, with the same observer registration as refreshListData.
     */
    public void upDateList(List<? extends DATA> data) {
        if (data != null) {
            this.mdata.addAll(data);
            for (DATA d : data) {
                if (d instanceof Observable) {
                    Observable observable = (Observable) d;
                    observable.addObserver(this);
                }
            }
        }
    }

    public void upDateList(DATA data) {
        if (data != null) {
            this.mdata.add(data);
            if (data instanceof Observable) {
                Observable observable = (Observable) data;
                observable.addObserver(this);
            }
        }
    }

    public void removeData(DATA data){
        if (data != null) {
           this.mdata.remove(data);

        }
    }

    public List<DATA> getListData() {
        return mdata;
    }


    /**
     * Sorts sections in ascending item type, which is their order in the combined list.
     */
    @Override
    public int compareTo(MultiViewHolderAdapter another) {
        return this.getItemType() - another.getItemType();
    }

    public int getItemType() {
        return itemPosi;
    }

    public int getItemHeadType() {
        return itemHeadPosi;
    }

    /**
     * Called by any Observable element this section observes; the body does nothing.
     */
    @Override
    public void update(Observable observable, Object data) {

    }

    public enum ViewHolderType {
        BODY,HEAD
    }

    public interface OnItemClick<DATA> {
        void onItemClick(DATA data, int position, View view, ViewHolderType type);
    }

    public interface OnItemSwiped<DATA> {
        void onItemSwip(DATA data, int viewHolderType);

    }
}
