/*
 * Shows the list for one kind of resume experience, which is passed in the arguments, with paged
 * loading. The experience editor opens from item clicks, from the add menu item and from the
 * delegate's add button. The experience read in restoreArguments is the shared state: getDataId
 * returns it as the paging key, it decides the screen title, and its type and resume id seed any
 * new entry. Each time the fragment becomes visible, it sets the title and asks the controller to
 * refresh.
 */
package com.ellevex.app.ui.resume.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ellevex.app.R;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.base.fragment.ListFragment;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.EduExp;
import com.ellevex.domain.model.ProjExp;
import com.ellevex.domain.model.WorkExp;

import app.resume.model.ResumeExperience;

import java.util.List;

public class ExpListFragment extends ListFragment {
    /**
     * Set from the arguments in restoreArguments. getDataId, the title choice and both add actions
     * read it.
     */
    ResumeExperience exp;

    /**
     * Controller returned by createController. Refresh and paging come from ListRefreshListener,
     * and this class adds the add-experience action, which opens the editor with the current
     * experience.
     */
    class ExpListPresenterImpl
            extends ListFragment<ExpListDelegate, ExpListDelegate.ExpListView, ResumeExperience, ResumeExperience, List<ResumeExperience>, List<ResumeExperience>>.ListRefreshListener
            implements ExpListDelegate.ExpListView {
        ExpListPresenterImpl() {
            super();
        }


        @Override
        public void onAddExp() {
            ActivityNavigator.openExperienceItem(ExpListFragment.this.getActivity(), exp);
        }
    }


    @Override
    protected PagedLoader.PagedLoaderImpl<ResumeExperience, List<ResumeExperience>> createPagedProxy() {
        return ResumeInteractors.getExpList();
    }


    /**
     * Appends the next page to the rows loaded so far.
     */
    protected List<ResumeExperience> mergeData(List<ResumeExperience> itemResult, List<ResumeExperience> footerResult) {
        itemResult.addAll(footerResult);
        return itemResult;
    }


    @Override
    protected void onItemClick(int position, Object item) {
        onItemClick(position, (ResumeExperience) item);
    }


    @Override
    protected Object mergeData(Object obj, Object obj2) {
        // Bridges the untyped base signature to the typed overload above.
        return mergeData((List) obj, (List) obj2);
    }


    protected boolean isDataEmpty(List<ResumeExperience> itemResult) {
        return itemResult == null || itemResult.isEmpty();
    }


    @Override
    protected boolean checkNoMoreData(Object data) {
        // Reports no more data only for a null or empty page. A page with any rows returns false,
        // even if it is short.
        return isDataEmpty((List) data);
    }


    @Override
    protected boolean needsViewWrapper() {
        return true;
    }


    /**
     * Maps the experience with ModelMapper.toExpModel and stores it under the same key that
     * restoreArguments reads back with getSerializable and casts to ResumeExperience.
     */
    public static void putExp(Intent args, ResumeExperience exp) {
        args.putExtra("ExpListDATAVALUE", ModelMapper.toExpModel(exp));
    }


    /**
     * The bundle is expected to hold the key written by putExp, because restoreArguments casts
     * that value.
     */
    public static ExpListFragment newInstance(Bundle bundle) {
        ExpListFragment fragment = new ExpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void restoreArguments(Bundle args) {
        super.restoreArguments(args);
        exp = (ResumeExperience) args.getSerializable("ExpListDATAVALUE");
    }


    @Override
    protected ResumeExperience getDataId() {
        return exp;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared after the parent has added its items, so only the add item remains.
        menu.clear();
        inflater.inflate(R.menu.menu_exp_add_item, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_exp) {
            ResumeExperience temp = null;
            // The new entry's class follows the current experience's type string and keeps its
            // resume id. For an unmatched type, temp stays null and the editor is opened with
            // null.
            if ("workexp".equals(exp.getExpType())) {
                temp = new WorkExp(exp.getResumeId());
            } else if ("projectexp".equals(exp.getExpType())) {
                temp = new ProjExp(exp.getResumeId());
            } else if ("eduexp".equals(exp.getExpType())) {
                temp = new EduExp(exp.getResumeId());
            }
            ActivityNavigator.openExperienceItem(getActivity(), temp);
        }
        // The base handling still runs for every item, including the add item.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // The title is chosen by the runtime class of the experience: project, work or education.
        // Any other class keeps the current title.
        if (exp instanceof ProjExp) {
            setTitle("项目经历");
        } else if (exp instanceof WorkExp) {
            setTitle("工作经历");
        } else if (exp instanceof EduExp) {
            setTitle("教育经历");
        }
        ((ExpListDelegate.ExpListView) getController()).onRefresh();
    }

    
    protected void onItemClick(int position, ResumeExperience item) {
        // The base click handling runs before the editor opens for the tapped experience.
        super.onItemClick(position, (Object) item);
        ActivityNavigator.openExperienceItem(getActivity(), item);
    }

    
    @Override
    public ExpListDelegate.ExpListView createController() {
        return new ExpListPresenterImpl();
    }


    @Override
    protected Class<? extends ExpListDelegate> getDelegateClass() {
        return ExpListDelegate.class;
    }
}
