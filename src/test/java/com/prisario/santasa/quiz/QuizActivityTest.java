/*
 * Opens the questionnaire the way a user does, from the fourth cell of the main screen's "more"
 * grid, then walks its sections and questions. Answers are made through radio, text and checkbox
 * views, and each one is checked in the backend's quiz_answers table. Every test goes through
 * openQuiz, and the teardown ends the same controller. A recreate in one test checks that the
 * reached question survives a configuration change. Other tests check failed loads and saves, and
 * answering while signed out.
 */
package com.prisario.santasa.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.quiz.section.QuizSectionFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The questionnaire's sections, a section's questions, answering and skipping them. */
public class QuizActivityTest extends StandInHost {

    /**
     * Kept so the teardown can end the questionnaire and a test can recreate it. quiz must always
     * be re-read from it after a recreate.
     */
    private ActivityController<QuizActivity> controller;
    private QuizActivity quiz;

    /** Opens the questionnaire from the "more" grid, as its users do. */
    private void openQuiz() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        RecyclerView grid = main.findViewById(R.id.more_rv);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(3) != null);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The intent the main screen started is built into a real questionnaire activity through a
        // controller.
        controller = Robolectric.buildActivity(QuizActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        quiz = controller.get();
    }

    /** Leaves the questionnaire, which lets go of the answers the app keeps for it. */
    @After
    public void leaveQuiz() {
        // Every test calls openQuiz, so the controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    /** Taps the row at this place of the list with this id once it shows, and gives its title. */
    private String tapRow(int list, int position) {
        // The list may not be attached yet while fragments swap, so both its presence and a bound
        // row at the position are waited for.
        waitUntil(() -> quiz.findViewById(list) != null
                && ((RecyclerView) quiz.findViewById(list)).findViewHolderForAdapterPosition(position) != null);
        View row = ((RecyclerView) quiz.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        waitUntil(() -> true);
        // Section rows and question rows both carry quiz_section_title, so this helper serves
        // either list.
        return text(row.findViewById(R.id.quiz_section_title));
    }

    private String text(int id) {
        return text(quiz.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void submit() {
        quiz.findViewById(R.id.que_submit_btn).performClick();
        // A saved answer hides the submit button. Because this helper waits for that, a submit
        // expected to fail must click the button directly.
        waitUntil(() -> quiz.findViewById(R.id.que_submit_btn).getVisibility() == View.GONE);
    }

    private void skip() {
        quiz.findViewById(R.id.skip_que_btn).performClick();
        waitUntil(() -> true);
    }

    private JsonObject answer(int index) {
        // Rows are read in the order the table holds them, and index 0 is the first answer saved
        // in the test.
        return backend.table("quiz_answers").get(index).getAsJsonObject();
    }

    @Test
    public void sectionsAndTheirQuestionsComeFromTheStandIn() {
        signInAs("31");
        openQuiz();
        // The help panel's texts stand out from its background.
        int panel = ((ColorDrawable) quiz.findViewById(R.id.how_to_quiz_layout).getBackground()).getColor();
        for (int help : new int[]{R.id.quiz_help_title_tv, R.id.step_1_quiz_help_tv, R.id.step_6_quiz_help__tv}) {
            // Each help text's colour is compared with the panel's plain colour background.
            assertNotEquals(panel, ((TextView) quiz.findViewById(help)).getCurrentTextColor());
        }
        assertEquals("Your health", tapRow(R.id.quiz_rv, 0));
        assertEquals(3, ((RecyclerView) quiz.findViewById(R.id.question_rv)).getAdapter().getItemCount());
        // Position 1 is the second question of three, hence "Question 2/3".
        assertEquals("Which medicines do you take?", tapRow(R.id.question_rv, 1));
        assertEquals("Which medicines do you take?", text(R.id.que_title_tv));
        assertEquals("Question 2/3", text(R.id.progress_tv));
    }

    @Test
    public void radioTextAndCheckboxAnswersAreSavedAndShowCompleted() {
        signInAs("31");
        openQuiz();
        tapRow(R.id.quiz_rv, 0);
        tapRow(R.id.question_rv, 0);
        ((RadioButton) ((ViewGroup) quiz.findViewById(R.id.que_radio_grp)).getChildAt(1)).performClick();
        submit();
        assertEquals("No", answer(0).get("answer").getAsString());
        assertEquals("1", answer(0).get("question_id").getAsString());
        assertEquals("Your answer is saved", snackbarText(quiz));
        // Once saved, the answer's options are disabled.
        assertFalse(((ViewGroup) quiz.findViewById(R.id.que_radio_grp)).getChildAt(1).isEnabled());

        // Skipping after a save moves on to the next question, which takes a text answer.
        skip();
        ((EditText) quiz.findViewById(R.id.quiz_text_area_et)).setText("Aspirin");
        submit();
        assertEquals("Aspirin", answer(1).get("answer").getAsString());

        skip();
        ViewGroup boxes = quiz.findViewById(R.id.quiz_checkbox_ll);
        boxes.getChildAt(0).performClick();
        boxes.getChildAt(2).performClick();
        submit();
        // Children 0 and 2 are ticked, and the saved answer joins their labels in order with
        // "-|-", leaving out the unticked middle box.
        assertEquals("Fever-|-Headache", answer(2).get("answer").getAsString());
        assertEquals("31", answer(2).get("user_id").getAsString());

        // Back in the sections, a refresh marks the answered one completed.
        skip();
        QuizSectionFragment sections = (QuizSectionFragment) quiz.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        sections.onRefresh();
        RecyclerView list = quiz.findViewById(R.id.quiz_rv);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.check_mark_view).getVisibility() == View.VISIBLE);
        // Only the answered first section is marked; the second keeps its mark invisible.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.check_mark_view).getVisibility());
    }

    @Test
    public void skipMovesOnAndTheLastQuestionReturnsToTheSections() {
        // There is no sign-in here: browsing and skipping work for a signed-out user.
        openQuiz();
        tapRow(R.id.quiz_rv, 0);
        tapRow(R.id.question_rv, 0);
        assertEquals(quiz.getString(R.string.title_next), text(R.id.skip_que_btn));
        skip();
        assertEquals("Question 2/3", text(R.id.progress_tv));
        // Turning the phone keeps the question reached.
        controller.recreate();
        quiz = controller.get();
        waitUntil(() -> text(R.id.progress_tv).equals("Question 2/3"));
        skip();
        assertEquals("Which of these have you had this month?", text(R.id.que_title_tv));
        // On the third and last question the skip button reads finish, and pressing it returns to
        // the sections fragment.
        assertEquals(quiz.getString(R.string.title_finish), text(R.id.skip_que_btn));
        skip();
        assertEquals(QuizSectionFragment.class,
                quiz.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }

    @Test
    public void refusedSectionsAndAnswersSaySo() throws Exception {
        signInAs("31");
        backend.fail("questionnaire_sections");
        openQuiz();
        // A failed section load shows the error layout with on_failure_msg.
        waitUntil(() -> quiz.findViewById(R.id.wifi_err_layout).getVisibility() == View.VISIBLE);
        assertEquals(quiz.getString(R.string.on_failure_msg), text(R.id.wifi_layout_desc));

        // The backend is reset before the next failure, so only saving an answer is refused once
        // retry reloads the sections.
        backend.reset();
        backend.fail("save_answer");
        quiz.findViewById(R.id.retry_btn).performClick();
        tapRow(R.id.quiz_rv, 0);
        tapRow(R.id.question_rv, 0);
        ((RadioButton) ((ViewGroup) quiz.findViewById(R.id.que_radio_grp)).getChildAt(1)).performClick();
        // Clicked directly rather than through submit, whose wait for a hidden button would not
        // end here.
        quiz.findViewById(R.id.que_submit_btn).performClick();
        assertEquals(quiz.getString(R.string.on_failure_msg), snackbarText(quiz));
        // A refused save leaves the submit button visible.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.que_submit_btn).getVisibility());
    }

    @Test
    public void signedOutAnswerAsksToSignIn() {
        openQuiz();
        tapRow(R.id.quiz_rv, 0);
        tapRow(R.id.question_rv, 0);
        quiz.findViewById(R.id.que_submit_btn).performClick();
        // Submitting with nothing chosen is caught before any sign-in check.
        assertEquals(quiz.getString(R.string.select_radio_msg), snackbarText(quiz));

        ((RadioButton) ((ViewGroup) quiz.findViewById(R.id.que_radio_grp)).getChildAt(0)).performClick();
        quiz.findViewById(R.id.que_submit_btn).performClick();
        // With an option chosen, the signed-out user gets a dialog, and nothing reaches the
        // answers table.
        assertEquals(quiz.getString(R.string.not_signed_in), dialogMessage());
        assertEquals(0, backend.table("quiz_answers").size());
    }
}
