/*
 * Holds one list of items for a RecyclerView and can narrow it with a text filter. mObjects is the
 * list on screen. The first filter run copies it into mOriginalValues, and after that the filter
 * always works from that full list. From then on add, remove, move and clear change the full list
 * only and send no notifications, so changes show after the next filter call. View holders come
 * from an optional generator or else from the subclass, and each one binds the item at its
 * position.
 */
package com.ellevex.app.adapter.basic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerViewArrayAdapter<T, VH extends
        RecyclerView.ViewHolder & RecyclerViewArrayAdapter.ItemViewHolderInterface<T>> extends
        RecyclerView.Adapter<VH> {

    /**
     * Guards reads and writes of both lists, because Filter runs performFiltering on a worker
     * thread.
     */
    private final Object mLock = new Object();
    /**
     * The shown list, replaced by a new list on every publishResults.
     */
    private List<T> mObjects;
    /**
     * Null until the first filter run; after that it is the full list that edits go to.
     */
    private ArrayList<T> mOriginalValues;
    private ArrayFilter mFilter;
    private OnFilterCallback<T> mOnFilterCallback;
    private OnItemEventListener<T> mOnItemEventListener;
    private OnItemHolderGenerator<? extends VH, T> mOnItemHolderGenerator;

    public RecyclerViewArrayAdapter() {
        mObjects = new ArrayList<>();
    }

    /**
     * The given list becomes the shown list itself, without a copy, until a filter replaces it.
     */
    public RecyclerViewArrayAdapter(List<T> objects) {
        mObjects = objects;
    }

    public void setOnItemEventListener(OnItemEventListener<T> l) {
        mOnItemEventListener = l;
    }

    public void setOnItemHolderGenerator(OnItemHolderGenerator<? extends VH, T> l) {
        mOnItemHolderGenerator = l;
    }

    /**
     * When a filter is active, position indexes the full list and the insert is not notified.
     */
    public void addItem(int position, T object) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.add(position, object);
            } else {
                mObjects.add(position, object);
            }
        }
        if (mOriginalValues == null)
            notifyItemInserted(position);
    }

    public void addItem(T object) {
        // Appends at the end of the full list when filtered, or else of the shown list.
        addItem(mOriginalValues != null ? mOriginalValues.size() : getItemCount(), object);
    }

    public T removeItem(int position) {
        T data;
        synchronized (mLock) {
            if (mOriginalValues != null) {
                // position is in the shown list; the item there goes from the full list.
                data = mObjects.get(position);
                mOriginalValues.remove(data);
            } else {
                data = mObjects.remove(position);
            }
        }
        // A null element, or one removed while a filter is showing, goes without any
        // notification.
        if (data != null && mOriginalValues == null) {
            notifyItemRemoved(position);
        }
        return data;
    }

    public void removeAll(Collection<T> items, boolean refresh) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.removeAll(items);
            } else {
                mObjects.removeAll(items);
            }
        }
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void removeAll(Collection<T> items) {
        removeAll(items, true);
    }

    /**
     * The index is taken before removal and is -1 when the item is absent; only the first equal
     * element goes.
     */
    public int removeItem(T item) {
        int index;
        synchronized (mLock) {
            if (mOriginalValues != null) {
                index = mOriginalValues.indexOf(item);
                mOriginalValues.remove(item);
            } else {
                index = mObjects.indexOf(item);
                mObjects.remove(item);
            }
        }
        if (index > -1 && mOriginalValues == null) {
            notifyItemRemoved(index);
        }
        return index;
    }

    /**
     * Both positions index the full list while filtered, and the shown list otherwise.
     */
    public void moveItem(int fromPosition, int toPosition) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                final T model = mOriginalValues.remove(fromPosition);
                mOriginalValues.add(toPosition, model);
            } else {
                final T model = mObjects.remove(fromPosition);
                mObjects.add(toPosition, model);
            }
        }
        if (mOriginalValues == null)
            notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Notifies with a full refresh only when asked; the one-argument form passes false.
     */
    public void addAll(Collection<? extends T> collection, boolean refresh) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.addAll(collection);
            } else {
                mObjects.addAll(collection);
            }
        }
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void addAll(Collection<? extends T> collection) {
        addAll(collection, false);
    }

    public void clear() {
        clear(true);
    }

    public List<T> getDataList() {
        return mObjects;
    }

    public void clear(boolean refresh) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.clear();
            } else {
                mObjects.clear();
            }
        }
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Reads the shown list, so position is a filtered position once a filter has run.
     */
    public T getItem(int position) {
        return mObjects.get(position);
    }

    public void setOnFilterCallback(OnFilterCallback<T> callback) {
        mOnFilterCallback = callback;
    }

    /**
     * prefixString arrives already lowercased from performFiltering. A callback, when set, takes
     * over the whole decision.
     */
    protected boolean onFilterRequested(T value, String prefixString) {
        boolean result;
        if (mOnFilterCallback != null) {
            result = mOnFilterCallback.onFilterRequested(value, prefixString);
        } else {
            // Example: value "New York", prefix "yo". "new york" does not start with "yo", but its
            // word "york" does, so it matches.
            String valueText = value.toString().toLowerCase();

            // First match against the whole, non-splitted value
            if (valueText.startsWith(prefixString)) {
                result = true;
            } else {

                // Match all words in query to the words in the value of the array list
                final String[] words = valueText.split(" ");
                final int wordCount = words.length;

                result = false;
                for (int k = 0; k < wordCount; k++) {
                    if (words[k].startsWith(prefixString)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Built once and reused for every filter call.
     */
    protected Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    public void filter(String filter) {
        // The callback hears the start first; the filtering itself then runs on the Filter's
        // worker thread.
        if (mOnFilterCallback != null)
            mOnFilterCallback.onFilterStart(filter);
        getFilter().filter(filter, null);
    }

    /**
     * The callback is called with false before the refresh and with true after it.
     */
    protected void onFilterCompleted(String constraint) {
        if (mOnFilterCallback != null)
            mOnFilterCallback.onFilterCompleted(false, constraint);
        notifyDataSetChanged();
        if (mOnFilterCallback != null)
            mOnFilterCallback.onFilterCompleted(true, constraint);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // A generator that returns null falls back to the subclass factory.
        if (mOnItemHolderGenerator != null) {
            holder = mOnItemHolderGenerator.createHolder(parent, viewType, mOnItemEventListener);
            if (holder != null) {
                return (VH) holder;
            }
        }
        holder = onCreateViewHolder(parent, viewType, mOnItemEventListener);
        return (VH) holder;
    }

    protected abstract VH onCreateViewHolder(ViewGroup parent, int viewType,
                                             OnItemEventListener<T> eventListener);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindView(getItem(position));
    }

    /**
     * Ids are positions, so they change whenever items move or a filter runs.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * <p>An array filter constrains the content of the array adapter with
     * a prefix. Each item that does not start with the supplied prefix
     * is removed from the list.</p>
     */
    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The first run copies the shown list into the full list, and that copy is the base
            // for this and every later filter.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(mObjects);
                }
            }

            // An empty or null prefix shows a copy of the full list.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<T> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching works on a snapshot taken under the lock, so edits made during the loop
                // are not seen by this run.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<T> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }

                final int count = values.size();
                final ArrayList<T> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final T value = values.get(i);

                    if (onFilterRequested(value, prefixString)) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            mObjects = (List<T>) results.values;
            // Runs on the main thread after performFiltering and swaps in the new shown list.
            onFilterCompleted(constraint == null ? null : constraint.toString());
        }
    }

    public interface OnItemEventListener<T> {
        void onItemClick(int position, T item);

        void onItemLongClick(int position, T item);

        void onItemChildClick(View view, int position, T item);
    }

    public interface OnItemHolderGenerator<VH2, T> {
        VH2 createHolder(ViewGroup parent, int viewType, OnItemEventListener<T> eventListener);
    }

    public interface ItemViewHolderInterface<T> {
        void bindView(T data);
    }

    public interface OnFilterCallback<T> {
        void onFilterStart(String filter);

        boolean onFilterRequested(T value, String filter);

        boolean onFilterCompleted(boolean publish, String filter);
    }
}
