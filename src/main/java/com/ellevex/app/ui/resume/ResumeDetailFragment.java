/*
 * Shows one resume's details and wires its toolbar actions. The resume id comes from the
 * arguments, and initExecutors creates five request callbacks with one result handler each. The
 * detail request is sent again each time the fragment becomes visible or a resume-change event
 * arrives. An overflow popup with edit and delete buttons is built once the view exists and is
 * shown below the toolbar link. Sharing opens a share board, and choosing a platform builds a web
 * link card from the loaded resume model.
 */
package com.ellevex.app.ui.resume;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ellevex.app.R;
import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.ui.resume.ResumeDetailFragment2.ResumePresenter;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.event.EventBus.Event;
import com.ellevex.data.event.ResumeChangeEvent;
import com.ellevex.data.proxy.RequestCallback.LoadCallback;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.requester.ShareUrlRequest;

/**
 * Delegates its view to ResumeDetailFragment2 and supplies ResumeDetailListener as that delegate's
 * controller through createController.
 */
public class ResumeDetailFragment extends DelegateFragment<ResumeDetailFragment2, ResumeDetailFragment2.ResumePresenter> {


    /**
     * Sends the collect request with the whole resume model; ResumeRefreshCallback handles the
     * result.
     */
    LoadCallback<ResumeModel, ResumeModel> resumeCache;

    LoadCallback<String, String> attachmentCache;

    LoadCallback<String, Object> actionCache;

    /**
     * Built in createEventListener once the view exists, and shown from onViewClick.
     */
    PopupWindow popupWindow;
    String candidateName;
    private UMShareListener shareListener;
    /**
     * Size of the popup content, measured before it is first shown so its position can be
     * computed.
     */
    private int popupWidth;
    private int popupHeight;
    String resumeId;
    /**
     * Feeds the shared card's description and the email action, so it must be loaded before either
     * runs.
     */
    ResumeModel resumeModel;

    /**
     * Loads a resume by id and is sent again on visibility, resume-change events and refresh;
     * ResumeDetailCallback receives the result.
     */
    LoadCallback<String, ResumeModel> resumeLoaderCache;

    LoadCallback<ShareUrlRequest, String> shareUrlCache;


    public ResumeDetailFragment() {
        // One share listener per fragment, reused by every share action it starts.
        shareListener = new ShareResultListener(this);
    }

    /**
     * Uses the bundle as given; it should carry the resume id under the RESUMEID key that
     * restoreArguments reads.
     */
    public static ResumeDetailFragment mergeSavedState(Bundle args) {
        ResumeDetailFragment f = new ResumeDetailFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Writes the id under the same key the fragment reads and returns the same Intent so calls can
     * be chained.
     */
    public static Intent putResumeId(Intent intent, String resumeId){
        intent.putExtra("RESUMEID", resumeId);
        return intent;
    }

    public static ResumeDetailFragment newInstance2(String resumeId) {
        ResumeDetailFragment f = new ResumeDetailFragment();

        Bundle args = new Bundle();
        args.putString("RESUMEID", resumeId);
        f.setArguments(args);
        return f;
    }


    @Override
    protected boolean needsViewWrapper() {
        return true;
    }

    @Override
    protected void restoreArguments(Bundle args) {
        super.restoreArguments(args);
        // A missing RESUMEID key leaves resumeId null, and every detail request then goes out with
        // null.
        resumeId = args.getString("RESUMEID");
    }

    /**
     * The layout is measured up front because a WRAP_CONTENT popup has no size until it is shown,
     * yet onViewClick needs its width to place it.
     */
    private void createEventListener() {

        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View popView = mLayoutInflater.inflate(R.layout.layout_overflow, null);

        popView.findViewById(R.id.btn_edit).setOnClickListener(new EditClickListener(this));
        popView.findViewById(R.id.btn_delete).setOnClickListener(new DeleteClickListener(this));

        ViewUtils.measureView(popView);
        popupWidth = popView.getMeasuredWidth();
        popupHeight = popView.getMeasuredHeight();

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background lets the focusable popup close on outside touches and back presses.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);

        switch(view.getId()){
            case R.id.toolbar_link_text:
                if(checkLogin(false))
                    return;

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                // The popup's right edge lands on the link's horizontal centre, 10dp below the
                // link. Example: a link at x=1000 with width 80 and a popup width of 300 gives a
                // left edge of 1000-300+40=740, so the popup spans 740 to 1040.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x - popupWidth + view.getWidth() / 2,
                        y + view.getHeight() + DisplayUtils.dp2px(getActivity(), 10));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        createEventListener();
    }


