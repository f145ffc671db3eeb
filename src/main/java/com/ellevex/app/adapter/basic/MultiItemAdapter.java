/*
 * Shows several typed sections in one RecyclerView list. Each section is a MultiViewHolderAdapter
 * that holds its own data list, an item view type and an optional head view type. Sections are
 * kept sorted by item type and laid end to end, and a section whose head type is zero or more
 * takes one extra row before its data. Every position lookup walks the sections from the start and
 * sums their sizes to find the owning section, its first row and the index into its data; view
 * creation, type lookup and binding all go through that walk. MultiItemViewHolder and its head
 * subclass are the holders that sections create, and they pass clicks to the section's listener.
 */
package com.ellevex.app.adapter.basic;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.DiffCallback;
import com.ellevex.app.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiItemAdapter extends RecyclerView.Adapter<MultiItemAdapter.MultiItemViewHolder> {


    /**
     * Ordered by item type (see compareTo), and this order fixes where each section sits in the
     * list.
     */
    private List<MultiViewHolderAdapter> multiViewHolderAdapters;

    public MultiItemAdapter() {
        DiffUtil.calculateDiff(new DiffCallback(), true);
        multiViewHolderAdapters = new ArrayList<MultiViewHolderAdapter>();
    }


    @Override
    public MultiItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MultiItemViewHolder viewHolder = null;
        // Creating a view with no sections registered fails at once, because no view type could
        // match.
        if (multiViewHolderAdapters.isEmpty()) {
            throw new IllegalArgumentException("item adapter is empty!");
        }

        // The first section in sorted order whose item type or head type equals viewType creates
        // the holder; each section's item type is checked before its head type, and the holder
        // gets that section's click listener.
        for (MultiViewHolderAdapter proxy : multiViewHolderAdapters) {
            if (proxy.getItemType() == viewType) {
                viewHolder = proxy.newViewHolder(parent);
                viewHolder.setOnItemClick(proxy.getOnClickListener());
                break;
            } else if (proxy.getItemHeadType() == viewType) {
                viewHolder = proxy.newViewHolderHead(parent);
                viewHolder.setOnItemClick(proxy.getOnClickListener());
                break;
            }
        }
        // Reached when no registered section declares viewType.
        if (viewHolder == null) {
            throw new IllegalArgumentException("viewHolder's type is null!");
        }
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        return getCurrentViewType(position);
    }

    /**
     * 根据总集合 位置 获得当前的类型，是头 还是 Item
     *
     * @param currentPosi 总集合中对应position
     * @return
     */
    protected int getCurrentViewType(int currentPosi) {
        // Example: section A has head type 10 and 3 items, section B has no head and 2 items.
        // Position 0 is A's first row, so this returns 10; positions 1 to 3 return A's item type
        // and positions 4 and 5 return B's.
        MultiViewHolderAdapter proxyByPosi = getItemAdapterByPosi(currentPosi);
        int itemAdapterFirestPosition = getItemAdapterFirestPosition(proxyByPosi);
        return itemAdapterFirestPosition == currentPosi && proxyByPosi.getItemHeadType() >= 0 ?
                proxyByPosi.getItemHeadType() : proxyByPosi.getItemType();
    }


    /**
     * add Type
     *
     * @param proxy
     */
    public void addItemAdapter(MultiViewHolderAdapter... proxy) {
        // Duplicates are judged by equals and skipped, and the list is sorted again after every
        // change so positions follow item-type order.
        for (MultiViewHolderAdapter vdp : proxy) {
            if (!multiViewHolderAdapters.contains(vdp)) {
                multiViewHolderAdapters.add(vdp);
            }
        }

        Collections.sort(multiViewHolderAdapters);
    }

    public void removeItemAdapter(MultiViewHolderAdapter... proxy) {
        for (MultiViewHolderAdapter vdp : proxy) {
            if (multiViewHolderAdapters.contains(vdp)) {
                multiViewHolderAdapters.remove(vdp);
            }
        }

        Collections.sort(multiViewHolderAdapters);
    }

    public void clearItemAdapter() {
        multiViewHolderAdapters.clear();
    }


    /**
     * 通过Posi 的到集合中的Itemadpter
     *
     * @param currentPosi 总集合中对应position
     * @return
     */
    public MultiViewHolderAdapter getItemAdapterByPosi(int currentPosi) {
        MultiViewHolderAdapter multiViewHolderAdapter = null;
        int currenTmep = 0;
        int adapterSize = multiViewHolderAdapters.size();
        // Walks the sections in order and keeps the running start of the current one in
        // currenTmep. With A (head, 3 items, size 4) and B (2 items), position 4 fails 4 < 4 for
        // A, moves currenTmep to 4, then passes 4 < 6 and returns B.
        for (int i = 0; i < adapterSize; i++) {
            MultiViewHolderAdapter proxy = multiViewHolderAdapters.get(i);
            int size = proxy.getListData().size();
            if (proxy.getItemHeadType() >= 0)
                size++;

            if (currentPosi < size + currenTmep) {
                multiViewHolderAdapter = proxy;
                break;
            } else {
                currenTmep += size;
            }
        }

        // Null when currentPosi is at or past the total row count.
        return multiViewHolderAdapter;
    }

    /**
     * 通过 总集合中的 位置 获得对应的 ItemAdpater 中的 data 中的 位置
     *
     * @param currentPosi 总集合中对应position
     * @return
     */
    protected int getItemAdapterDataPosiByAdapterPosi(int currentPosi) {
        MultiViewHolderAdapter itemAdapterByPosi = getItemAdapterByPosi(currentPosi);
        int itemAdapterFirestPosition = getItemAdapterFirestPosition(itemAdapterByPosi);
        // The offset from the section's first row; a head row takes the first slot, so one is
        // taken off. Position 0 in a headed section gives -1, which marks the head, and position 1
        // gives data index 0.
        int reut = currentPosi - itemAdapterFirestPosition;

        if (itemAdapterByPosi.getItemHeadType() > -1)
            reut--;

        return reut;
    }

    public void removeItem(int posi) {
        MultiViewHolderAdapter itemAdapterByPosi = getItemAdapterByPosi(posi);
        int itemAdapterDataPosiByAdapterPosi = getItemAdapterDataPosiByAdapterPosi(posi);
        // Removes from the section's data list by index; no change is signalled to RecyclerView
        // here.
        itemAdapterByPosi.getListData().remove(itemAdapterDataPosiByAdapterPosi);
    }


    public void addItem(int posi, Object object) {

    }

    /**
     * 获得该 ItemAdapter 在总集合中的起始位置
     *
     * @param proxy
     * @return
     */
    public int getItemAdapterFirestPosition(MultiViewHolderAdapter proxy) {
        int firstPosi = 0;
        int adapterSize = multiViewHolderAdapters.size();
        for (int i = 0; i < adapterSize; i++) {
            MultiViewHolderAdapter temp = multiViewHolderAdapters.get(i);
            // Stops at the first section equal to proxy. A proxy that is not registered gets the
            // total row count.
            if (proxy.equals(temp)) {
                break;
            }

            // A head adds one row to the section's span, the same way getItemAdapterByPosi and
            // getTotalCount count it.
            int headCount = temp.getItemHeadType() >= 0 ? 1 : 0;
            firstPosi += ((temp.getListData().size() + headCount));
        }
        return firstPosi;
    }


    /**
     * Sum of every section's data size plus one for each section that has a head.
     */
    private int getTotalCount() {
        int total = 0;
        for (MultiViewHolderAdapter proxy : multiViewHolderAdapters) {
            total += proxy.getListData().size();
            if (proxy.getItemHeadType() >= 0) {
                total += 1;
            }
        }
        return total;
    }

    /**
     * Counts data rows only and leaves out head rows.
     */
    public int getDataCount() {
        int total = 0;
        for (MultiViewHolderAdapter proxy : multiViewHolderAdapters) {
            int size = proxy.getListData().size();
            total += size;
        }

        return total;
    }


    @Override
    public int getItemCount() {
        return getTotalCount();
    }

    @Override
    public void onBindViewHolder(MultiItemViewHolder holder, int position) {
        // 获得当前 adapterp
        MultiViewHolderAdapter proxyByPosi = getItemAdapterByPosi(position);

        // 得到对应的data 位置
        int proxyDataPosiByAdapterPosi = getItemAdapterDataPosiByAdapterPosi(position);
        // With no head, the data index is never negative and binds one element.
        if (proxyByPosi.getItemHeadType() < 0) {
            proxyByPosi.bindViewHolder(holder, proxyDataPosiByAdapterPosi);
        } else {
            // A data index of -1 is the head row: the head holder receives the whole data list,
            // which MultiItemViewHolderHead casts back to a List.
            if (proxyDataPosiByAdapterPosi > -1) {
                proxyByPosi.bindViewHolder(holder, proxyDataPosiByAdapterPosi);
            } else {
                holder.bindData(proxyByPosi.getListData());

            }

        }
    }


    /**
     * true is no data
     *
     * @return
     */
    public boolean isempty() {
        // True when there are no sections, or when every section's data list is empty.
        boolean flag = true;
        if (!multiViewHolderAdapters.isEmpty()) {
            for (MultiViewHolderAdapter adpater : multiViewHolderAdapters) {
                if (!adpater.getListData().isEmpty()) {
                    flag = false;
                    break;
                }
            }

            return flag;
        }
        return true;
    }

    public void clearAllData() {
        if (!multiViewHolderAdapters.isEmpty()) {
            for (MultiViewHolderAdapter adpater : multiViewHolderAdapters) {
                adpater.getListData().clear();
            }

        }
    }


    /**
     * Row holder for one data element. It reads its data back from the item view's tag on click,
     * so binding must set that tag (bindViewHolder does this through setTag).
     */
    public static abstract class MultiItemViewHolder<DATA> extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected MultiViewHolderAdapter.OnItemClick<DATA> onItemClick;

        public void setOnItemClick(MultiViewHolderAdapter.OnItemClick<DATA> onItemClick) {
            this.onItemClick = onItemClick;
        }

        /**
         * Set only after the one-argument constructor has run, so initView and initBg see it as
         * null.
         */
        protected Activity activity;

        public MultiItemViewHolder(View itemView, Activity activity) {
            this(itemView);
            this.activity = activity;
        }

        public MultiItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // initBg and initView run inside the constructor, before any subclass field
            // initialisers or constructor bodies have run.
            initBg();
            initView();
        }


        protected void initBg() {
            if (haveItemClickBg()) {
                itemView.setBackgroundResource(getItemBackgroundResource());
            }

        }

        public void setText(TextView text, CharSequence value) {
            setText(text, value, "");

        }

        public void setText(TextView text, CharSequence value, String defaultValue) {
            if (TextUtils.isEmpty(value)) {
                text.setText(defaultValue);

            } else {
                text.setText(value);
            }
        }


        public void setText(int viewId, CharSequence value, String defaultValue) {
            TextView textView = ViewHelper.getView(itemView, viewId);
            // Any value whose text contains "null" anywhere falls back to defaultValue as well.
            if (TextUtils.isEmpty(value) || value.toString().contains("null")) {
                textView.setText(defaultValue);
            } else {
                textView.setText(value);

            }
        }


        public void setText(int viewId, CharSequence value) {
            setText(viewId, value, "");


        }


        /**
         * Child views found here share this holder's onClick, which reads each view's own tag as
         * the data.
         */
        protected void bindClick(int... ids) {
            if (ids == null || ids.length == 0) {
                return;
            }
            for (int id : ids) {
                View view = ViewHelper.getView(itemView, id);
                if (view != null) {
                    view.setOnClickListener(this);
                }

            }
        }

        protected abstract void initView();

        protected abstract void bindData(DATA data);

        protected void setImageResource(int viewId, int resId) {
            ImageView imageView = ViewHelper.getView(itemView, viewId);
            imageView.setImageResource(resId);
        }

        @DrawableRes
        protected int getItemBackgroundResource() {
            return R.drawable.selector_recycler_item_bg;
        }

        protected boolean haveItemClickBg() {
            return true;
        }

        @Override
        public void onClick(View v) {
            // The subclass hook runs first, then the section listener, which gets the same tag,
            // the current adapter position and the BODY type.
            DATA data = (DATA) v.getTag();
            onItemClick(data, v);
            if (onItemClick != null) {
                onItemClick.onItemClick((DATA) v.getTag(), getAdapterPosition(), v, MultiViewHolderAdapter.ViewHolderType.BODY);
            }
        }

        protected void onItemClick(DATA data, View v) {
        }

        protected void onItemChecked() {

        }

        protected void setTextData(TextView tv, String s) {
            tv.setText(s);
        }


        protected void setTag(DATA data) {
            itemView.setTag(data);
        }


    }


    /**
     * Holder for a section's head row. It is bound with the section's whole data list, not with
     * one element.
     */
    public static abstract class MultiItemViewHolderHead<DATA> extends MultiItemViewHolder<DATA> {

        public MultiItemViewHolderHead(View itemView) {
            super(itemView);
        }


        /**
         * Head clicks skip the onItemClick hook and report null data with the HEAD type.
         */
        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(null, getAdapterPosition(), v, MultiViewHolderAdapter.ViewHolderType.HEAD);
            }
        }

        /**
         * The argument is the section's List passed by MultiItemAdapter.onBindViewHolder, so the
         * cast holds for head rows.
         */
        @Override
        public void bindData(DATA data) {
            bindTotalData((List<DATA>) data);
        }

        protected abstract void bindTotalData(List<DATA> data);


    }


}
