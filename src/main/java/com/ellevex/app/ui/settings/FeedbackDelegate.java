/*
 * Builds the feedback form as a three-column list: a photo grid of up to three tiles plus an
 * add-photo tile, and a text section for the description. Photos arrive from the shared
 * PhotoPicker through onPhotoSelected, and FeedbackPhotoCallback removes them. checkLoadMore keeps
 * the add tile only while fewer than three photos exist. On submit, the code checks the
 * description and every upload state, packs the uploaded URLs into feedBackRequest.pictures, and
 * passes the request to the host's FeedbackSubmitCallback. attachPresenter must run first, since
 * it creates every field the other methods use.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ellevex.app.R;
import com.ellevex.app.adapter.TitledViewItem;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.holder.IconTextHolder;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.PhotoPicker;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.app.widget.SelectPopupWindow;
import com.ellevex.data.entity.UploadResult;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.requester.FeedBackRequest;

import java.util.List;

public class FeedbackDelegate extends ListDelegate<DelegateHost<FeedbackDelegate.FeedbackSubmitCallback>> implements PhotoPicker.PhotoListener {

    private FeedbackSubmitCallback callback3;
    SelectPopupWindow photoPicker;
    /**
     * The text section gets this same request object through setItem. It starts with an empty
     * description and the device info, and its pictures field is filled in only at submit time.
     */
    FeedBackRequest feedBackRequest;
    TitledViewItem photoAdapter;
    private FeedbackTextItem photoItem;
    /**
     * The add-photo tile, marked by upload status "-1". This one instance is what checkLoadMore
     * removes and re-adds, so it must never be replaced.
     */
    private UploadResult addPhotoPlaceholder;

    /**
     * Handles taps on grid tiles: the add tile opens the picker popup, and a photo's edit button
     * deletes that photo.
     */
    protected ItemProxy.OnItemClickListener photoAdapterCallback = new FeedbackPhotoCallback(this);

    @Override
    public void attachPresenter(DelegateHost<FeedbackSubmitCallback> presenter) {
        super.attachPresenter(presenter);
        setTitleRes(R.string.feedback);
        callback3 = presenter.createController();
        photoPicker = new SelectPopupWindow(getPresenter().getContext());
        photoPicker.setOnPickListener(new PhotoPickerCallback(this));
        // This delegate becomes the PhotoPicker singleton's listener, so picked photos come back
        // through onPhotoSelected.
        PhotoPicker.getInstance().setPhotoListener(this);


        photoAdapter = new TitledViewItem("图片（选填，提供问题图片）", 3);
        photoItem = new FeedbackTextItem(1, 2);
        feedBackRequest = new FeedBackRequest("", DisplayUtils.getDeviceInfo(getPresenter().getContext()));
        photoItem.setItem(feedBackRequest);

        photoAdapter.setOnItemClickListener(photoAdapterCallback);

        addPhotoPlaceholder = new UploadResult();
        addPhotoPlaceholder.setUpLoadSuccess("-1");
        // The grid starts with only the add tile.
        photoAdapter.setItem(addPhotoPlaceholder);

        setOnClickListenersById(new int[]{R.id.submit_button});
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        // Only submit_button is registered in attachPresenter, so a click reaching here is treated
        // as a submit.
        if (TextUtils.isEmpty(feedBackRequest.des)) {
            DialogUtils.showToast(v.getContext(), "意见不能为空!");
            return;
        }

        List<UploadResult> listData = this.photoAdapter.getItems();
        String photos = "[";
        // Status "1" means uploaded and "-1" marks the add tile, which is skipped. Anything else,
        // such as the "0" given to a new pick, counts as pending and blocks the submit.
        for (UploadResult result : listData) {
            if (result.getUpLoadSuccess().equals("1")) {
                photos += result.url + ",";
            } else if (result.getUpLoadSuccess().equals("-1")) {
                // 添加图片的图标所在的列表的item,过滤掉，不去判断状态
            } else {
                DialogUtils.showToast(v.getContext(), "还有图片未上传成功!");
                return;
            }
        }

        // Strips the trailing comma and closes the list. Example: uploaded URLs a and b build
        // "[a,b," which becomes "[a,b]"; with no uploads the string is "[" and becomes "[]".
        if (photos.contains(",")) {
            photos = photos.substring(0, photos.length() - 1) + "]";
        } else {
            photos += "]";
        }

        feedBackRequest.pictures = photos;
        callback3.onSubmit(feedBackRequest);
    }

    @Override
    protected int getSpanSize(int position) {
        // With three columns, every row of the photo section except its first position takes one
        // column, giving three tiles per row. The section's first position and all other rows span
        // the full width.
        ItemProxy proxyAtPosition = getAdapter().getProxyByPosition(position);

        if (proxyAtPosition == photoAdapter) {
            if (position != getAdapter().getFirstPosition(photoAdapter)) {
                return 1;
            }
        }

        return 3;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on attachPresenter having built both sections; the photo grid is registered
        // before the text section.
        getAdapter().addProxies(
                photoAdapter
                , photoItem
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.feedback_fragment;
    }

    @Override
    public void onErrorMessage(String error) {

    }

    @Override
    public void onPhotoSelected(String filePath) {
        // A new pick starts with status "0", which keeps onViewClicked from submitting until the
        // status becomes "1".
        UploadResult uploadResult = new UploadResult();
        uploadResult.filePath = filePath;
        uploadResult.setUpLoadSuccess("0");
        uploadResult.isEditMode = true;
        // Inserted at index 0 so the add tile stays last; checkLoadMore then drops the tile if
        // this was the third photo.
        this.photoAdapter.getItems().add(0, uploadResult);
        checkLoadMore();
        getAdapter().notifyDataSetChanged();

    }

    /**
     * Keeps the add tile only while fewer than three photos exist. Example: with two photos and
     * the tile, a third pick makes [new, p2, p1, tile], size 4, so the tile is removed. Deleting
     * one of three photos leaves size 2, and the tile is appended again at the end. Called after
     * both adding and removing a photo.
     */
    final void checkLoadMore() {
        if (this.photoAdapter.getItems().size() == 4) {
            this.photoAdapter.getItems().remove(addPhotoPlaceholder);
        } else {
            if (!this.photoAdapter.getItems().contains(addPhotoPlaceholder)) {
                this.photoAdapter.getItems().add(addPhotoPlaceholder);
            }
        }
    }

    /**
     * Adds submit to the list callbacks; FeedbackFragment supplies the implementation.
     */
    public interface FeedbackSubmitCallback extends ListCallback {
        void onSubmit(FeedBackRequest submitRequest);
    }

    //-----------------------反馈文字描述输入框 部分---------------------
    class FeedbackTextItem extends ItemProxy<FeedbackTextHolder, FeedBackRequest> {

        public FeedbackTextItem(int itemPosi, int itemHeadPosi) {
            super(itemPosi, itemHeadPosi);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.feedback_text_item;
        }

        @Override
        protected FeedbackTextHolder createHolder(View view) {
            return new FeedbackTextHolder(view);
        }

        @Override
        protected int getHeaderLayoutRes() {
            return R.layout.default_header_item;
        }

        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
            return new IconTextHolder<>(view, "问题和意见", -1);
        }
    }

    /**
     * Holds the description EditText. It writes nothing to the request itself and only attaches a
     * FeedbackFocusListener on each bind.
     */
    class FeedbackTextHolder extends MultiTypeAdapter.ItemViewHolder<FeedBackRequest> {

        private EditText editText;

        public FeedbackTextHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            editText = (EditText) ViewUtils.findView(itemView, R.id.feedback_edit_text);
        }

        @Override
        protected void bindData(FeedBackRequest feedBackRequest) {
            bindEditText(editText, null);
        }

        private void bindEditText(EditText editText, final FeedBackRequest editTextInfo) {


            // Each bind replaces the field's focus listener with a fresh one whose watcher starts
            // out null.
            editText.setOnFocusChangeListener(new FeedbackFocusListener(this, editText));

        }
    }

}