    @Override
    protected void initExecutors() {
        super.initExecutors();

        shareUrlCache = ResumeInteractors.getShareId();
        actionCache = ResumeInteractors.removeResume();
        resumeCache = ResumeInteractors.collectResume();
        resumeLoaderCache = ResumeInteractors.getResumeDetail();
        attachmentCache = ResumeInteractors.getResumeUrl();

        addExecutors(actionCache, resumeCache, resumeLoaderCache, attachmentCache, shareUrlCache);

        resumeLoaderCache.setCallBack(new ResumeDetailCallback(this));
        resumeCache.setCallBack(new ResumeRefreshCallback(this));
        attachmentCache.setCallBack(new ResumeShareCallback(this));
        actionCache.setCallBack(new ResumeDeleteCallback(this));
        shareUrlCache.setCallBack(new ShareUrlCallback(this));

        // Subscribes to resume-change events, which onEvent answers by reloading the detail.
        registerEventListener(ResumeChangeEvent.class);
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();

        // Sent every time the fragment becomes visible, not only the first time.
        resumeLoaderCache.request(resumeId);
        // The toolbar's icon-font link is the overflow button; its clicks reach onViewClick.
        TextView overflow = (TextView) getActivity().findViewById(R.id.toolbar_link_text);
        ViewUtils.setTextWithFont(overflow, "\uec24");
        setClickListeners(overflow);
    }

    @Override
    protected void onEvent(Event e) {
        super.onEvent(e);

        if(e instanceof ResumeChangeEvent)
            resumeLoaderCache.request(resumeId);
    }

    @Override
    public ResumePresenter createController() {
        return new ResumeDetailListener(this);
    }

    @Override
    protected Class<? extends ResumeDetailFragment2> getDelegateClass() {
        return ResumeDetailFragment2.class;
    }

    /**
     * Builds a link card with the launcher icon as thumbnail and a title formed from
     * candidateName. The description has two lines: job title and organisation, then address, age,
     * degree and seniority joined by " | ". resumeModel, its adress and its educationdegree must
     * all be non-null.
     */
    private void shareToPlatform(SHARE_MEDIA platform, String UMImageUrl) {
        UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(UMImageUrl);

        web.setThumb(image);  //缩略图
        web.setDescription(resumeModel.getCurrentjobtitle() + " " + resumeModel.getCurrentorg() + "\n" +
                resumeModel.adress.getKey() + " | " + resumeModel.getAge() + " | " + resumeModel.educationdegree.getKey() + " | " + resumeModel.getSeniority());//描述
        web.setTitle(candidateName + "的简历");//标题

        new ShareAction(getActivity()).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
    }

    /**
     * Opens a bottom share board with two platform buttons plus one custom button. A chosen
     * platform among the five handled cases shares the URL as a card. A null platform copies the
     * URL to the clipboard and shows a toast, and any other platform does nothing.
     */
    final void showShareBoard(String mUrl) {
        ShareAction shareAction = new ShareAction(getActivity()).withText("hello")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ).setCallback(shareListener);

        shareAction.addButton("custom_share_mesg", "custom_share_mesg", "share_url", "share_url");

        // 菜单项被点击的监听器
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (share_media != null) {
                    switch (share_media) {
                        case QQ:
                            shareToPlatform(SHARE_MEDIA.QQ, mUrl);
                            break;
                        case QZONE:
                            shareToPlatform(SHARE_MEDIA.QZONE, mUrl);
                            break;
                        case WEIXIN:
                            shareToPlatform(SHARE_MEDIA.WEIXIN, mUrl);
                            break;
                        case WEIXIN_CIRCLE:
                            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, mUrl);
                            break;
                        case SINA:
                            shareToPlatform(SHARE_MEDIA.SINA, mUrl);
                            break;
                    }
                } else {
                    DisplayUtils.copyToClipboard(getActivity(), mUrl);
                    DialogUtils.showToast(getActivity(), "已复制");
                }
            }
        });

        // 显示分享面板
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setCancelButtonVisibility(true);
        shareAction.open(config);

        // 分享面板消失的监听器
        config.setOnDismissListener(new PopupDismissListener(this));
    }
}
