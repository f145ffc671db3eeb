/*
 * Builds the feedback form as a three-column grid with a photo-picking section and a text-entry
 * section, then packages both into a FeedBackRequest when the submit button is tapped. The photo
 * section starts with one placeholder UploadResult whose tap opens a camera-or-album popup.
 * CameraProxy reports each chosen image back through onSuccess, which puts a pending entry in
 * front of the placeholder; checkFull then hides or restores the placeholder. Text typed in the
 * content row is copied into the shared feedBackRequest. On submit, every uploaded URL is joined
 * into a bracketed list and the request is passed to the presenter's callback.
 */
package com.ellevex.app.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.ellevex.app.R;
import com.ellevex.app.adapter.CommonSelectPhotoApadter;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.adapter.basic.MultiViewHolderAdapter;
import com.ellevex.app.adapter.viewholder.CommomHeadViewHolder;
import com.ellevex.app.data.entity.UploadResult;
import com.ellevex.app.domain.requester.FeedBackRequest;
import com.ellevex.app.ui.base.delegate.MultiItemlistWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.CameraProxy;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.app.widget.SelectPicPopupWindowView;

import java.util.List;

/**
 * Acts as the CameraProxy result listener once bindView has registered it, so picked images arrive
 * through onSuccess and onFail.
 */
public class OpinionFeedbackDelegate extends MultiItemlistWrapperDelegate<ViewPresenter<OpinionFeedbackDelegate.OpinionFeedbackCallback>> implements CameraProxy.CameraResult {

    private OpinionFeedbackCallback opinionFeedbackCallback;
    private CommonSelectPhotoApadter commonSelectPhotoApadter;
    private ContentAdapter contentAdapter;
    FeedBackRequest feedBackRequest;
    private SelectPicPopupWindowView selectPicPopupWindowView;
    // Placeholder item (state "-1") that opens the photo picker when tapped
    private UploadResult emptyResult;

    /**
     * With a total of 3 spans, every photo row except the photo adapter's first position takes 1
     * span, so three photos sit side by side; that first position and every content-adapter row
     * take the full width of 3.
     */
    @Override
    protected int getSpanSizeByPosi(int position) {
        MultiViewHolderAdapter itemAdapterByPosi = getAdapter().getItemAdapterByPosi(position);
        return itemAdapterByPosi == commonSelectPhotoApadter && position != getAdapter().getItemAdapterFirestPosition(commonSelectPhotoApadter) ? 1 : 3;
    }

    @Override
    protected int getTotalSpanSize() {
        return 3;
    }

    /**
     * Must run before presentView, because presentView adds the two adapters that are created here
     * to the grid.
     */
    @Override
    public void bindView(ViewPresenter<OpinionFeedbackCallback> viewProvider) {
        super.bindView(viewProvider);
        setDataBackgroundColor(R.color.white);
        opinionFeedbackCallback = viewProvider.createViewCallback();
        selectPicPopupWindowView = new SelectPicPopupWindowView(getViewPresenter().getContext());
        selectPicPopupWindowView.bindListtener(new SelectPicPopupWindowView.SelectPickListener() {
            @Override
            public void takePhoto() {
                CameraProxy.getInstance().getPhoto2Camera((Activity) getViewPresenter().getContext());
            }

            @Override
            public void pickPhoto() {
                CameraProxy.getInstance().getPhoto2Album((Activity) getViewPresenter().getContext());
            }
        });
        // CameraProxy is reached through getInstance, so registering here replaces any listener
        // set earlier; later camera and album results then reach this delegate.
        CameraProxy.getInstance().setCameraResult(this);
        // The 3 passed here is the same photo limit that checkFull enforces through its list-size
        // check of 4.
        commonSelectPhotoApadter = new CommonSelectPhotoApadter("图片（选填，提供问题图片）", 3);
        contentAdapter = new ContentAdapter(1, 2);
        // The request starts with an empty description and the app version name; only des and
        // pictures are filled in later.
        feedBackRequest = new FeedBackRequest("", ViewUtils.getAppVersionName(getViewPresenter().getContext()));
        contentAdapter.refreshListData(feedBackRequest);
        commonSelectPhotoApadter.setOnItemClikListener(onPhotoPicked);
        emptyResult = new UploadResult();
        emptyResult.setUpLoadSuccess("-1");
        // The list starts with only the placeholder, so the first tap on the photo grid opens the
        // picker.
        commonSelectPhotoApadter.refreshListData(emptyResult);
        bindClickEvent(new int[]{R.id.bt_submit});
    }

