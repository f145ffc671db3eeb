/*
 * An empty-state panel that shows or hides a title, a subtitle, an image and an action button,
 * found by id among its inflated children. The children are looked up through a ViewHolder created
 * in onFinishInflate, so these methods work only on an instance inflated from XML, after that
 * call. showEmpty turns string resource ids into text, with 0 meaning none, and passes them
 * through showEmptyText to updateContent.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.utils.ViewHolder;

/**
 * 普通空文件所显示
 */

public class CommonEmptyLayout extends RelativeLayout {
    private ViewHolder viewFinder;

    public CommonEmptyLayout(Context context) {
        super(context);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewFinder = new ViewHolder(this);
    }

    /**
     * 显示空时候的内容
     * <p>
     * 会有 0-2 个TextView 和 1个ImageView 根据参数是否为空决定
     *
     * @param imgId         图 id
     * @param title        标题
     * @param subTitleId    子标题
     */
    public void showEmpty(int imgId, int title, int subTitleId) {
        Context context = getContext();
        showEmptyText(imgId,
                title == 0 ? null : context.getString(title),
                subTitleId == 0 ? null : context.getString(subTitleId));
    }

    /**
     * 设置操作按钮
     */
    public void setActionButton(int img, int name) {
        // Zero for either argument leaves that property as it was. The button is made visible when
        // either is set and is never hidden here.
        Button button = (Button) viewFinder.getView(R.id.empty_btn);
        if (img != 0)
            button.setBackgroundResource(img);
        if (name != 0) {
            button.setText(getContext().getString(name));
        }
        if (img != 0 || name != 0) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新内容
     */
    public void updateContent(boolean isShowImg, int imageIds, boolean hasTitle, String title, boolean isShowSubtitle, String subTitle) {
        TextView tvTitle = (TextView) viewFinder.getView(R.id.empty_title);
        TextView tvSubtitle = (TextView) viewFinder.getView(R.id.empty_subtitle);
        ImageView emptyImg = (ImageView) viewFinder.getView(R.id.empty_img);

        // Each part shows only when its flag is true and it has content: non-empty text, or a
        // non-zero image id. Otherwise it is set to GONE, so a part shown earlier is hidden again.
        if (hasTitle && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }

        if (isShowSubtitle && !TextUtils.isEmpty(subTitle)) {
            tvSubtitle.setText(subTitle);
            tvSubtitle.setVisibility(VISIBLE);
        } else {
            tvSubtitle.setVisibility(GONE);
        }

        if (isShowImg && imageIds != 0) {
            emptyImg.setImageResource(imageIds);
            emptyImg.setVisibility(VISIBLE);
        } else {
            emptyImg.setVisibility(GONE);
        }
    }

    /**
     * 显示这个三个部分，有个部分显示 有文字的
     */
    public void showEmptyText(int imageIds, String title, String subTitle) {
        updateContent(true, imageIds, true, title, true, subTitle);
    }


}
