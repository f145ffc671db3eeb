/*
 * Drives the user's tag page in ProfileActivity through renaming, deleting and opening a tag,
 * checking each effect against the server's tag list. Tags are created through backend calls
 * before the page is built, and rows are found by walking the fragment container down to its list.
 * Rename and delete each open a dialog, whose buttons are pressed through ShadowDialog's latest
 * dialog. This means each action must be followed straight away by its dialog step, before another
 * dialog opens.
 */
package com.ellevex.app.ui.resumetag;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.profile.ProfileActivity;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.domain.requester.ResumeRequest;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * "My tags" (ProfileActivity's tag page) against the backend stand-in.
 */
public class ResumeTagFragmentTest extends AppTestCase {

    /**
     * The extra intent opens the tag page in the frame container.
     */
    private Activity tags() {
        return Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newExtraIntent(app)).setup().get();
    }

    private String newTag(String name) throws Exception {
        // Returns the id the server gave the new tag, which opening a tag later passes on as its
        // label filter.
        return call("POST", "/sr/api/v1/resume/label/", "name=" + name).getAsJsonObject("data").get("id").getAsString();
    }

    /** The tag names the stand-in holds for the user, joined with ",". */
    private String serverTags() throws Exception {
        StringBuilder names = new StringBuilder();
        for (JsonElement e : call("GET", "/sr/api/v1/resume/label/", null).getAsJsonObject("data").getAsJsonArray("results")) {
            // Joins names with "," in the server's order, so the assertions check both the set of
            // tags and their order.
            names.append(names.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("name").getAsString());
        }
        return names.toString();
    }

    /** The row showing a tag, once the list has drawn it; null until then. */
    private static View row(Activity activity, String name) {
        // The list sits inside the fragment in the frame container, so it is found by searching
        // rather than by id; until it exists the loop returns null.
        RecyclerView list = findList(activity.findViewById(R.id.frame_container));
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The row text is matched with endsWith, so any text before the tag name still
            // matches.
            if (((TextView) row.findViewById(R.id.content)).getText().toString().endsWith(name)) {
                return row;
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        // Depth-first; the first RecyclerView found under the view is returned.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void renameTo(Activity activity, String from, String to) {
        // The second option button opens the rename dialog with the current name in its field.
        row(activity, from).findViewById(R.id.resume_option2).performClick();
        // Taken right after the click, so the latest dialog is the one this tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_name)).setText(to);
        dialog.findViewById(R.id.dialog_accept_view).performClick();
    }

    @Test
    public void listRenameDeleteAndOpenResumes() throws Exception {
        signIn();
        newTag("Java");
        String go = newTag("Go");
        Activity activity = tags();
        waitFor(() -> row(activity, "Java") != null && row(activity, "Go") != null);

        renameTo(activity, "Java", "Kotlin");
        waitFor(() -> row(activity, "Kotlin") != null);
        // The renamed tag keeps its position ahead of "Go" on the server.
        assertEquals("Kotlin,Go", serverTags());

        row(activity, "Kotlin").findViewById(R.id.resume_option1).performClick();
        // The first option asks for confirmation; accepting it deletes the tag on the server and
        // removes its row.
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_readsure).performClick();
        waitFor(() -> row(activity, "Kotlin") == null);
        assertEquals("Go", serverTags());

        row(activity, "Go").findViewById(R.id.click_area).performClick();
        Intent next = nextStarted();
        assertEquals(ResumeActivity.class.getName(), next.getComponent().getClassName());
        // Opening a tag starts a résumé search whose request carries that tag's id as its labels.
        assertEquals(go, ((ResumeRequest) next.getSerializableExtra("REQUESTKEY")).getLabels());
    }

    @Test
    public void refusedRenameAndCancelledDeleteKeepTags() throws Exception {
        signIn();
        newTag("Java");
        newTag("Go");
        Activity activity = tags();
        waitFor(() -> row(activity, "Go") != null);

        // Renaming to a name another tag already has is refused with a toast.
        renameTo(activity, "Go", "Java");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("标签已存在"));
        // The refused name is not kept: renaming again starts from "Go".
        Thread.sleep(600); // ViewUtils.isRepeatedClick drops a second tap within 500 ms
        row(activity, "Go").findViewById(R.id.resume_option2).performClick();
        // Reopening the rename dialog shows the tag's name as the server still holds it.
        assertEquals("Go", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        row(activity, "Go").findViewById(R.id.resume_option1).performClick();
        // Cancelling the delete dialog leaves both tags on the server in their original order.
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_readcancel).performClick();
        assertEquals("Java,Go", serverTags());
    }
}
