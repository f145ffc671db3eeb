/*
 * Acts on the user's answer to the promotional image dialog. A confirmed answer is tracked and
 * then opens the activity's jump URL, outside the app or in the in-app web view. A declined answer
 * does nothing.
 */
package com.ellevex.app.ui.main;

import android.content.Intent;
import android.net.Uri;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.data.usecase.UseCaseProvider;
import com.ellevex.domain.model.AppActivity;

import rx.functions.Action1;

class AppActivityClickCallback implements Action1<Boolean> {
    final AdLoadCallback owner;
    final AppActivity activity;

    AppActivityClickCallback(AdLoadCallback owner, AppActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void call(Boolean confirmed) {
        if (confirmed) {
            UseCaseProvider.trackerUseCase().request(activity);
            // Only the exact type "ad" goes to an external viewer through ACTION_VIEW. Every other
            // type, including unknown ones, opens the in-app web view with the name, share URL,
            // title and description.
            if (activity.type.equals("ad")) {
                owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.jumpUrl)));
            } else {
                ActivityNavigator.openWebViewWithShare(owner.activity, activity.jumpUrl, activity.name, activity.shareUrl, activity.title, activity.desc);
            }
        }
    }
}
