package com.ellevex.app.ui.resume.select;

import static com.ellevex.app.ui.resume.edit.ResumeEditTest.click;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.load;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.open;
import static com.ellevex.app.ui.resume.edit.ResumeEditTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.data.event.IndustryEvent;
import com.ellevex.data.usecase.UseCaseProvider;
import com.ellevex.data.util.SettingsStore;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The job function (ResumeActivity code 100010) and industry (100011) pickers, opened from the job
 * intention editor, over the files the app downloads at start.
 */
public class SelectTest extends AppTestCase {

    @Test
    public void picksJobFunction() throws Exception {
        ResumeActivity editor = openEditor(true);
        ResumeActivity picker = openPicker(editor, 4);
        EditText search = picker.findViewById(R.id.item_search_edit);
        search.requestFocus();
        search.setText("产品");
        RecyclerView list = picker.findViewById(R.id.recyclerView2);
        // Only positions match, not the function "产品" itself, with the keyword highlighted.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView title = row(list, 0).findViewById(R.id.list_item_title);
        assertEquals("产品经理", title.getText().toString());
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        assertEquals("产品", ((TextView) row(list, 0).findViewById(R.id.list_item_subtitle)).getText().toString());
        row(list, 0).performClick();
        waitFor(picker::isFinishing);
        assertEquals("产品经理", field(editor, 4));
    }

    @Test
    public void picksUpToThreeIndustries() throws Exception {
        ResumeActivity editor = openEditor(true);
        ResumeActivity picker = openPicker(editor, 5);
        RecyclerView list = picker.findViewById(R.id.recyclerView2);
        // The file's first entry ("不限") is not offered.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        chip(list, 0, 0).performClick();
        chip(list, 0, 2).performClick();
        chip(list, 1, 0).performClick();
        chip(list, 2, 0).performClick();
        assertEquals("最多选择3个行业", ShadowToast.getTextOfLatestToast());
        assertFalse(chip(list, 2, 0).isChecked());
        assertEquals("3/3", ((TextView) picker.findViewById(R.id.item_resume_count)).getText().toString());
        shadowOf(picker).clickMenuItem(R.id.menu_resume_select);
        waitFor(picker::isFinishing);
        // The editor's row shows the picks (longer than the salary rows' limit) and saves them.
        assertEquals("互联网/电子商务/IT服务/银行", field(editor, 5));
        click(editor.findViewById(R.id.save_button));
        waitFor(editor::isFinishing);
        JsonArray saved = call("GET", "/sr/api/v1/resume/" + resumeId + "/", null).getAsJsonObject("data")
                .getAsJsonArray("expectindustries");
        assertEquals(3, saved.size());
        assertEquals("银行", saved.get(2).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void industryPickerWaitsForDataAndClosesWithoutPicks() throws Exception {
        ResumeActivity editor = openEditor(false);
        ResumeActivity early = openPicker(editor, 5);
        waitFor(() -> "数据还在初始化,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        early.finish();
        downloadFiles();
        List<IndustryEvent> posted = new ArrayList<>();
        ApiRepositories.getEventBus().register(IndustryEvent.class, posted::add);
        // The file downloaded in this run is read, and every opening offers the same list.
        for (int i = 0; i < 2; i++) {
            ResumeActivity picker = openPicker(editor, 5);
            RecyclerView list = picker.findViewById(R.id.recyclerView2);
            waitFor(() -> list.getAdapter().getItemCount() == 4);
            assertEquals("互联网/IT", ((TextView) row(list, 0).findViewById(R.id.item_resume_parent)).getText().toString());
            chip(list, 0, 0).performClick();
            chip(list, 0, 0).performClick();
            // With no pick left, confirming closes the screen and posts nothing.
            shadowOf(picker).clickMenuItem(R.id.menu_resume_select);
            waitFor(picker::isFinishing);
            assertTrue(posted.isEmpty());
        }
    }

    private String resumeId;

    /** Signs in, creates a résumé and opens its job intention editor, after the start's download if asked. */
    private ResumeActivity openEditor(boolean download) throws Exception {
        signIn();
        resumeId = call("POST", "/sr/api/v1/resume/", "chinesename=张三&mobile=13912345678&gender=1")
                .getAsJsonObject("data").get("id").getAsString();
        if (download) {
            downloadFiles();
        }
        return open(ResumeActivity.newUserResumeDetailIntent(app, load(resumeId)));
    }

    /** Runs the start's resource update and waits until both picker files are stored whole. */
    private void downloadFiles() {
        UseCaseProvider.updateResourceUseCase().refresh();
        waitFor(() -> stored("industry.json") && stored("function.json"));
    }

    private boolean stored(String name) {
        try {
            File file = new File(SettingsStore.getStringPref(app, name, ""));
            return file.isFile() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim().endsWith("]");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Taps the editor row that opens a picker and opens the picker it starts. */
    private ResumeActivity openPicker(ResumeActivity editor, int position) {
        click(row(editor.findViewById(R.id.recyclerView2), position).findViewById(R.id.item_edit_item_content));
        return open(nextStarted());
    }

    private static String field(ResumeActivity editor, int position) {
        return ((TextView) row(editor.findViewById(R.id.recyclerView2), position)
                .findViewById(R.id.item_edit_item_content)).getText().toString();
    }

    /** The chip of one child industry; rows are rebound after every check, so it is looked up anew. */
    private static CheckBox chip(RecyclerView list, int position, int index) {
        ViewGroup flow = row(list, position).findViewById(R.id.item_resume_flow);
        return (CheckBox) ((ViewGroup) flow.getChildAt(index)).getChildAt(0);
    }
}
