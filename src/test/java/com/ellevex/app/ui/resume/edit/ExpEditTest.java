/*
 * Checks the work-experience editor, code 100006, through the shared ResumeEditTest helpers.
 * Fields are filled by row position: 0 start date, 1 end date, 2 organisation, 3 job title. Saving
 * through the toolbar menu either finishes the activity or shows a toast. Adding passes a WorkExp
 * holding only the résumé id, while editing passes an experience loaded through the repository.
 * Results are checked by listing the résumé's experiences on the backend with exps().
 */
package com.ellevex.app.ui.resume.edit;

import static com.ellevex.app.ui.resume.edit.ResumeEditTest.confirm;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.open;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.pick;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.row;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.domain.model.WorkExp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.resume.model.ResumeExperience;
import app.resume.repository.ResumeRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The experience editor (ResumeActivity code 100006) against the stand-in.
 */
public class ExpEditTest extends AppTestCase {

    @Test
    public void addsWorkExperience() throws Exception {
        signIn();
        String id = createResume();
        ResumeActivity a = open(ResumeActivity.newBaseDataIntent(app, new WorkExp(id)));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        row(list, 0).findViewById(R.id.item_edit_item_content).performClick();
        // pick adds each index to its wheel's minimum; the assertions show that 60 and 2 give
        // 2010-03, and 65 and 5 give 2015-06.
        pick(60, 2);
        row(list, 1).findViewById(R.id.item_edit_item_content).performClick();
        pick(65, 5);
        type(list, 2, "Acme");
        type(list, 3, "工程师");
        // Saving is a toolbar menu item here, not a row button as in the résumé editor.
        shadowOf(a).clickMenuItem(R.id.action_save);
        waitFor(a::isFinishing);
        JsonObject exp = exps(id).get(0).getAsJsonObject();
        assertEquals("Acme", exp.get("org").getAsString());
        assertEquals("工程师", exp.get("jobtitle").getAsString());
        assertTrue(exp.get("startedat").getAsString().startsWith("2010-03"));
        assertTrue(exp.get("endedat").getAsString().startsWith("2015-06"));
    }

    @Test
    public void saveChecksChangesDatesAndJobTitle() throws Exception {
        signIn();
        String id = createResume();
        ResumeActivity a = open(ResumeActivity.newBaseDataIntent(app, new WorkExp(id)));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        shadowOf(a).clickMenuItem(R.id.action_save);
        // Saving an untouched form is refused with a toast before any date check.
        assertEquals("您还未添加任何信息", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.item_edit_item_content).performClick();
        // A start year after the end year (65 against 60) is refused with the start-before-end
        // toast.
        pick(65, 0);
        row(list, 1).findViewById(R.id.item_edit_item_content).performClick();
        pick(60, 0);
        shadowOf(a).clickMenuItem(R.id.action_save);
        assertEquals("开始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.item_edit_item_content).performClick();
        // With the end moved to 66 the dates pass, so the next check is the empty job title.
        pick(66, 0);
        shadowOf(a).clickMenuItem(R.id.action_save);
        assertEquals("职位必填", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // None of the refused saves reached the backend.
        assertEquals(0, exps(id).size());
    }

    @Test
    public void editsAndDeletesExperience() throws Exception {
        signIn();
        String id = createResume();
        call("POST", "/sr/api/v1/resume/workexp/", "resume=" + id + "&org=Acme&jobtitle=工程师&startedat=2010-03");
        // Passing the loaded experience makes the editor change that record instead of adding one.
        ResumeActivity a = open(ResumeActivity.newBaseDataIntent(app, loadExp(id)));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        type(list, 2, "Globex");
        shadowOf(a).clickMenuItem(R.id.action_save);
        waitFor(a::isFinishing);
        assertEquals("Globex", exps(id).get(0).getAsJsonObject().get("org").getAsString());

        ResumeActivity b = open(ResumeActivity.newBaseDataIntent(app, loadExp(id)));
        RecyclerView list2 = b.findViewById(R.id.recyclerView2);
        // The delete button is in the last row; confirm() accepts its prompt.
        row(list2, list2.getAdapter().getItemCount() - 1).findViewById(R.id.button).performClick();
        confirm();
        waitFor(b::isFinishing);
        assertEquals(0, exps(id).size());
    }

    /**
     * Fetches page 1 with 10 per page and blocks for the first emission; get(0) throws when the
     * résumé has no experience.
     */
    private static ResumeExperience loadExp(String resumeId) {
        return ((ResumeRepository) ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC))
                .getExperiences(new WorkExp(resumeId), 1, 10).toBlocking().first().get(0);
    }

    private JsonArray exps(String resumeId) throws Exception {
        return call("GET", "/sr/api/v1/resume/workexp/?resume=" + resumeId, null).getAsJsonObject("data")
                .getAsJsonArray("results");
    }

    private String createResume() throws Exception {
        return call("POST", "/sr/api/v1/resume/", "chinesename=张三&mobile=13912345678&gender=1")
                .getAsJsonObject("data").get("id").getAsString();
    }
}
