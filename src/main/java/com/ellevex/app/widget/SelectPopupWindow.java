/*
 * A full-width chooser popup with two choice buttons and a cancel button, inflated from
 * selector_pickpic. Clicks on either choice go to onClick, which reports the choice to the
 * registered OnPickListener, if any, and then dismisses the popup. The cancel button and touches
 * on the content view are handled by separate listeners that are given this popup.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ellevex.app.R;

public class SelectPopupWindow extends PopupWindow implements View.OnClickListener {

    View contentView;

    private Button cancelButton, firstChoiceButton, secondChoiceButton;

    public SelectPopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with a null parent, so the popup's own width and height set below
        // size it.
        contentView = inflater.inflate(R.layout.selector_pickpic, null);

        //绑定控件
        firstChoiceButton = (Button) contentView
                .findViewById(R.id.selector_pictures_first_choice);
        secondChoiceButton = (Button) contentView
                .findViewById(R.id.selector_pictures_second_choice);
        cancelButton = (Button) contentView
                .findViewById(R.id.selector_pictures_cancle_button);

        //设置取消监听
        cancelButton.setOnClickListener(new DialogDismissListener(this));
        // Both choice buttons share this class's onClick, which tells them apart by reference.
        secondChoiceButton.setOnClickListener(this);
        firstChoiceButton.setOnClickListener(this);

        //设置PopupWindow的内容
        setContentView(contentView);
        // 设置窗口的外部宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置窗口的外部高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置窗口可以获得焦点
        setFocusable(true);
        // 设置窗口的动画
        setAnimationStyle(R.style.PopupWindow_Selector);
        // 设置默认背景颜色
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置窗口的背景
        setBackgroundDrawable(dw);

        contentView.setOnTouchListener(new DismissTouchListener(this));
    }

    /**
     * 创建监听接口
     */
    public interface OnPickListener {

        public void onFirstChoice();

        public void onSecondChoice();
    }

    // 获得选择回调
    private OnPickListener listener;


    public void setOnPickListener(OnPickListener selectPickListener) {

        this.listener = selectPickListener;
    }


    /**
     * 监听实现
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the two choice buttons reach here, so any view other than the second button
            // counts as the first choice. dismiss runs even when no listener is set.
            if (v == secondChoiceButton) {
                listener.onSecondChoice();
            } else {
                listener.onFirstChoice();
            }
        }
        dismiss();
    }
}
