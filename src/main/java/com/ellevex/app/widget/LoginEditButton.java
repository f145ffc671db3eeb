/*
 * Binds a child EditText and Button, found by ids from XML attributes, into an entry row whose
 * button requests a verification code and then counts down. onMeasure finds both children, records
 * the button width, builds the width animation and attaches the click listener and text watcher,
 * so button, editText and widthAnimation stay null until the first measure pass. onGetCodeClick
 * moves to COUNTDOWN through updateStatus, which shrinks the button to a third of its width and
 * starts CodeCountDownTimer. The timer writes the remaining seconds onto the button. When it ends,
 * it switches to RETRY, clears counting and re-enables the button, so the next click is accepted
 * again.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ellevex.app.R;
import com.ellevex.app.utils.DialogUtils;

public class LoginEditButton extends RelativeLayout {

    private int editTextId;
    private int buttonId;
    ButtonWidthAnimation widthAnimation;
    private int buttonWidth;

    protected EditText editText;
    protected Button button;
    protected String buttonText;

    /**
     * 验证码长度设置
     */
    int codeLength;
    CodeCountDownTimer countDownTimer;
    protected LoginStatus status;
    /**
     * True while the button is shrunk. It stops a second COUNTDOWN from shrinking the button again
     * and lets GETCODE restore it only once.
     */
    private boolean animating = false;
    private Scroller scroller;

    public interface LoginStatusListener {
        void onTextChanged(String text);

        void onCodeRequested();
    }

    LoginStatusListener loginStatusListener;

    public void setLoginStatusListener(LoginStatusListener loginStatusListener) {
        this.loginStatusListener = loginStatusListener;
    }


    public enum LoginStatus {
        LOADING, RETRY, GETCODE, COUNTDOWN
    }

    /**
     * Runs for 10 seconds, with one tick per second.
     */
    final class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer() {
            super(10 * 1000, 1 * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds remaining, truncated: 9999 ms shows "9s".
            button.setText(String.valueOf(millisUntilFinished / 1000) + "s");

        }

        @Override
        public void onFinish() {
            // RETRY only changes the label; the button stays shrunk until GETCODE is set.
            updateStatus(LoginStatus.RETRY);
            locked = false;
            counting = false;
            button.setEnabled(true);
        }
    }


    public LoginEditButton(Context context) {
        super(context);
        initView(context, null);
    }

    public LoginEditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LoginEditButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Without attributes, codeLength and both ids keep Java's zero default and buttonText stays
     * null.
     */
    private void initView(Context context, AttributeSet attrs) {
        scroller = new Scroller(context);
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginEditButton);
            editTextId = typedArray.getResourceId(R.styleable.LoginEditButton_edit_text_id, -1);
            buttonId = typedArray.getResourceId(R.styleable.LoginEditButton_button_id, -1);
            buttonText = typedArray.getString(R.styleable.LoginEditButton_login_button_text);
            // Falls back to 6 when the attribute is absent.
            codeLength = typedArray.getInteger(R.styleable.LoginEditButton_code_length, 6);
            typedArray.recycle();
        }
        status = LoginStatus.GETCODE;
    }


    /**
     * status is written after the switch, so inside any case it still holds the previous state.
     */
    final void updateStatus(LoginStatus loginEditStatus) {
        switch (loginEditStatus) {
            case LOADING:
                button.setEnabled(false);
                button.setText(buttonText);
                break;
            case RETRY:
                button.setText("重新获取");
                break;
            case GETCODE:
                restoreButtonWidth();
                break;
            case COUNTDOWN:
                if (!animating) {
                    // Uses integer division: a 301 px button shrinks toward 100 px.
                    widthAnimation.setTargetWidth(buttonWidth / 3);
                    widthAnimation.setDuration(500);
                    button.startAnimation(widthAnimation);
                    animating = true;
                }
                // Runs even when the button was already shrunk; startCountDown itself returns
                // early while locked.
                startCountDown();
                break;
        }
        this.status = loginEditStatus;
    }

    /**
     * onMeasure re-reads buttonWidth and rebuilds widthAnimation after each layout pass, so once
     * the button has shrunk both hold the reduced width. Tripling it (100 px to 300 px) brings the
     * button back near its starting size.
     */
    private void restoreButtonWidth() {
        if (animating) {
            widthAnimation.setTargetWidth(buttonWidth * 3);
            widthAnimation.setDuration(500);
            button.startAnimation(widthAnimation);
            animating = false;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are looked up on every measure pass. A missing one throws
        // IllegalArgumentException here instead of failing later on a null button.
        button = (Button) findViewById(buttonId);
        editText = (EditText) findViewById(editTextId);
        if (button == null || editText == null) {
            throw new IllegalArgumentException("can't bind child view");
        }
        // Read after super.onMeasure, which has measured the children, so the width is current.
        buttonWidth = button.getMeasuredWidth();
        // The new animation captures the button's current measured width as its start width.
        widthAnimation = new ButtonWidthAnimation(button);
        setListeners();
    }


    /**
     * Disables the button for the length of the count; onFinish re-enables it. Each call creates a
     * new timer object.
     */
    protected void startCountDown() {
        if (locked) {
            return;
        }
        counting = true;
        button.setEnabled(false);
        countDownTimer = new CodeCountDownTimer();
        countDownTimer.start();
    }

    private LoginEditButtonTextWatcher textWatcher;

    private void setListeners() {
        button.setOnClickListener(new LoginEditButtonClickListener(this));
        // Measure passes repeat, so the earlier watcher is removed first; otherwise each pass
        // would stack another watcher on the EditText. The click listener needs no such step
        // because setOnClickListener replaces it.
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        textWatcher = new LoginEditButtonTextWatcher(this);
        editText.addTextChangedListener(textWatcher);
    }

    boolean locked = false;
    boolean counting = false;

    /**
     * While a countdown runs, a click only shows a toast with the button's current text, such as
     * the remaining seconds, and the listener is not told.
     */
    public void onGetCodeClick() {
        if (counting) {
            DialogUtils.showToast(getContext(), "请等待" + button.getText().toString());
            return;
        }
        // The listener is notified only after the countdown has started.
        updateStatus(LoginStatus.COUNTDOWN);
        if (loginStatusListener != null) {
            loginStatusListener.onCodeRequested();
        }
    }

    /**
     * Animates a view's layout width linearly, from the width the view had when the animation was
     * built to targetWidth.
     */
    public class ButtonWidthAnimation extends Animation {
        private View view;
        private int targetWidth;
        private int originalWidth;

        public ButtonWidthAnimation(View v) {
            view = v;
            originalWidth = v.getMeasuredWidth();
        }

        public void setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Example: from 300 to 100 at interpolatedTime 0.5 gives 300 + (-200 × 0.5) = 200.
            int newWidth = originalWidth + (int) ((targetWidth - originalWidth) * interpolatedTime);
            // Writes the width into the layout params on every frame. Both the view and its parent
            // re-lay out, so neighbouring views follow the change.
            view.getLayoutParams().width = newWidth;
            view.requestLayout();
            view.getParent().requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }
}
