/*
 * Runs the user's tag screen. It loads all resume tags in one non-paged request, and clicking a
 * tag opens the resume list filtered by it. A second executor renames or deletes tags. A rename
 * writes the new name into the tag before the request and saves the old one in renamingTag and
 * renamingOldName, so onFailed can put it back. Every successful change reloads the list through
 * onRefresh, and every failure shows the API message as a toast. The change executor is created
 * and bound in bindDataProxy, so edit and delete depend on that having run.
 */
package com.ellevex.app.ui.tag;

import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.requester.ResumeRequest;
import com.ellevex.app.domain.requester.ResumeTagRequest;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.base.presenter.CommonListWrapperFragmentPresenter;
import com.ellevex.app.utils.StyleHelper;

import java.util.List;

import rx.functions.Action1;

public class ResumeTagListFragment extends CommonListWrapperFragmentPresenter<ResumeTagListDelegate, ResumeTagListDelegate.ResumeTagListDelegaetCallBack, Void, ResumeTag, List<ResumeTag>, List<ResumeTag>> {

    @Override
    protected boolean enablePaged() {
        return false;
    }

    @Override
    protected PageDataProxy.BasicPageDataProxy<Void, List<ResumeTag>> onCreatePageListDataProxy() {
        return null;
    }

    @Override
    protected CommonExecutor<Void, Action.LoadActionParmeter<Void, List<ResumeTag>, Action.DefaultNetActionCallBack<Void, List<ResumeTag>>>, List<ResumeTag>> onCreateListDataProxy() {
        return ResumeDataHelper.createResumeTagListProxy();
    }

    /**
     * Created in bindDataProxy and used for both MODIFY and DELETE requests.
     */
    private CommonExecutor.DefaultNoDataExecutor<ResumeTagRequest> modifyResumeTagProxy;

    /**
     * The tag whose rename is in flight and the name it had before, restored if the rename fails.
     */
    private ResumeTag renamingTag;
    /**
     * Only one rename is tracked. Starting another before the first finishes overwrites both
     * fields.
     */
    private String renamingOldName;

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // The centred title is set again on every real resume.
        setCenterTitle("我的标签");
    }

    @Override
    protected List<ResumeTag> addMoreData(List<ResumeTag> initialData, List<ResumeTag> data) {
        return null;
    }

    @Override
    protected boolean checkIfGotAllData(List<ResumeTag> data) {
        return false;
    }

    @Override
    protected Void onCreateInitialRequestId() {
        return null;
    }

    @Override
    protected void onListItemClick(int posi, ResumeTag item) {
        super.onListItemClick(posi, item);
        // The type is written onto the tag object itself before the request is built, so it stays
        // set after navigation.
        item.setType("labels");
        Navigator.jumpToResueList(getActivity(), new ResumeRequest(item, false), -1);
    }

    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();
        modifyResumeTagProxy = ResumeDataHelper.createModifyResumeTagProxy();
        // Registered with bindProxies before its callback is attached below.
        bindProxies(modifyResumeTagProxy);
        modifyResumeTagProxy.bind(new Action.ActionCallBack<ResumeTagRequest, Void, Action.LoadActionParmeter<ResumeTagRequest, Void, Action.DefaultNetActionCallBack<ResumeTagRequest, Void>>>() {
            @Override
            public void onFailed(ResumeTagRequest resumeTagRequest, Action.LoadActionParmeter<ResumeTagRequest, Void, Action.DefaultNetActionCallBack<ResumeTagRequest, Void>> resumeTagRequestVoidDefaultNetActionCallBackLoadActionParmeter, ApiException apiException) {
                // A failed rename or delete shows the server message and keeps the previous tag name.
                if (renamingTag != null) {
                    renamingTag.name = renamingOldName;
                    renamingTag = null;
                }
                StyleHelper.showToast(getActivity(), apiException.getDisplayMessage());
            }

            @Override
            public void onSuccess(ResumeTagRequest resumeTagRequest, Action.LoadActionParmeter<ResumeTagRequest, Void, Action.DefaultNetActionCallBack<ResumeTagRequest, Void>> resumeTagRequestVoidDefaultNetActionCallBackLoadActionParmeter, Void aVoid) {
                // Clears the rename record so a later failure cannot restore a stale name, then
                // reloads from the server.
                renamingTag = null;
                getViewCallBack().onRefresh();
            }
        });
    }

    @Override
    public ResumeTagListDelegate.ResumeTagListDelegaetCallBack createViewCallback() {
        return new ResumeTagListFragmentCallBack();
    }

    /**
     * Reuses the base callback implementation and adds the edit and delete actions.
     */
    class ResumeTagListFragmentCallBack extends CommonListDelegateCallbackImpl implements ResumeTagListDelegate.ResumeTagListDelegaetCallBack {


        @Override
        public void onEdit(final ResumeTag resumeTag) {

            // The dialog is pre-filled with the current key, and the subscriber receives the
            // entered name.
            StyleHelper.showUpdateNicknameDialog(getActivity(), "重命名标签", resumeTag.getKey()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // The tag and its old name are recorded before the name is overwritten, so
                    // onFailed can restore it.
                    renamingTag = resumeTag;
                    renamingOldName = resumeTag.name;
                    resumeTag.name = s;
                    modifyResumeTagProxy.request(new ResumeTagRequest(resumeTag, ResumeTagRequest.Action.MODIFY));
                }
            });


        }

        @Override
        public void onDelete(final ResumeTag resumeTag) {

            // Shows a confirmation dialog, and only a true answer sends the delete.
            StyleHelper.show5RrdiusDialog(getActivity(), "确定删除吗？", "删除标签后，不会删除含有该标签的简历，继续吗？").subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        // A delete does not set renamingTag, so a failed delete only shows the
                        // toast.
                        modifyResumeTagProxy.request(new ResumeTagRequest(resumeTag, ResumeTagRequest.Action.DELETE));
                    }
                }
            });
        }
    }

    @Override
    protected Class<? extends ResumeTagListDelegate> getViewDelegateClass() {
        return ResumeTagListDelegate.class;
    }


}
