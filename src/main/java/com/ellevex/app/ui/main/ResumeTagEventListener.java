/*
 * Applies filter tag changes from the event bus to MainActivityV2's current request and then
 * re-runs the count. Adding keeps the tag list free of duplicates and stamps the tag with the
 * current user before storing it. Removing drops the tag if it is present.
 */
package com.ellevex.app.ui.main;

import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.TagEvent;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.ResumeTag;

class ResumeTagEventListener implements EventBus.EventListener<TagEvent> {
    final MainActivityV2 activity;

    ResumeTagEventListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(TagEvent resumeTagEvent) {
        // Locks on the event instance itself, so only handlers working on the same event object
        // are serialized.
        synchronized (resumeTagEvent) {
            ResumeTag tag = resumeTagEvent.tag;
            // Tracked for every event, whatever its action.
            EventTracker.trackEvent(activity.getApplicationContext(), EventType.MAIN_FILTER);
            switch (resumeTagEvent.action) {
                case ADD:
                    // contains relies on ResumeTag equality, so a tag already present is neither
                    // restamped nor added twice.
                    if (!activity.request.resumeTags.contains(tag)) {
                        tag.setUserId(SettingsStore.getCurrentUser(activity.getApplication()));
                        activity.request.resumeTags.add(tag);
                    }
                    break;
                case REMOVE:
                    if (activity.request.resumeTags.contains(tag)) {
                        activity.request.resumeTags.remove(tag);
                    }
                    break;
            }
            // Runs for any action, including ones that neither case matches.
            activity.currentFragment();
        }
    }
}
