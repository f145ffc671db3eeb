/*
 * Hosts a ResumeTagDelegate on a tag list handed in through the fragment arguments, and keeps its
 * checked flags in step with TagEvents from the event bus. putUserTags writes the list under the
 * key that onCreate reads, and mergeSavedState builds the fragment with that bundle as its
 * arguments. onViewCreated then passes the list to the delegate and registers for TagEvent. Each
 * event sets the isChecked flag on matching options in place, and the delegate redraws at once
 * when visible or otherwise on the next onBecomeVisible.
 */
package com.ellevex.app.ui.resumetag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.TagEvent;
import com.ellevex.domain.model.ResumeTag;

import java.io.Serializable;
import java.util.List;

public class UserTagOtherFragment extends DelegateFragment<ResumeTagDelegate, ResumeTagDelegate.TagListContract> {

    protected List<ResumeTag> userTags;

    /**
     * Stored under the key onCreate reads from the arguments. The list must be Serializable, or the cast
     * throws.
     */
    public static void putUserTags(Bundle outState, List<ResumeTag> data) {
        outState.putSerializable("UserTagOtherFragment_DATA", (Serializable) data);
    }

    public static UserTagOtherFragment mergeSavedState(Bundle savedState) {
        UserTagOtherFragment fragment = new UserTagOtherFragment();
        // The bundle itself becomes the arguments, and onCreate reads the tag list from it.
        fragment.setArguments(savedState);
        return fragment;
    }


    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        getDelegate().refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle savedState = getArguments();
        this.userTags = (List<ResumeTag>) savedState.getSerializable("UserTagOtherFragment_DATA");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate keeps this same list, so later in-place flag changes appear on refresh.
        getDelegate().onDataReceived(userTags);
        registerEventListener(TagEvent.class);
    }

    @Override
    public ResumeTagDelegate.TagListContract createController() {
        return new UserTagFragmentCallback(this);
    }

    @Override
    protected Class<? extends ResumeTagDelegate> getDelegateClass() {
        return ResumeTagDelegate.class;
    }

    @Override
    protected void onEvent(final EventBus.Event event) {
        if (event instanceof TagEvent) {
            try {
                synchronized (event) {
                    TagEvent resumeEvent = (TagEvent) event;
                    switch (resumeEvent.action) {
                        case ADD:
                            for (ResumeTag userTag : userTags) {
                                updateChecked(((TagEvent) event).tag, userTag.opts, true);
                            }
                            // A page that is not visible is not redrawn here; onBecomeVisible
                            // refreshes it when it is shown.
                            if (getUserVisibleHint()) {
                                getDelegate().refresh();
                            }
                            break;
                        case REMOVE:
                            if (userTags != null && !userTags.isEmpty()) {
                                for (ResumeTag userTag : userTags) {
                                    updateChecked(((TagEvent) event).tag, userTag.opts, false);
                                }
                                if (getUserVisibleHint()) {
                                    getDelegate().refresh();
                                }
                            }

                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateChecked(ResumeTag resumeTag, List<ResumeTag> opts, boolean value) {
        if (opts == null || opts.isEmpty())
            return;
        for (ResumeTag opt : opts) {
            // Only the first option in this group that equals the event's tag is changed; for
            // example, a tag listed twice in one group has just its first copy updated.
            if (opt.equals(resumeTag)) {
                opt.isChecked = value;
                return;
            }
        }
    }
}
