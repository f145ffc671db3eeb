/*
 * Drives ProfileActivity, built with newProfileIntent or one of its list intents, against the test
 * backend. Tests seed résumés, labels, stars and remarks through call() or a raw OkHttp PATCH,
 * build the activity and wait for its views to load. They then check rows, started intents or the
 * server's stored user. signInId returns the current user's id from SettingsStore, so rename and
 * avatar results can be read back from the user endpoint.
 */
package com.ellevex.app.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.settings.SettingsActivity;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The profile page and the résumé lists ProfileActivity hosts, against the backend stand-in.
 */
public class ProfileActivityTest extends AppTestCase {

    private String signInId() throws Exception {
        signIn();
        return SettingsStore.getCurrentUser(app);
    }

    /**
     * Returns the new résumé's id from the response's data object, for later requests that name
     * that résumé.
     */
    private String newResume(String name) throws Exception {
        return call("POST", "/sr/api/v1/resume/", "chinesename=" + name).getAsJsonObject("data").get("id").getAsString();
    }

    private Activity profile() {
        return Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newProfileIntent(app)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the name as the server stores it, to confirm a rename reached the backend and not only
     * the screen.
     */
    private String serverName(String id) throws Exception {
        return call("GET", "/uc/api/v1/user/" + id + "/", null).getAsJsonObject("data").get("name").getAsString();
    }

    /** Types a name into the edit dialog the name row opens and confirms it. */
    private void rename(Activity activity, String name) {
        activity.findViewById(R.id.user_name).performClick();
        // The dialog is taken right after the click, so the name row has to show it synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_name)).setText(name);
        dialog.findViewById(R.id.dialog_accept_view).performClick();
    }

    @Test
    public void profileShowsCountsUserAndRows() throws Exception {
        signIn();
        String id = newResume("张三");
        call("POST", "/sr/api/v1/resume/label/", "name=Java&resume=" + id);
        // One label is tied to the résumé and one is not, and the count must read 2, so both kinds
        // count; nothing is starred yet, so the starred count is 0.
        call("POST", "/sr/api/v1/resume/label/", "name=Go");
        Activity activity = profile();
        waitFor(() -> text(activity, R.id.label_count).equals("2") && text(activity, R.id.user_name).startsWith("Tester"));
        assertEquals("0", text(activity, R.id.stared_count));

        // Each pair maps a row's view id to the TYPE constant that the intent started by tapping
        // it must carry.
        int[][] rows = {{R.id.action_tablets, ProfileActivity.TYPE_RESUME},
                {R.id.setting_settings, ProfileActivity.TYPE_RESUME_DETAIL},
                {R.id.layout_label, ProfileActivity.TYPE_RESUME_TAG}};
        for (int[] row : rows) {
            activity.findViewById(row[0]).performClick();
            assertEquals(row[1], nextStarted().getIntExtra("ProfileActivity_TYPE", 0));
        }
        // These three rows all open SettingsActivity, while the help header opens a
        // WebViewActivity.
        for (int row : new int[]{R.id.setting_edit_help, R.id.layout_address, R.id.header_about}) {
            activity.findViewById(row).performClick();
            assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        activity.findViewById(R.id.header_help).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("WebViewActivity"));
    }

    @Test
    public void renameUser() throws Exception {
        String id = signInId();
        Activity activity = profile();
        waitFor(() -> text(activity, R.id.user_name).startsWith("Tester"));
        rename(activity, "Ann");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The name row shows the name followed by two spaces and more text, so only the prefix is
        // checked.
        assertTrue(text(activity, R.id.user_name).startsWith("Ann  "));
        assertEquals("Ann", serverName(id));
    }

    @Test
    public void changeAvatarFromGallery() throws Exception {
        String id = signInId();
        Activity activity = profile();
        waitFor(() -> text(activity, R.id.user_name).startsWith("Tester"));
        activity.findViewById(R.id.header_photo).performClick();
        // The photo popup's second choice must start a GET_CONTENT pick for a result, which the
        // test then answers.
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.selector_pictures_second_choice).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // The picked file is named me.jpg, and the stored url must end in /me.jpg, so the upload
        // has to keep the file's name.
        File photo = new File(app.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = call("GET", "/uc/api/v1/user/" + id + "/", null).getAsJsonObject("data").get("url").getAsString();
        assertTrue(url, url.endsWith("/me.jpg"));
    }

    @Test
    public void favouritesListStarredResumes() throws Exception {
        signIn();
        String starred = newResume("收藏甲");
        newResume("普通乙");
        // Stars one résumé with a JSON PATCH sent straight to the backend's port, carrying the
        // signed-in user's token in the Authorization header.
        Request patch = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/sr/api/v1/resume/" + starred + "/")
                .header("Authorization", "Token " + CacheManager.getInstance(app).getTokenStore().find(null).accessToken)
                .patch(RequestBody.create(MediaType.parse("application/json"), "{\"stared\":true}")).build();
        new OkHttpClient().newCall(patch).execute().close();
        Activity activity = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newResumeIntent(app)).setup().get();
        View root = activity.findViewById(R.id.frame_container);
        // The favourites list must show the starred résumé and never the plain one.
        waitFor(() -> shows(root, "收藏甲"));
        assertTrue(!shows(root, "普通乙"));

        // Un-starred from its row (job 20).
        root.findViewById(R.id.collect).performClick();
        // Polls the server until the résumé's stared field is false; a request error is rethrown
        // as an AssertionError so it fails the test.
        waitFor(() -> {
            try {
                return !call("GET", "/sr/api/v1/resume/" + starred + "/", null).getAsJsonObject("data").get("stared").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void remarkedListsResumesWithRemarks() throws Exception {
        signIn();
        String remarked = newResume("备注甲");
        newResume("普通乙");
        // A type=0 info entry with a description marks the résumé as remarked, and the remarks
        // list must show only that one.
        call("POST", "/sr/api/v1/resume/info/", "resume=" + remarked + "&type=0&description=聊过");
        Activity activity = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newResumeDetailIntent(app)).setup().get();
        View root = activity.findViewById(R.id.frame_container);
        waitFor(() -> shows(root, "备注甲"));
        assertTrue(!shows(root, "普通乙"));
    }
}
