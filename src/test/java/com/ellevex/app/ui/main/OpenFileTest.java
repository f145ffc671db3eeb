/*
 * Opens SplashActivity with an ACTION_VIEW intent carrying a résumé text file, either as a file
 * Uri or as a content Uri that only gives a stream, and checks through the backend API what the
 * upload stored. openedResume reads the next started screen's RESUMEID and fetches that résumé, so
 * the assertions compare fields parsed from TEXT with the backend's record. resumeCount confirms
 * that nothing was stored when the file is refused or unreadable. Each case also expects the
 * splash activity to be finishing.
 */
package com.ellevex.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 2: the app opened with a résumé file (VIEW Uri) uploads it and opens the parsed résumé.
 */
public class OpenFileTest extends AppTestCase {
    /**
     * Two labelled lines from which the upload must yield the name and the mobile number that
     * fileIsUploadedAndOpened asserts.
     */
    private static final String TEXT = "姓名：韩梅梅\n电话 13812345678\n";

    /**
     * setup() runs the activity through create, start and resume, so the intent is handled from
     * within this call.
     */
    private ActivityController<SplashActivity> open(Uri uri) {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
    }

    /** The résumé the next started screen shows, as the stand-in has it. */
    private JsonObject openedResume() throws Exception {
        Intent next = nextStarted();
        assertEquals(ResumeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100003, next.getIntExtra("ProfileActivity_Type", 0));
        // The RESUMEID extra picks the record, and the returned data object is what the assertions
        // read.
        return call("GET", "/sr/api/v1/resume/" + next.getStringExtra("RESUMEID") + "/", null).getAsJsonObject("data");
    }

    private int resumeCount() throws Exception {
        return call("GET", "/sr/api/v1/resume/", null).getAsJsonObject("data").get("count").getAsInt();
    }

    @Test
    public void fileIsUploadedAndOpened() throws Exception {
        signIn();
        File file = File.createTempFile("resume", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));

        ActivityController<SplashActivity> splash = open(Uri.fromFile(file));

        JsonObject resume = openedResume();
        assertEquals("韩梅梅", resume.get("chinesename").getAsString());
        assertEquals("13812345678", resume.get("mobile").getAsString());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void contentUriWithoutPathIsCopiedAndUploaded() throws Exception {
        signIn();
        // A provider that gives only a stream, as mail and file-manager apps do.
        Uri uri = Uri.parse("content://com.example.mail.files/attachment/7");
        // Only a stream is registered for this Uri, so there is no file path to read and the bytes
        // must be copied before upload.
        shadowOf(app.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(TEXT.getBytes(StandardCharsets.UTF_8)));

        open(uri);

        assertEquals("韩梅梅", openedResume().get("chinesename").getAsString());
    }

    @Test
    public void privateFilesAreNotUploaded() throws Exception {
        signIn();
        File secret = new File(app.getFilesDir(), "secret.txt");
        Files.write(secret.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        // Also reached through "..", from outside the data folder.
        File outside = new File(app.getApplicationInfo().dataDir).getParentFile();
        String sneaky = outside.getPath() + "/x/../" + new File(app.getApplicationInfo().dataDir).getName() + "/files/secret.txt";

        for (Uri uri : new Uri[]{Uri.fromFile(secret), Uri.parse("file://" + sneaky)}) {
            ActivityController<SplashActivity> splash = open(uri);
            assertTrue(splash.get().isFinishing());
        }
        // Runs pending main-looper work and waits half a second, so any upload or screen start the
        // app posted would have happened before the assertions that none did.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, resumeCount());
    }

    @Test
    public void failedUploadShowsErrorAndCloses() throws Exception {
        signIn();
        // The file is gone by the time the request is written.
        ActivityController<SplashActivity> splash = open(Uri.fromFile(new File("/nonexistent/resume.txt")));

        // Any toast text passes; the test then requires that the activity finishes, no screen
        // starts and no résumé is stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, resumeCount());
    }
}
