/*
 * Host fragment for one tag page. It reads its tag list from arguments and gives it to the
 * TagGridFragment delegate once the view exists. It asks the grid to redraw each time the page
 * becomes visible. It listens for TagEvent and sets the checked flag of the matching tag in its
 * list. Because the grid holds the same list, a redraw shows the change. Redraws triggered by
 * events happen only on the visible page; hidden pages catch up in onBecomeVisible.
 */
package com.ellevex.app.ui.resumetag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.TagEvent;
import com.ellevex.domain.model.ResumeTag;

import java.io.Serializable;
import java.util.List;

public class UserTagFragment extends DelegateFragment<TagGridFragment, TagGridFragment.TagGridView> {
    /**
     * The same list reference is handed to the grid in onViewCreated.
     */
    protected List<ResumeTag> tags;


    public static void putTags(Bundle args, List<ResumeTag> userTagList) {
        // The cast throws ClassCastException when the list implementation is not Serializable.
        args.putSerializable("UserTagFragment_DATA", (Serializable) userTagList);
    }

    public static UserTagFragment mergeSavedState(Bundle bundle) {
        UserTagFragment myTagFragment = new UserTagFragment();
        myTagFragment.setArguments(bundle);
        return myTagFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Null when the key is missing; the event handler and the grid's item count both treat
        // null as empty.
        tags = (List<ResumeTag>) bundle.getSerializable("UserTagFragment_DATA");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is handed over before events are registered, so events only change a list the grid
        // already holds.
        getDelegate().onDataReceived(tags);
        registerEventListener(TagEvent.class);
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        getDelegate().refreshList();
    }

    @Override
    protected void onEvent(EventBus.Event event) {
        if (event instanceof TagEvent) {
            try {
                // Locks on the event object for the whole update.
                synchronized (event) {
                    TagEvent changeTagEvent = (TagEvent) event;
                    switch (changeTagEvent.action) {
                        case REMOVE:
                            // Unchecks only the first tag equal to the event's tag, then stops.
                            if (null != tags && !tags.isEmpty()) {
                                for (ResumeTag userTag : tags) {
                                    if (userTag.equals(((TagEvent) event).tag)) {
                                        userTag.isChecked = false;
                                        break;
                                    }
                                }
                                // Only the page the user sees redraws now; others refresh in
                                // onBecomeVisible.
                                if (getUserVisibleHint()) {
                                    getDelegate().refreshList();
                                }
                            }
                            break;
                        case ADD:
                            if (null != tags && !tags.isEmpty()) {
                                for (ResumeTag userTag : tags) {
                                    // Marks the first equal tag as checked.
                                    if (userTag.equals(((TagEvent) event).tag)) {
                                        userTag.isChecked = true;
                                        ((TagEvent) event).tag.transFer(userTag);
                                        break;
                                    }
                                }
                                if (getUserVisibleHint()) {
                                    ((MainActivityV2) getActivity()).currentFragment();
                                    getDelegate().refreshList();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // Failures are logged and not rethrown, so one bad event does not stop later
                // events.
                e.printStackTrace();

            }
        }
    }

    @Override
    public TagGridFragment.TagGridView createController() {
        // The grid delegate obtains this controller through its host.
        return new TagGridEmptyCallback(this);
    }

    @Override
    protected Class<? extends TagGridFragment> getDelegateClass() {
        return TagGridFragment.class;
    }
}
