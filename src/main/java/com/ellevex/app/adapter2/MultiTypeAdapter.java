/*
 * Flattens several ItemProxy sections into one RecyclerView list, with proxies kept sorted by body
 * view type. Each section contributes its items, plus one row for a header when its header type is
 * non-negative, plus one row for a footer when hasFooter is true. Adapter positions are mapped
 * back by walking the proxies in order and summing these sizes: getProxyByPosition finds the
 * section, getFirstPosition and getLastPosition give its bounds, getViewType picks the header,
 * body or footer type, and getDataPosition gives the index into the section's data. The nested
 * holders pass clicks to the proxy's listener, tagged BODY, HEAD or BOTTOM.
 */
package com.ellevex.app.adapter2;

import android.support.annotation.DrawableRes;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView多type adater ViewHolder的一个实现
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.ItemViewHolder> {

    private List<ItemProxy> proxies;

    public MultiTypeAdapter() {
        DiffUtil.calculateDiff(new DiffCallback(), true);
        proxies = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (proxies.isEmpty()) {
            throw new IllegalArgumentException("item adapter is empty!");
        }

        ItemViewHolder viewHolder = null;
        // The view type is matched against each proxy's body, header and footer types in sorted
        // order. The first match builds the holder and receives the proxy's click listener.
        // Repeated-click filtering is turned off when the proxy's hasHeader returns true.
        for (ItemProxy proxy : proxies) {
            if (proxy.getPosition() == viewType) {
                viewHolder = proxy.createViewHolder(parent);
                viewHolder.setOnItemClickListener(proxy.getOnItemClickListener());
                viewHolder.setDoubleClickEnabled(proxy.hasHeader());
                break;
            } else if (proxy.getHeadPosition() == viewType) {
                viewHolder = proxy.createHeaderViewHolder(parent);
                viewHolder.setOnItemClickListener(proxy.getOnItemClickListener());
                viewHolder.setDoubleClickEnabled(proxy.hasHeader());
                break;
            } else if (proxy.hasFooter() && proxy.getFooterPosition() == viewType) {
                viewHolder = proxy.createFooterViewHolder(parent);
                viewHolder.setOnItemClickListener(proxy.getOnItemClickListener());
                viewHolder.setDoubleClickEnabled(proxy.hasHeader());
                break;
            }
        }
        // A type that no proxy claims ends in an exception rather than a null holder.
        if (null == viewHolder) {
            throw new IllegalArgumentException("viewHolder's type is null!");
        }
        return viewHolder;
    }

    @Override public int getItemViewType(int position) {
        return getViewType(position);
    }

    protected int getViewType(int currentPosi) {
        ItemProxy proxyByPosi = getProxyByPosition(currentPosi);

        int itemAdapterFirestPosition = getFirstPosition(proxyByPosi);
        int itemAdapterLastPosition = getLastPosition(proxyByPosi);

        // Example: a section with a header, three items and a footer, followed by a two-item
        // section. Positions 0..4 belong to the first section and 5..6 to the second. Position 0
        // yields the header type, 4 the footer type, and 1..3 and 5..6 the body types.
        if (itemAdapterFirestPosition == currentPosi
            && proxyByPosi.getHeadPosition() >= 0)
            return proxyByPosi.getHeadPosition();

        if (itemAdapterLastPosition == currentPosi
            && proxyByPosi.hasFooter())
            return proxyByPosi.getFooterPosition();

        return proxyByPosi.getPosition();
    }

    /**
     * Duplicates, by equals, are skipped, and the list is re-sorted so sections appear in
     * ascending body view type. The adapter is not notified here.
     */
    public void addProxies(ItemProxy... adapters) {
        for (ItemProxy adapter : adapters) {
            if (!proxies.contains(adapter)) {
                proxies.add(adapter);
            }
        }
        Collections.sort(proxies);
    }

    public void removeProxies(ItemProxy... adapters) {
        for (ItemProxy adapter : adapters) {
            if (proxies.contains(adapter)) {
                proxies.remove(adapter);
            }
        }
        Collections.sort(proxies);
    }

    /**
     * Walks the sections, adding up row counts until the position falls inside one. In the example
     * above, position 5 passes the first section (size 5) and lands in the second. A position at
     * or beyond the total row count returns null.
     */
    public ItemProxy getProxyByPosition(int currentPosi) {
        int adapterSize = proxies.size();

        ItemProxy multiViewHolderAdapter = null;

        int currenTmep = 0;
        for (int i = 0; i < adapterSize; i++) {
            ItemProxy proxy = proxies.get(i);
            int size = proxy.getItems().size();

            if (proxy.getHeadPosition() >= 0) {
                size += 1;
            }

            if (proxy.hasFooter()) {
                size += 1;
                // The footer branch tests currentPosi + 1 <= end, which is the same bound as
                // currentPosi < end in the other branch.
                if (currentPosi + 1 <= (currenTmep + size)) {
                    multiViewHolderAdapter = proxy;
                    break;
                }
            } else {
                if (currentPosi < currenTmep + size) {
                    multiViewHolderAdapter = proxy;
                    break;
                }
            }

            currenTmep += size;
        }

        return multiViewHolderAdapter;
    }

    /**
     * Subtracts the section's first position, then one more if the section has a header. In the
     * example, position 2 gives 2 - 0 - 1 = 1, the header at 0 gives -1, and the footer at 4 gives
     * 3, equal to the data size. onBindViewHolder checks for the footer row before using this
     * index.
     */
    protected int getDataPosition(int currentPosi) {
        ItemProxy itemAdapterByPosi = getProxyByPosition(currentPosi);
        int itemAdapterFirestPosition = getFirstPosition(itemAdapterByPosi);

        int reut = currentPosi - itemAdapterFirestPosition;

        //负数说明currnetPosi是一个头部，那么其对应data也是一样的, getFirstposition 包含头部， 因此 data < 0
        if (itemAdapterByPosi.getHeadPosition() > -1) {
            reut--;
        }

        if (itemAdapterByPosi.hasFooter()) {
            int itemAdapterLastPosition = getLastPosition(itemAdapterByPosi);
            if (currentPosi > itemAdapterLastPosition) {
                //reut 是一个footer
                reut = reut - 1;
            }
        }
        return reut;
    }

    /**
     * 找到该ItemProxy对应的第一个全局位置
     *
     * @param proxy 输入的ItemProxy
     * @return 该ItemProxy对应的第一个全局位置
     */
    public int getFirstPosition(ItemProxy proxy) {
        // Sums the rows of every section before proxy, counting header and footer rows. If proxy
        // is not registered, the result is the total row count.
        int firstPosi = 0;

        int adapterSize = proxies.size();
        for (int i = 0; i < adapterSize; i++) {
            ItemProxy temp = proxies.get(i);

            if (proxy.equals(temp)) {
                break;
            } else {
                int tempPosi = temp.getHeadPosition() >= 0 ? 1 : 0;
                int tempBotm = temp.hasFooter() ? 1 : 0;
                firstPosi = temp.getItems().size() + firstPosi + tempPosi + tempBotm;
            }
        }
        return firstPosi;
    }

    /**
     * Sums the rows up to and including proxy and subtracts one, giving the index of its last row,
     * which is the footer row when it has one.
     */
    private int getLastPosition(ItemProxy proxy) {
        int firstPosi = 0;

        int adapterSize = proxies.size();
        for (int i = 0; i < adapterSize; i++) {
            ItemProxy temp = proxies.get(i);

            int tempPosi = temp.getHeadPosition() >= 0 ? 1 : 0;
            int tempBotm = temp.hasFooter() ? 1 : 0;
            firstPosi = temp.getItems().size() + firstPosi + tempPosi + tempBotm;

            if (proxy.equals(temp)) {
                break;
            }
        }
        return firstPosi - 1;
    }

    /**
     * Counts the items of every section plus header and footer rows, unlike getDataCount, which
     * counts items only.
     */
    private int countItems() {
        int total = 0;
        for (ItemProxy proxy : proxies) {
            total += proxy.getItems()
                .size();
            if (proxy.getHeadPosition() >= 0) {
                total++;
            }

            if (proxy.hasFooter()) {
                total++;
            }
        }
        return total;
    }

    public int getDataCount() {
        int total = 0;
        for (ItemProxy proxy : proxies) {
            int size = proxy.getItems()
                .size();

            total += size;
        }
        return total;
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Header and footer rows receive the section's whole list. Body rows go through the proxy,
        // so the item is also set as the view's tag.
        ItemProxy proxyByPosi = getProxyByPosition(position);
        int proxyDataPosiByAdapterPosi = getDataPosition(position);

        // The first branch covers sections without a header whose index is above 0. Index 0 of
        // such sections, and every body index of sections with a header, go to the second branch.
        // Only a header row, with index -1, reaches the last branch.
        if (proxyByPosi.getHeadPosition() < 0 && proxyDataPosiByAdapterPosi > 0) {
            //说明没有页眉， 并且是一个dataBody Item的类型
            if (proxyByPosi.hasFooter() && getLastPosition(proxyByPosi) == position) {
                holder.bindData(proxyByPosi.getItems());
            } else {
                proxyByPosi.bindViewHolder(holder, proxyDataPosiByAdapterPosi);
            }
        } else if (proxyDataPosiByAdapterPosi > -1) {
            //dataBody Item type
            if (proxyByPosi.hasFooter() && getLastPosition(proxyByPosi) == position) {
                holder.bindData(proxyByPosi.getItems());
            } else {
                proxyByPosi.bindViewHolder(holder, proxyDataPosiByAdapterPosi);
            }
        } else {
            //头部
            holder.bindData(proxyByPosi.getItems());
        }
    }

    /**
     * Empties every section's live item list without notifying the adapter, so callers refresh
     * afterwards.
     */
    public void clearData() {
        if (proxies.isEmpty()) {
            return;
        }

        for (ItemProxy adpater : proxies) {
            adpater.getItems()
                .clear();
        }
    }

    /**
     * Base holder for section rows. The super constructor wires the click listener and background,
     * then calls initView, so initView runs before any field initializer of the subclass.
     */
    public abstract static class ItemViewHolder<DATA>
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        protected ItemProxy.OnItemClickListener<DATA> itemClickListener;
        private boolean doubleClickEnable;


        public void setOnItemClickListener(ItemProxy.OnItemClickListener<DATA> onItemClick) {
            this.itemClickListener = onItemClick;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            setupClick();
            initView();
        }

        /**
         * With the background disabled, the item view gets neither a click listener nor a
         * selector, so row clicks reach the listener only through views registered with
         * setClickIds.
         */
        void setupClick() {
            if (isBackgroundEnabled()) {
                itemView.setOnClickListener(this);
                itemView.setBackgroundResource(getBackgroundRes());
            }
        }

        protected abstract void initView();

        protected abstract void bindData(DATA data);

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

        public void setTextById(int viewId, CharSequence value, String defaultValue) {
            TextView textView = (TextView) ViewUtils.findView(itemView, viewId);
            // Values whose text contains the substring null anywhere are treated like empty ones
            // and replaced by defaultValue.
            if (TextUtils.isEmpty(value) || value.toString()
                .contains("null")) {
                textView.setText(defaultValue);
            } else {
                textView.setText(value);
            }
        }

        public void setEnabledById(int viewId,boolean enable){
            View view=ViewUtils.findView(itemView,viewId);
            if(view!=null){
                view.setEnabled(enable);
            }
        }

        public void setTextById(int viewId, CharSequence value) {
            setTextById(viewId, value, "");
        }

        public void setVisibleById(int viewId, boolean visible) {
            View view = ViewUtils.findView(itemView, viewId);
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        protected void setClickIds(int... ids) {
            if (ids == null || ids.length == 0) {
                return;
            }
            for (int id : ids) {
                View view = ViewUtils.findView(itemView, id);
                view.setOnClickListener(this);
            }
        }

        protected void setImageById(int viewId, int resId) {
            ImageView imageView = (ImageView) ViewUtils.findView(itemView, viewId);
            setImageRes(imageView, resId);
        }

        protected void setImageRes(ImageView imageView, int resId) {
            imageView.setImageResource(resId);
        }

        @DrawableRes
        protected int getBackgroundRes() {
            return R.drawable.selector_background_white_1;
        }

        protected boolean isBackgroundEnabled() {
            return true;
        }

        /**
         * The data passed on is the clicked view's tag. For the item view that is the item stored
         * by setItemTag; for a child registered through setClickIds it is whatever tag that child
         * carries. Unless double clicks are enabled, ViewUtils.isRepeatedClick, keyed by the
         * view's hash code, decides whether a click is dropped.
         */
        @Override
        public final void onClick(View v) {
            if (doubleClickEnable) {
                onItemClicked((DATA) v.getTag(), v);
            } else {
                if (!ViewUtils.isRepeatedClick(v.hashCode())) {
                    onItemClicked((DATA) v.getTag(), v);
                }
            }
        }

        /**
         * 默认以BODY区域通知点击监听
         */
        protected void onItemClicked(DATA data, View v) {
            if (null != itemClickListener) {
                // The listener receives the clicked view's tag read again, not the data argument.
                itemClickListener.onItemClick((DATA) v.getTag(), getAdapterPosition(), v,
                    ItemProxy.ItemSection.BODY);
            }
        }

        protected void setItemTag(DATA data) {
            itemView.setTag(data);
        }

        public final void setDoubleClickEnabled(boolean doubleClickEnable) {
            this.doubleClickEnable = doubleClickEnable;
        }
    }

    /**
     * Header holders receive the section's whole list as DATA and cast it back to a List. Their
     * clicks report null data with section HEAD.
     */
    public abstract static class HeaderViewHolder<DATA> extends ItemViewHolder<DATA> {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onItemClicked(DATA data, View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(null, getAdapterPosition(), v,
                    ItemProxy.ItemSection.HEAD);
            }
        }

        @Override
        public void bindData(DATA data) {
            bindList((List<DATA>) data);
        }

        protected abstract void bindList(List<? extends DATA> data);
    }

    /**
     * Footer holders mirror headers: they bind the whole list, and their clicks report null data
     * with section BOTTOM.
     */
    public abstract static class FooterViewHolder<DATA> extends ItemViewHolder<DATA> {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(DATA data) {
            bindList((List<DATA>) data);
        }

        @Override
        protected void onItemClicked(DATA data, View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(null, getAdapterPosition(), v,
                    ItemProxy.ItemSection.BOTTOM);
            }
        }

        protected abstract void bindList(List<DATA> data);
    }
}