    /**
     * Handles taps on photo body rows only. A tap on the placeholder opens the picker, and a tap
     * on the delete view of a real photo removes that photo.
     */
    protected MultiViewHolderAdapter.OnItemClick onPhotoPicked = new MultiViewHolderAdapter.OnItemClick<UploadResult>() {
        @Override
        public void onItemClick(UploadResult data, int posi, View view, MultiViewHolderAdapter.ViewHolderType type) {
            if (type == MultiViewHolderAdapter.ViewHolderType.BODY) {
                // The sentinel state "-1" marks the placeholder; real photos carry "0" when
                // created in onSuccess or some other state after upload.
                if (data.getUpLoadSuccess().equals("-1")) {
                    selectPicPopupWindowView.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    MultiViewHolderAdapter proxyByPosi = getAdapter().getItemAdapterByPosi(posi);
                    int itemAdapterFirestPosition = getAdapter().getItemAdapterFirestPosition(proxyByPosi);
                    int refreshAdapterPosi;
                    if (proxyByPosi.getItemHeadType() != -1) {
                        refreshAdapterPosi = posi - itemAdapterFirestPosition - 1;
                    } else {
                        refreshAdapterPosi = posi - itemAdapterFirestPosition;
                    }
                    if (view.getId() == R.id.item_photo_delete) {
                        // After the removal the list holds fewer than 4 items, so checkFull adds
                        // the placeholder back at the end if it had been removed at three photos.
                        commonSelectPhotoApadter.removeData(data);
                        checkFull();
                        getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * Only bt_submit is registered for clicks in bindView. Submission stops early if the
     * description is empty or if any photo is neither uploaded ("1") nor the placeholder ("-1").
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (!TextUtils.isEmpty(feedBackRequest.des)) {
            List<UploadResult> listData = commonSelectPhotoApadter.getListData();
            // Builds the pictures value by hand, for example with uploaded URLs a and b plus the
            // placeholder: "[" becomes "[a,b,", then the trailing comma is cut to give "[a,b]".
            String values = "[";
            for (UploadResult uploadResult : listData) {
                if (uploadResult.getUpLoadSuccess().equals("1")) {
                    values += uploadResult.url + ",";
                } else if (!uploadResult.getUpLoadSuccess().equals("-1")) {
                    StyleHelper.showToast(v.getContext(), "还有图片未上传成功!");
                    return;
                }
            }
            // With no uploaded photos no comma is ever appended, so the result is "[]".
            if (values.contains(",")) {
                values = values.substring(0, values.length() - 1) + "]";
            } else {
                values += "]";
            }
            feedBackRequest.pictures = values;
            opinionFeedbackCallback.onSubmit(feedBackRequest);
        } else {
            StyleHelper.showToast(v.getContext(), "意见不能为空!");
        }
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        // Adds the photo adapter before the content adapter, so the photo section comes first in
        // the grid.
        getAdapter().addItemAdapter(commonSelectPhotoApadter, contentAdapter);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_feedback_v2;
    }

    /**
     * Index 0 keeps the placeholder last. For example, with two photos and the placeholder, a
     * third photo makes the size 4, and checkFull then removes the placeholder.
     */
    @Override
    public void onSuccess(String path) {
        final UploadResult uploadResult = new UploadResult();
        uploadResult.filePath = path;
        uploadResult.setUpLoadSuccess("0");
        uploadResult.isEditMode = true;
        commonSelectPhotoApadter.getListData().add(0, uploadResult);
        checkFull();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFail(String why) {

    }

    // Hides the placeholder once three photos are present, shows it again otherwise
    private void checkFull() {
        // A size of 4 means three photos plus the placeholder. A smaller list gets the placeholder
        // appended, and the contains check stops it from being added twice.
        if (commonSelectPhotoApadter.getListData().size() == 4) {
            commonSelectPhotoApadter.getListData().remove(emptyResult);
        } else {
            if (!commonSelectPhotoApadter.getListData().contains(emptyResult)) {
                commonSelectPhotoApadter.getListData().add(emptyResult);
            }
        }
    }

    /**
     * Shows one FeedBackRequest row with a "问题和意见" head, which spans the full grid width as a
     * non-photo row.
     */
    class ContentAdapter extends MultiViewHolderAdapter<ContentViewHolder, FeedBackRequest> {

        public ContentAdapter(int itemPosi, int itemlayoutid) {
            super(itemPosi, itemlayoutid);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.item_feed_content;
        }

        @Override
        protected ContentViewHolder getViewHolder(View itemView) {
            return new ContentViewHolder(itemView);
        }

        @Override
        protected int getItemHeadViewLayoutId() {
            return R.layout.item_feed_bak_head;
        }

        @Override
        protected MultiItemAdapter.MultiItemViewHolderHead getViewHolderHead(View itemView) {
            return new CommomHeadViewHolder<>(itemView, "问题和意见", -1);
        }

    }

    class ContentViewHolder extends MultiItemAdapter.MultiItemViewHolder<FeedBackRequest> {

        private EditText content;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            content = (EditText) ViewHelper.getView(itemView, R.id.item_refuse_edt);
        }

        @Override
        protected void bindData(FeedBackRequest data) {
            // Ignores the bound data; typed text is written straight into the delegate's
            // feedBackRequest field.
            bindValue(content, null);
        }

        private void bindValue(final EditText editText, FeedBackRequest eduExp) {
            // The watcher is added when the listener is null and removed on the next focus change,
            // so text syncs into des only while the field holds focus after gaining it.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                TextWatcher listener;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (listener == null) {
                        listener = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Copies the whole current text each time it changes, so des
                                // always matches what is shown while the watcher is attached.
                                feedBackRequest.des = editText.getText().toString();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        };
                        editText.addTextChangedListener(listener);
                    } else {
                        editText.removeTextChangedListener(listener);
                        listener = null;
                    }
                }
            });
        }
    }

    /**
     * Implemented by the presenter, which receives the assembled request once the client-side
     * checks pass.
     */
    public interface OpinionFeedbackCallback extends MultiItemlistWrapperDelegateCallback {
        void onSubmit(FeedBackRequest feedBackRequest);
    }
}
