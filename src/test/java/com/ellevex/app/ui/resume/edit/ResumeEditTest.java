/*
 * Checks the résumé editor, code 100001, and the tag picker it opens, code 100015. It also holds
 * the static helpers shared by the other editor tests. Those helpers open an editor, reach a
 * RecyclerView row by position with a forced layout, type into a row's field, turn picker wheels
 * and confirm the latest dialog. Fields of this editor are set by position: 1 name, 2 mobile, 5
 * gender, 10 current organisation, 12 tags, 13 the save button. Clicks through click() are spaced
 * by 550 ms to pass the app's 500 ms repeat-tap check.
 */
package com.ellevex.app.ui.resume.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.UserResume;
import com.google.gson.JsonObject;

import app.resume.repository.ResumeRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The résumé editor (ResumeActivity code 100001) and the tag picker (100015) against the stand-in.
 */
public class ResumeEditTest extends AppTestCase {

    @Test
    public void createsResumeWithBasicInfo() throws Exception {
        signIn();
        // Creates the tag on the backend so the tag picker has it to list.
        call("POST", "/sr/api/v1/resume/label/", "name=Java");
        ResumeActivity a = open(ResumeActivity.newUserResumeIntent(app, null));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        type(list, 1, "张三");
        type(list, 2, "13900000000");
        // Opening the gender row and confirming with the wheel untouched saves gender "1".
        row(list, 5).findViewById(R.id.item_edit_item_content).performClick();
        confirm();
        pickTag(list, "Java");
        save(list);
        waitFor(a::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // This is the only résumé, so it is the first result.
        JsonObject saved = call("GET", "/sr/api/v1/resume/", null).getAsJsonObject("data")
                .getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("张三", saved.get("chinesename").getAsString());
        assertEquals("13900000000", saved.get("mobile").getAsString());
        assertEquals("1", saved.get("gender").getAsString());
        // The tag picked for the new résumé is saved with it.
        assertEquals("Java", call("GET", "/sr/api/v1/resume/" + saved.get("id").getAsString() + "/", null).getAsJsonObject("data")
                .getAsJsonArray("labels").get(0).getAsJsonObject().get("name").getAsString());
        // No city was picked (the editor sends 0): the place reads as unknown, not as a city "0".
        assertEquals("未知地区", ((ResumeRepository) ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC))
                .getResume(saved.get("id").getAsString()).toBlocking().first().adress.getKey());
    }

    @Test
    public void saveNeedsNameAndPhone() throws Exception {
        signIn();
        ResumeActivity a = open(ResumeActivity.newUserResumeIntent(app, null));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        save(list);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(list, 1, "张三");
        save(list);
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Neither refused save created a résumé.
        assertEquals(0, call("GET", "/sr/api/v1/resume/", null).getAsJsonObject("data").get("count").getAsInt());
    }

    @Test
    public void editsExistingResume() throws Exception {
        signIn();
        String id = createResume("chinesename=张三&mobile=13912345678&gender=1");
        ResumeActivity a = open(ResumeActivity.newUserResumeIntent(app, load(id)));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        type(list, 10, "Acme");
        save(list);
        waitFor(a::isFinishing);
        JsonObject saved = call("GET", "/sr/api/v1/resume/" + id + "/", null).getAsJsonObject("data");
        assertEquals("Acme", saved.get("currentorg").getAsString());
        assertEquals("张三", saved.get("chinesename").getAsString());
        // The count stays 1: editing changed the résumé in place.
        assertEquals(1, call("GET", "/sr/api/v1/resume/", null).getAsJsonObject("data").get("count").getAsInt());

        // A number longer than the field takes (11) opens cut to that length.
        String longNumber = createResume("chinesename=李四&mobile=0086-13912345678");
        RecyclerView other = open(ResumeActivity.newUserResumeIntent(app, load(longNumber))).findViewById(R.id.recyclerView2);
        // The field holds 11 characters, so "0086-13912345678" opens as its first 11,
        // "0086-139123".
        assertEquals("0086-139123", ((TextView) row(other, 2).findViewById(R.id.item_edit_item_content)).getText().toString());
    }

    @Test
    public void keepsDraftAndReopensIt() throws Exception {
        signIn();
        ResumeActivity a = open(ResumeActivity.newUserResumeIntent(app, null));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        type(list, 1, "李四");
        // Going back with unsaved input asks first; confirm() keeps the input as a draft.
        a.onBackPressed();
        confirm();
        assertTrue(a.isFinishing());
        // The home shortcut opens the editor with UserSession.getResume.
        ResumeActivity b = open(ResumeActivity.newUserResumeIntent(app, UserSession.getInstance().getResume(app)));
        RecyclerView list2 = b.findViewById(R.id.recyclerView2);
        assertEquals("李四", ((TextView) row(list2, 1).findViewById(R.id.item_edit_item_content)).getText().toString());
        type(list2, 2, "13900000001");
        save(list2);
        waitFor(b::isFinishing);
        // Saving the draft clears it from the session.
        assertEquals(null, UserSession.getInstance().getResume(app));
    }

