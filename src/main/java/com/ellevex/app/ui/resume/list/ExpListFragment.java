/*
 * Presenter for the experience list screen, driven by one ExpItem passed in through the arguments
 * bundle. That item decides the title, the entry type created from the add menu, and the id for
 * the first page request. Pages come from ResumeDataHelper's proxy and are merged by addMoreData.
 * A null or empty page ends paging. Row clicks, the add menu and the empty-state button all open
 * the edit screen through Navigator.
 */
package com.ellevex.app.ui.resume.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ellevex.app.R;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.model.EduExp;
import com.ellevex.app.domain.model.ProjExp;
import com.ellevex.app.domain.model.WorkExp;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.base.presenter.CommonListWrapperFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExpListFragment extends CommonListWrapperFragmentPresenter<ExpListDelegate, ExpListDelegate.ExpListDelegateCallBack, ExpItem, ExpItem, List<ExpItem>, List<ExpItem>> {

    /**
     * Extra key shared by setExpData, which writes it, and onGetParameters, which reads it back.
     */
    private static final String DATAVALUE = "ExpListDATAVALUE";
    /**
     * Template item read from the parameters; it supplies the experience type, the resume id and
     * the initial request id.
     */
    ExpItem expItem;

    @Override
    protected boolean canSwip() {
        return true;
    }

    public static void setExpData(Intent intent, ExpItem createEntity) {
        intent.putExtra(DATAVALUE, createEntity);
    }

    public static ExpListFragment getInstance(Bundle bundle) {
        ExpListFragment expListFragment=new ExpListFragment();
        expListFragment.setArguments(bundle);
        return expListFragment;
    }

    @Override
    protected void onGetParameters(Bundle savedInstanceState) {
        super.onGetParameters(savedInstanceState);
        this.expItem= (ExpItem) savedInstanceState.getSerializable(DATAVALUE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears whatever the super call or other contributors put in the menu, leaving only the
        // add item.
        menu.clear();
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The type string picks a fresh entity for the same resume, e.g. "eduexp" gives new
        // EduExp(resumeId); any other string leaves temp null, and null is what reaches
        // jumpToExpEdit.
        if(item.getItemId()==R.id.menu_add){
            ExpItem temp=null;
            if("workexp".equals(expItem.getExpType())){
                temp=new WorkExp(expItem.getResumeId());
            }else if("projectexp".equals(expItem.getExpType())){
                temp=new ProjExp(expItem.getResumeId());
            }else if("eduexp".equals(expItem.getExpType())){
                temp=new EduExp(expItem.getResumeId());
            }
            Navigator.jumpToExpEdit(getActivity(), temp);
        }
        // Super is still called whether or not the add item was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // The title is chosen by the runtime class of expItem, not by its expType string; an item
        // of none of the three classes keeps the existing title.
        if(expItem instanceof ProjExp){
            setCenterTitle("项目经历");
        }else if(expItem instanceof WorkExp){
            setCenterTitle("工作经历");
        }else if(expItem instanceof EduExp){
            setCenterTitle("教育经历");
        }
        // Reloads the list on every onRealResume call, so it is refetched each time that callback
        // fires.
        getViewCallBack().onRefresh();
    }

    @Override
    protected PageDataProxy.BasicPageDataProxy<ExpItem, List<ExpItem>> onCreatePageListDataProxy() {
        return ResumeDataHelper.createExpListProxy();
    }

    @Override
    protected List<ExpItem> addMoreData(List<ExpItem> initialData, List<ExpItem> data) {
        // Later pages are appended after the data already shown.
        List<ExpItem> merged = new ArrayList<>(initialData);
        if (data != null) {
            merged.addAll(data);
        }
        return merged;
    }

    @Override
    protected boolean checkIfGotAllData(List<ExpItem> data) {
        // A null or empty page is taken as the end of the data, so one extra empty request always
        // ends paging.
        return data==null || data.isEmpty();
    }

    @Override
    protected ExpItem onCreateInitialRequestId() {
        // The template item itself is the request key for the first page.
        return expItem;
    }

    @Override
    protected void onListItemClick(int posi, ExpItem data) {
        super.onListItemClick(posi, data);
        // Edits the tapped item itself, not a new entity.
        Navigator.jumpToExpEdit(getActivity(),data);
    }

    @Override
    public ExpListDelegate.ExpListDelegateCallBack createViewCallback() {
        return new ExplistFragmentCallBack();
    }

    @Override
    protected Class<? extends ExpListDelegate> getViewDelegateClass() {
        return ExpListDelegate.class;
    }

    class ExplistFragmentCallBack extends CommonListDelegateCallbackImpl implements ExpListDelegate.ExpListDelegateCallBack {

        @Override
        public void onAddExp() {
            // Unlike the add menu, the empty-state button passes the template item itself to the
            // edit screen rather than a new entity of its type.
            Navigator.jumpToExpEdit(getActivity(), expItem);
        }
    }
}
