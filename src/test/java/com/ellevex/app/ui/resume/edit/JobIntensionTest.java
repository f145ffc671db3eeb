/*
 * Checks two editors that open on a résumé loaded with ResumeEditTest.load and save with the
 * save_button view. The job-intention editor, code 100007, is tested for a full save and for
 * refused salary formats. The contact editor, code 100009, is tested for the e-mail check. Fields
 * are set by row position through the shared helpers, and results are read back from the backend.
 */
package com.ellevex.app.ui.resume.edit;

import static com.ellevex.app.ui.resume.edit.ResumeEditTest.click;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.pick;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.load;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.open;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.row;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.data.usecase.UseCaseProvider;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The job intention (ResumeActivity code 100007) and contact (100009) editors against the stand-in.
 */
public class JobIntensionTest extends AppTestCase {

    @Test
    public void editsJobIntention() throws Exception {
        signIn();
        String id = createResume();
        // The area picker reads the city file the app downloads at start.
        UseCaseProvider.updateResourceUseCase().refresh();
        waitFor(() -> UserSession.getInstance().hasAreaData());
        ResumeActivity a = open(ResumeActivity.newUserResumeDetailIntent(app, load(id)));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        row(list, 0).findViewById(R.id.item_edit_item_content).performClick();
        // Row 0 has one wheel; index 1 is saved as jobsearchstatus 1.
        pick(1);
        // Row 1 is saved as salary and row 2 as expectsalarydetail.
        type(list, 1, "12");
        type(list, 2, "20.5");
        row(list, 3).findViewById(R.id.item_edit_item_content).performClick();
        // Row 3 picks a place: index 2 in the outer city list, index 0 in its inner list, matched
        // below against the session's city list.
        pick(2, 0);
        click(a.findViewById(R.id.save_button));
        waitFor(a::isFinishing);
        assertEquals("成功!", ShadowToast.getTextOfLatestToast());
        JsonObject saved = call("GET", "/sr/api/v1/resume/" + id + "/", null).getAsJsonObject("data");
        assertEquals("12", saved.get("salary").getAsString());
        assertEquals("20.5", saved.get("expectsalarydetail").getAsString());
        assertEquals(1, saved.get("jobsearchstatus").getAsInt());
        assertEquals(UserSession.getInstance().getCityList().get(2).get(0).getName(),
                saved.getAsJsonArray("expectlocations").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void rejectsBadSalary() throws Exception {
        signIn();
        String id = createResume();
        ResumeActivity a = open(ResumeActivity.newUserResumeDetailIntent(app, load(id)));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        // "12.55" and "12345" are both refused with the same toast, while "12" and "20.5" save in
        // the test above.
        type(list, 2, "12.55");
        click(a.findViewById(R.id.save_button));
        assertEquals("薪资格式不合法", ShadowToast.getTextOfLatestToast());
        type(list, 2, "12345");
        click(a.findViewById(R.id.save_button));
        assertEquals("薪资格式不合法", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void editsContactAndChecksEmail() throws Exception {
        signIn();
        String id = createResume();
        ResumeActivity a = open(ResumeActivity.newUserResumeSummaryIntent(app, load(id)));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        // In the contact editor row 0 is the mobile number and row 1 the e-mail.
        type(list, 0, "13700000000");
        type(list, 1, "not-an-email");
        click(a.findViewById(R.id.save_button));
        // An address without the e-mail form is refused and the editor stays open.
        assertEquals("邮箱不合法", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(list, 1, "zhang@example.com");
        click(a.findViewById(R.id.save_button));
        waitFor(a::isFinishing);
        JsonObject saved = call("GET", "/sr/api/v1/resume/" + id + "/", null).getAsJsonObject("data");
        assertEquals("zhang@example.com", saved.get("privateemail").getAsString());
        assertEquals("13700000000", saved.get("mobile").getAsString());
    }

    private String createResume() throws Exception {
        return call("POST", "/sr/api/v1/resume/", "chinesename=张三&mobile=13912345678&gender=1")
                .getAsJsonObject("data").get("id").getAsString();
    }
}
