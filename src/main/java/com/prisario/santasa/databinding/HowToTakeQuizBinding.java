/*
 * Gives typed access to the how_to_take_quiz layout, a CardView holding a title, six numbered
 * steps each shown as an image and a text, and five ConstraintLayout Barrier helpers. Callers use
 * inflate, which hands the new root to bind, or call bind on a view they already have. bind checks
 * eighteen child views in declaration order and builds the holder only when all are present, so
 * every public field is non-null for the life of the object. Fields are final and set once in the
 * private constructor.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class HowToTakeQuizBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Barriers are helper views that line up with the edge of the views they reference; here they
   * are looked up and required like any other child.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final TextView quizHelpTitleTv;

  /**
   * Each step n has an ImageView stepNIv and a TextView stepNQuizHelpTv; the step number in a
   * field name matches the digit in the ID it is bound from.
   */
  @NonNull
  public final ImageView step1Iv;

  @NonNull
  public final TextView step1QuizHelpTv;

  @NonNull
  public final ImageView step2Iv;

  /**
   * Bound from step_2_quiz_help__tv, with a double underscore, while step 1 uses a single one;
   * steps 3 to 6 follow step 2, so a rename in the layout or here must be matched on both sides.
   */
  @NonNull
  public final TextView step2QuizHelpTv;

  @NonNull
  public final ImageView step3Iv;

  @NonNull
  public final TextView step3QuizHelpTv;

  @NonNull
  public final ImageView step4Iv;

  @NonNull
  public final TextView step4QuizHelpTv;

  @NonNull
  public final ImageView step5Iv;

  @NonNull
  public final TextView step5QuizHelpTv;

  @NonNull
  public final ImageView step6Iv;

  @NonNull
  public final TextView step6QuizHelpTv;

  /**
   * Private, so instances come only from bind, which has already checked that none of the eighteen
   * child references is null.
   */
  private HowToTakeQuizBinding(@NonNull CardView rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrier4,
      @NonNull Barrier barrier5, @NonNull TextView quizHelpTitleTv, @NonNull ImageView step1Iv,
      @NonNull TextView step1QuizHelpTv, @NonNull ImageView step2Iv,
      @NonNull TextView step2QuizHelpTv, @NonNull ImageView step3Iv,
      @NonNull TextView step3QuizHelpTv, @NonNull ImageView step4Iv,
      @NonNull TextView step4QuizHelpTv, @NonNull ImageView step5Iv,
      @NonNull TextView step5QuizHelpTv, @NonNull ImageView step6Iv,
      @NonNull TextView step6QuizHelpTv) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.quizHelpTitleTv = quizHelpTitleTv;
    this.step1Iv = step1Iv;
    this.step1QuizHelpTv = step1QuizHelpTv;
    this.step2Iv = step2Iv;
    this.step2QuizHelpTv = step2QuizHelpTv;
    this.step3Iv = step3Iv;
    this.step3QuizHelpTv = step3QuizHelpTv;
    this.step4Iv = step4Iv;
    this.step4QuizHelpTv = step4QuizHelpTv;
    this.step5Iv = step5Iv;
    this.step5QuizHelpTv = step5QuizHelpTv;
    this.step6Iv = step6Iv;
    this.step6QuizHelpTv = step6QuizHelpTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToTakeQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToTakeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the card itself; when attachToParent is
    // true the card is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.how_to_take_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToTakeQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All eighteen lookups must succeed; the first failure jumps past the return with its ID, and
    // later views are not checked.
    missingId: {
      // Barriers come first in the check order, so a layout missing both barrier1 and a step view
      // reports barrier1.
      Barrier barrier1 = rootView.findViewById(R.id.barrier1);
      if (barrier1 == null) {
        id = R.id.barrier1;
        break missingId;
      }
      Barrier barrier2 = rootView.findViewById(R.id.barrier2);
      if (barrier2 == null) {
        id = R.id.barrier2;
        break missingId;
      }
      Barrier barrier3 = rootView.findViewById(R.id.barrier3);
      if (barrier3 == null) {
        id = R.id.barrier3;
        break missingId;
      }
      Barrier barrier4 = rootView.findViewById(R.id.barrier4);
      if (barrier4 == null) {
        id = R.id.barrier4;
        break missingId;
      }
      Barrier barrier5 = rootView.findViewById(R.id.barrier5);
      if (barrier5 == null) {
        id = R.id.barrier5;
        break missingId;
      }
      TextView quizHelpTitleTv = rootView.findViewById(R.id.quiz_help_title_tv);
      if (quizHelpTitleTv == null) {
        id = R.id.quiz_help_title_tv;
        break missingId;
      }
      ImageView step1Iv = rootView.findViewById(R.id.step_1_iv);
      if (step1Iv == null) {
        id = R.id.step_1_iv;
        break missingId;
      }
      TextView step1QuizHelpTv = rootView.findViewById(R.id.step_1_quiz_help_tv);
      if (step1QuizHelpTv == null) {
        id = R.id.step_1_quiz_help_tv;
        break missingId;
      }
      ImageView step2Iv = rootView.findViewById(R.id.step_2_iv);
      if (step2Iv == null) {
        id = R.id.step_2_iv;
        break missingId;
      }
      TextView step2QuizHelpTv = rootView.findViewById(R.id.step_2_quiz_help__tv);
      if (step2QuizHelpTv == null) {
        id = R.id.step_2_quiz_help__tv;
        break missingId;
      }
      ImageView step3Iv = rootView.findViewById(R.id.step_3_iv);
      if (step3Iv == null) {
        id = R.id.step_3_iv;
        break missingId;
      }
      TextView step3QuizHelpTv = rootView.findViewById(R.id.step_3_quiz_help__tv);
      if (step3QuizHelpTv == null) {
        id = R.id.step_3_quiz_help__tv;
        break missingId;
      }
      ImageView step4Iv = rootView.findViewById(R.id.step_4_iv);
      if (step4Iv == null) {
        id = R.id.step_4_iv;
        break missingId;
      }
      TextView step4QuizHelpTv = rootView.findViewById(R.id.step_4_quiz_help__tv);
      if (step4QuizHelpTv == null) {
        id = R.id.step_4_quiz_help__tv;
        break missingId;
      }
      ImageView step5Iv = rootView.findViewById(R.id.step_5_iv);
      if (step5Iv == null) {
        id = R.id.step_5_iv;
        break missingId;
      }
      TextView step5QuizHelpTv = rootView.findViewById(R.id.step_5_quiz_help__tv);
      if (step5QuizHelpTv == null) {
        id = R.id.step_5_quiz_help__tv;
        break missingId;
      }
      ImageView step6Iv = rootView.findViewById(R.id.step_6_iv);
      if (step6Iv == null) {
        id = R.id.step_6_iv;
        break missingId;
      }
      TextView step6QuizHelpTv = rootView.findViewById(R.id.step_6_quiz_help__tv);
      if (step6QuizHelpTv == null) {
        id = R.id.step_6_quiz_help__tv;
        break missingId;
      }
      // The root is cast to CardView, so bind on a view of any other type fails with
      // ClassCastException after all lookups succeed.
      return new HowToTakeQuizBinding((CardView) rootView, barrier1, barrier2, barrier3, barrier4,
          barrier5, quizHelpTitleTv, step1Iv, step1QuizHelpTv, step2Iv, step2QuizHelpTv, step3Iv,
          step3QuizHelpTv, step4Iv, step4QuizHelpTv, step5Iv, step5QuizHelpTv, step6Iv,
          step6QuizHelpTv);
    }
    // Example: if only step_4_iv is absent, the twelve lookups before it pass, id holds
    // R.id.step_4_iv, and the message ends with its full resource name in the form
    // package:id/step_4_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
