/*
 * Describes one section of a multi-type list: data items sharing a single body layout, plus an
 * optional header and an optional footer, each with its own view type. MultiTypeAdapter holds
 * several proxies sorted by body view type and asks each for its item list. It inflates holders
 * through createViewHolder, createHeaderViewHolder and createFooterViewHolder, and binds body rows
 * through bindViewHolder. Subclasses supply the layouts and holder factories. The data setters
 * also register the proxy as an Observer of any item that is an Observable.
 */
package com.ellevex.app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 每一个ItemProxy有一个数据体Body的 Item type，
 * 以及可选的页眉和页脚的Item type。数据体里面的data item，只支持单一的Layout
 *
 * @param <T> 数据体的ViewHolder类型
 * @param <DATA> 数据类型
 */
public abstract class ItemProxy<T extends MultiTypeAdapter.ItemViewHolder<DATA>, DATA>
    implements Comparable<ItemProxy>, Observer {

    protected List<DATA> data = new ArrayList<>();
    protected OnItemClickListener<DATA> listener;
    /**
     * When true, the section gets one extra row after its items, with view type getFooterPosition.
     */
    protected boolean hasFooter;
    protected int position;//数据体Body 的ViewType
    protected int headPosition;//页眉的ViewType，负数代表没有页眉

    private ItemProxy() {
    }

    /**
     * The one-argument form passes -1 as the header type, giving a section without a header.
     */
    public ItemProxy(int itemPosi) {
        this(itemPosi, -1);
    }

    public ItemProxy(int itemPosi, int itemHeadPosi) {
        this.position = itemPosi;
        this.headPosition = itemHeadPosi;
    }

    protected boolean hasHeader() {
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener<DATA> listener) {
        this.listener = listener;
    }

    public OnItemClickListener<DATA> getOnItemClickListener() {
        return this.listener;
    }

    public T createViewHolder(ViewGroup parent) {
        final View inflate = LayoutInflater.from(parent.getContext())
            .inflate(getItemLayoutRes(), parent, false);
        T viewHolder = createHolder(inflate);

        return viewHolder;
    }

    public MultiTypeAdapter.HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        final View inflate = LayoutInflater.from(parent.getContext())
            .inflate(getHeaderLayoutRes(), parent, false);
        MultiTypeAdapter.HeaderViewHolder viewHolder = createHeaderHolder(inflate);

        return viewHolder;
    }

    public MultiTypeAdapter.FooterViewHolder createFooterViewHolder(ViewGroup parent) {
        final View inflate = LayoutInflater.from(parent.getContext())
            .inflate(getFooterLayoutRes(), parent, false);
        MultiTypeAdapter.FooterViewHolder viewHolder = createFooterHolder(inflate);

        return viewHolder;
    }

    protected int getFooterLayoutRes() {
        return -1;
    }

    /**
     * 创建页脚的FooterViewHolder，默认没有
     */
    protected MultiTypeAdapter.FooterViewHolder createFooterHolder(View inflate) {
        return null;
    }

    /**
     * Here position is the index into data, not the adapter position. The item is both bound and
     * stored as the item view's tag, so ItemViewHolder.onClick can hand it to the listener.
     */
    public void bindViewHolder(MultiTypeAdapter.ItemViewHolder<DATA> holder, int position) {
        DATA dataByPosi = getItem(position);
        holder.bindData(dataByPosi);
        holder.setItemTag(dataByPosi);
    }

    protected abstract T createHolder(View inflate);

    protected abstract MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View inflate);

    protected abstract int getHeaderLayoutRes();

    protected abstract int getItemLayoutRes();

    public DATA getItem(int posi) {
        return data.get(posi);
    }

    /**
     * 首先清空，后并入
     *
     * @param data 加入的集合。null,则为空集
     */
    public void setData(List<? extends DATA> data) {
        // Replaces rather than appends. A null list leaves the section empty, and each Observable
        // element gets this proxy added as an observer.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
            for (DATA d : data) {
                if (d instanceof Observable) {
                    Observable observable = (Observable) d;
                    observable.addObserver(this);
                }
            }
        }
    }

    public void clearData() {
        data.clear();
    }

    public void setItem(DATA data) {
        this.data.clear();
        if (null != data) {
            this.data.add(data);
        }

        // Null input leaves the list empty, and instanceof is false for null, so no observer is
        // registered in that case.
        if (data instanceof Observable) {
            Observable observable = (Observable) data;
            observable.addObserver(this);
        }
    }

    public void addItem(DATA data) {
        if (null != data) {
            this.data.add(data);
            if (data instanceof Observable) {
                Observable observable = (Observable) data;
                observable.addObserver(this);
            }
        }
    }

    public void removeItem(DATA data) {
        if (null != data) {
            this.data.remove(data);
        }
    }

    /**
     * Returns the live list, so callers such as MultiTypeAdapter.clearData change this proxy's
     * data directly.
     */
    public List<DATA> getItems() {
        return data;
    }

    /**
     * Orders proxies by body view type, which is the order in which MultiTypeAdapter lays out
     * sections. For example, types 2 and 5 give 2 - 5 = -3, so the type-2 section comes first.
     */
    @Override public int compareTo(ItemProxy another) {
        return this.getPosition() - another.getPosition();
    }

    public int getPosition() {
        return position;
    }

    public int getHeadPosition() {
        return headPosition;
    }

    /**
     * The footer type is the body type plus one, so another proxy using position + 1 as its body
     * or header type would clash. In onCreateViewHolder, the first matching proxy in sorted order
     * wins.
     */
    public int getFooterPosition() {
        return position + 1;
    }

    public boolean hasFooter() {
        return hasFooter;
    }

    public void setHasFooter(boolean needBottom) {
        this.hasFooter = needBottom;
    }

    @Override public void update(Observable observable, Object data) {

    }

    public interface OnItemClickListener<DATA> {
        void onItemClick(DATA data, int adapterPosi, View view, ItemSection clickAt);
    }

    public enum ItemSection {
        BODY, HEAD, BOTTOM
    }
}
