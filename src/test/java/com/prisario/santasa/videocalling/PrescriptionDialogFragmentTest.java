/*
 * Tests of the prescription dialog the doctor, signed in as "21", opens from call options with
 * prescription status "1". questions finds the dialog fragment by tag and waits until its four
 * questions are loaded and the first row is bound, diagnosis reads that first row's text field,
 * and confirm taps a button of the latest alert dialog. One test saves answers to the backend's
 * "prescriptions" table, one rebinds rows by hand to check each question keeps its own answer, and
 * one cancels answers inside the call and expects them back in call options through the call's
 * result.
 */
package com.prisario.santasa.videocalling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The doctor's prescription, saved from call options, or kept from a call when cancelled. */
public class PrescriptionDialogFragmentTest extends StandInHost {

    private CallOptionsActivity options;

    @Before
    public void openCallOptionsAsTheDoctor() {
        // Doctor "21" and the stored doctors make the screen run as the doctor's side of the
        // booking.
        signInAs("21");
        storeDoctors();
        // Status "1" makes the prescription button visible.
        options = Robolectric.buildActivity(CallOptionsActivity.class,
                CallOptionsActivityTest.callOptions("1")).setup().get();
        waitUntil(() -> true);
    }

    /** The question list of the prescription dialog the fragment manager shows, once loaded. */
    private static RecyclerView questions(FragmentManager fragments, String tag) {
        // The dialog fragment is added asynchronously, so the lookup waits for it first.
        waitUntil(() -> fragments.findFragmentByTag(tag) != null);
        Dialog dialog = ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog();
        RecyclerView questions = dialog.findViewById(R.id.question_rv);
        // The backend holds four questions; waiting for row 0 to be bound lets diagnosis read it
        // at once.
        waitUntil(() -> questions.getAdapter().getItemCount() == 4 && questions.findViewHolderForAdapterPosition(0) != null);
        return questions;
    }

