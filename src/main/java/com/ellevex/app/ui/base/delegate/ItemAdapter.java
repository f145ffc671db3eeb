package com.ellevex.app.ui.base.delegate;

import android.view.ViewGroup;

import com.ellevex.app.adapter2.ClickableViewHolder;
import com.ellevex.app.adapter2.SimpleRecyclerAdapter;

/**
 * Adapter of the list delegates: holders come from the view holder factory, and each row's view
 * type from the item converter.
 */
class ItemAdapter<T> extends SimpleRecyclerAdapter<T, ClickableViewHolder<T>> {

    private ReflectTypeAdapter.ItemTranslator<T> itemConverter;

    void setItemConverter(ReflectTypeAdapter.ItemTranslator<T> itemConverter) {
        this.itemConverter = itemConverter;
    }

    @Override
    public int getItemViewType(int position) {
        if (itemConverter != null) {
            return itemConverter.getUiItemType(position, getItem(position));
        }
        return super.getItemViewType(position);
    }

    /**
     * Reached only when the factory gives no holder; such a row cannot be shown.
     */
    @Override
    protected ClickableViewHolder<T> createViewHolder(ViewGroup parent, int viewType,
                                                      OnItemEventListener<T> listener) {
        throw new IllegalStateException("no view holder for view type " + viewType);
    }

    /**
     * One object that both builds the rows and takes their clicks.
     */
    interface ItemResponder<T> extends SimpleRecyclerAdapter.OnItemEventListener<T>,
            SimpleRecyclerAdapter.ViewHolderFactory<ClickableViewHolder<T>, T> {
    }
}
