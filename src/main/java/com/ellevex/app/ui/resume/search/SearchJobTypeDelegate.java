/*
 * Renders a job-type search screen: an edit field whose right drawable works as a clear button,
 * above a list of JobType rows. A touch listener clears the text when a release lands on that
 * drawable. While the field has focus, a text watcher shows or hides the clear icon and forwards
 * the full text to the callback's onTextChange. Losing focus removes the watcher. The list
 * contents come straight from the loaded List<JobType>.
 */
package com.ellevex.app.ui.resume.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.AbsItemViewHolder;
import com.ellevex.app.adapter.basic.RecyclerViewArrayAdapter;
import com.ellevex.app.domain.model.JobType;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.CommonListWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;

import java.util.Collection;
import java.util.List;

public class SearchJobTypeDelegate extends
        CommonListWrapperDelegate<ViewPresenter<SearchJobTypeDelegate.SearchJobTypeDelegateCallBack>, JobType, List<JobType>> {
    private EditText searchEdt;
    /**
     * Taken from the presenter in bindView and null-checked before the watcher uses it.
     */
    private SearchJobTypeDelegateCallBack searchJobTypeDelegateCallBack;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_search_jobtype;
    }

    @Override
    public void bindView(ViewPresenter<SearchJobTypeDelegateCallBack> viewPresenter) {
        super.bindView(viewPresenter);
        searchJobTypeDelegateCallBack = viewPresenter.createViewCallback();
        searchEdt = (EditText) getView(R.id.fragment_search_jobtype_edt);
        searchEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger release counts. A tap clears the field when its x lies within the
                // right drawable's width from the right edge; for example, with a width of 600 and
                // a 48-wide icon, x >= 552 clears. Returning true consumes the event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 点击位置x坐标与图标1相对于控件右边的间距
                    Drawable drawable = searchEdt
                            .getCompoundDrawables()[2];
                    if (drawable != null
                            && event.getX() >= (searchEdt.getWidth() - drawable
                            .getBounds().width())) {
                        searchEdt.setText("");
                        return true;
                    }
                }
                return false;
            }
        });
        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Created lazily on first focus and then reused, so removeTextChangedListener on blur
            // gets the same instance that was added.
            TextWatcher listener;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (listener == null) {
                        listener = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Index 0 is the left drawable and index 2 the right one.
                                // setCompoundDrawables uses each drawable's existing bounds, so
                                // bounds are set from the minimum sizes.
                                Drawable searchepdra = searchEdt.getCompoundDrawables()[0];
                                Drawable drawable = searchEdt
                                        .getCompoundDrawables()[2];
                                // The clear icon is loaded only when text appears and no right
                                // drawable is shown. Empty text drops it, and any other case keeps
                                // the current one.
                                if (searchEdt.getText().length() > 0 && drawable == null) {
                                    drawable = getViewPresenter().getContext().getResources().getDrawable(R.drawable.ic_action_cancel);
                                    searchepdra.setBounds(0, 0, searchepdra.getMinimumWidth(), searchepdra.getMinimumHeight());
                                    if (drawable != null)
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    searchEdt.setCompoundDrawables(searchepdra, null, drawable, null);
                                } else {
                                    if (searchEdt.getText().length() == 0) {
                                        drawable = null;
                                    }
                                }
                                // Applied on every change, so the right drawable follows the text,
                                // for example vanishing once the field is emptied.
                                searchEdt.setCompoundDrawables(searchepdra, null, drawable, null);
                                // Forwards the whole current text, including "" after a clear, so
                                // the fragment can requery.
                                if (searchJobTypeDelegateCallBack != null) {
                                    searchJobTypeDelegateCallBack.onTextChange(searchEdt.getText().toString());
                                }
                            }
                        };
                    }
                    searchEdt.addTextChangedListener(listener);
                } else {
                    searchEdt.removeTextChangedListener(listener);
                }

            }
        });
    }

    @Override
    protected Collection<JobType> extractInitialDataList(List<JobType> jobTypeEntities) {
        // The response list is used directly as the rows.
        return jobTypeEntities;
    }

    @Override
    protected AbsItemViewHolder<JobType> onCreateItemHolder(ViewGroup parent, int viewType, RecyclerViewArrayAdapter.OnItemEventListener<JobType> l) {
        return new JobTypeViewHolder(parent, l);
    }

    private class JobTypeViewHolder extends AbsItemViewHolder<JobType> {
        TextView titile;
        TextView parent;

        public JobTypeViewHolder(ViewGroup parent, RecyclerViewArrayAdapter.OnItemEventListener l) {
            super(parent, R.layout.item_position_select, null, l);
        }

        @Override
        protected void onBindView(JobType jobTypeEntities) {
            // The key and the parent name are parsed as HTML before display, so any markup in them
            // is rendered rather than shown as text.
            setText(R.id.item_position_title, Html.fromHtml(jobTypeEntities.getKey()));
            setText(R.id.item_position_parent_name, Html.fromHtml(jobTypeEntities.parentName));
        }
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
    }

    /**
     * Extends the list callbacks with onTextChange. The fragment implements it by storing the
     * keyword and refreshing.
     */
    public interface SearchJobTypeDelegateCallBack extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<JobType> {
        void onTextChange(String name);
    }
}