    private static EditText diagnosis(RecyclerView questions) {
        // Row 0 is the diagnosis text question; saved answers number from 1, so row 0 is sent as
        // "questions[1]" and row 2 as "questions[3]".
        return questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.que_et);
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void answersReachSavePrescriptionAndTheButtonHides() {
        options.findViewById(R.id.presc_btn).performClick();
        // The prescription dialog is shown from the child manager of the screen's first fragment,
        // not the activity's own manager.
        FragmentManager fragments = options.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        RecyclerView questions = questions(fragments, "TAG_DIALOG_FRAGMENT_PRESCRIPTION");
        diagnosis(questions).setText("Stable angina");
        // Row 2 may be off screen and unbound, so the list is scrolled and its view holder
        // awaited.
        questions.scrollToPosition(2);
        waitUntil(() -> questions.findViewHolderForAdapterPosition(2) != null);
        RadioGroup followUp = questions.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.onspot_radio_group);
        ((RadioButton) followUp.getChildAt(0)).setChecked(true);
        ((View) questions.getParent()).findViewById(R.id.submit_btn).performClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);

        // The button hides once the save succeeds, so its state is awaited before reading the
        // backend.
        waitUntil(() -> options.findViewById(R.id.presc_btn).getVisibility() == View.GONE);
        JsonObject saved = backend.table("prescriptions").get(0).getAsJsonObject();
        assertEquals("Stable angina", saved.get("questions[1]").getAsString());
        assertEquals("Yes", saved.get("questions[3]").getAsString());
        assertEquals("APT1", saved.get("appointment_id").getAsString());
        RecyclerView files = options.findViewById(R.id.files_rv);
        // The save also adds a second entry to the screen's file list, raising the count from 1 to
        // 2.
        waitUntil(() -> files.getAdapter().getItemCount() == 2);
    }

    /** Binds a row to the question at the position, as the list does when it reuses the row. */
    @SuppressWarnings("unchecked")
    private static View reuse(RecyclerView.ViewHolder row, RecyclerView questions, int position) {
        // The cast is unchecked because getAdapter returns a wildcard type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = questions.getAdapter();
        // onViewRecycled then bindViewHolder replays what the list does when a row is reused for
        // another position, so any listener from the old binding must stop writing to the old
        // question.
        adapter.onViewRecycled(row);
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    @Test
    public void reusedRowsShowTheirQuestionsDescriptionAndKeepEachAnswer() {
        // The closing note becomes a second yes/no question, with a description.
        JsonObject note = backend.data.getAsJsonArray("prescription_questions").get(3).getAsJsonObject();
        note.addProperty("qsn_type", "radio");
        note.addProperty("description", "Within a week");
        note.add("options", backend.data.getAsJsonArray("prescription_questions").get(2).getAsJsonObject().get("options"));
        options.findViewById(R.id.presc_btn).performClick();
        FragmentManager fragments = options.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        RecyclerView questions = questions(fragments, "TAG_DIALOG_FRAGMENT_PRESCRIPTION");
        RecyclerView.Adapter<?> adapter = questions.getAdapter();

        // A row made with createViewHolder is detached from the list, so the test alone decides
        // which positions it is bound to.
        RecyclerView.ViewHolder textRow = adapter.createViewHolder(questions, adapter.getItemViewType(0));
        reuse(textRow, questions, 0);
        // One row is bound to position 0 then 1; "Aspirin" typed then cleared must leave question
        // 2 empty, which "questions[2]" = "" checks.
        EditText medicines = reuse(textRow, questions, 1).findViewById(R.id.que_et);
        // The description shows for position 1 after the row was bound to position 0 first.
        assertEquals(View.VISIBLE, textRow.itemView.findViewById(R.id.title_desc).getVisibility());
        medicines.setText("Aspirin");
        medicines.setText("");

        RecyclerView.ViewHolder radioRow = adapter.createViewHolder(questions, adapter.getItemViewType(2));
        ((RadioButton) ((RadioGroup) reuse(radioRow, questions, 3).findViewById(R.id.onspot_radio_group)).getChildAt(1)).setChecked(true);
        ((RadioButton) ((RadioGroup) reuse(radioRow, questions, 2).findViewById(R.id.onspot_radio_group)).getChildAt(0)).setChecked(true);
        reuse(radioRow, questions, 3);
        // The description added to question 4 above shows after the rebinding.
        assertEquals(View.VISIBLE, radioRow.itemView.findViewById(R.id.title_desc).getVisibility());
        ((View) questions.getParent()).findViewById(R.id.submit_btn).performClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);

        // Waits for exactly one saved prescription before reading it.
        waitUntil(() -> backend.table("prescriptions").size() == 1);
        JsonObject saved = backend.table("prescriptions").get(0).getAsJsonObject();
        assertEquals("", saved.get("questions[2]").getAsString());
        assertEquals("Yes", saved.get("questions[3]").getAsString());
        assertEquals("No", saved.get("questions[4]").getAsString());
    }

    @Test
    public void answersCancelledInTheCallComeBackToCallOptions() {
        // Granting audio, camera and storage lets the join tap start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        options.findViewById(R.id.join_room_btn).performClick();
        // The join intent is kept so the call's result can later be delivered back to call
        // options.
        Intent join = shadowOf(options).getNextStartedActivityForResult().intent;
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, join).setup().get();
        // Inside the call the dialog comes from the menu's prescription item and is tagged
        // "prescription_df" in the call's own fragment manager.
        call.showVideoPopup(call.findViewById(R.id.video_popup));
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_prescription));
        diagnosis(questions(call.getSupportFragmentManager(), "prescription_df")).setText("Stable angina");
        ((View) questions(call.getSupportFragmentManager(), "prescription_df").getParent())
                .findViewById(R.id.cancel_btn).performClick();
        // The negative button confirms the cancel; the typed diagnosis is kept.
        confirm(DialogInterface.BUTTON_NEGATIVE);

        // Ending the call sets the result intent that carries the kept answers.
        call.onEndCallClicked(call.findViewById(R.id.video_popup));

        // Delivering the call's result reopens the prescription dialog in call options, prefilled
        // with "Stable angina".
        shadowOf(options).receiveResult(join, Activity.RESULT_OK, shadowOf(call).getResultIntent());
        FragmentManager fragments = options.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        assertEquals("Stable angina", diagnosis(questions(fragments, "TAG_DIALOG_FRAGMENT_PRESCRIPTION")).getText().toString());
    }
}