    @Test
    public void picksTagsForResume() throws Exception {
        signIn();
        String id = createResume("chinesename=张三&mobile=13912345678&gender=1");
        call("POST", "/sr/api/v1/resume/label/", "name=Java");
        ResumeActivity a = open(ResumeActivity.newUserResumeIntent(app, load(id)));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        pickTag(list, "Java");
        save(list);
        waitFor(a::isFinishing);
        JsonObject saved = call("GET", "/sr/api/v1/resume/" + id + "/", null).getAsJsonObject("data");
        assertEquals("Java", saved.getAsJsonArray("labels").get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Opens the tag picker from row 12, taps the tag and saves, then waits until row 12 shows the
     * tag's name.
     */
    private void pickTag(RecyclerView list, String name) {
        row(list, 12).findViewById(R.id.item_edit_item_content).performClick();
        // The picker is a separate ResumeActivity started by row 12, opened from the intent it
        // sent.
        ResumeActivity picker = open(nextStarted());
        View other = picker.findViewById(R.id.other_view);
        // The picker loads its tags asynchronously, so the wait holds until the name is there.
        waitFor(() -> find(other, name) != null);
        find(other, name).performClick();
        picker.findViewById(R.id.save).performClick();
        // Saving in the picker asks first; after confirming, the picker finishes and hands the tag
        // back to the editor.
        confirm();
        assertTrue(picker.isFinishing());
        waitFor(() -> name.equals(((TextView) row(list, 12).findViewById(R.id.item_edit_item_content)).getText().toString()));
    }

    private String createResume(String form) throws Exception {
        return call("POST", "/sr/api/v1/resume/", form).getAsJsonObject("data").get("id").getAsString();
    }

    /** The résumé as the detail screen hands it to the editor. */
    public static UserResume load(String id) {
        // Fetches the résumé through the logic repository, blocking for the first emission, then
        // maps it to the UserResume the editor intents take.
        return ModelMapper.toUserResume(((ResumeRepository) ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC))
                .getResume(id).toBlocking().first());
    }

    public static ResumeActivity open(Intent intent) {
        // visible() attaches the activity's window, so views can take focus and lay out.
        ResumeActivity a = Robolectric.buildActivity(ResumeActivity.class, intent).setup().visible().get();
        waitFor(() -> true);
        return a;
    }

    private static void save(RecyclerView list) {
        // Row 13 holds the save button; it goes through click(), so repeated saves in one test are
        // spaced by 550 ms.
        click(row(list, 13).findViewById(R.id.btn_save_resume));
    }

    /** Clicks on one view within 500 ms (wall clock) of the last are dropped as repeats. */
    public static void click(View view) {
        try {
            // 550 ms is just over the 500 ms in which a second click on one view is dropped.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Turns the wheels of the latest picker dialog to the given indexes and confirms. */
    static void pick(int... values) {
        // Wheels are collected depth-first from the latest dialog, so values[0] turns the first
        // wheel in view order. Fewer values than wheels leave the rest as they are; more values
        // throw IndexOutOfBoundsException.
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            // Each value is an index counted from the wheel's minimum: 0 keeps the lowest value.
            wheels.get(i).setValue(wheels.get(i).getMinValue() + values[i]);
        }
        confirm();
    }

    /**
     * Does not descend into a NumberPicker, so only whole wheels are collected and not their inner
     * views.
     */
    private static void collect(View root, List<NumberPicker> wheels) {
        if (root instanceof NumberPicker) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), wheels);
            }
        }
    }

    public static View row(RecyclerView list, int position) {
        // Measuring and laying out with a fixed 1080 by 10000 box gives the list a size, so it
        // binds rows without a real window layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        list.scrollToPosition(position);
        // A second layout after the scroll binds the row at the target position; without it
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(RecyclerView list, int position, String text) {
        EditText edit = row(list, position).findViewById(R.id.item_edit_item_content);
        // Clearing and then requesting focus makes the field gain focus afresh before its text
        // changes.
        edit.clearFocus();
        edit.requestFocus();
        edit.setText(text);
    }

    /** Confirms the latest dialog: a picker's "确定" or a message dialog's right button. */
    static void confirm() {
        // Picker dialogs are AlertDialogs confirmed with their positive button; the app's own
        // message dialogs have an R.id.ok button instead.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.ok).performClick();
        }
        // Idling the main looper runs work posted by the confirm before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first text view whose text equals the given text exactly; unlike
     * a visibility check, it also finds hidden views. Returns null when none matches.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
