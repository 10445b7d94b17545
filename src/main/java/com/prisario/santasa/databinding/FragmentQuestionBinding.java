/*
 * Binds the question layout's twelve views, under a RelativeLayout root, to typed final fields.
 * Callers inflate through either inflate method or pass an existing tree to bind, and both routes
 * end in bind. bind looks up each id in order and builds the instance only when all twelve are
 * present. A missing id stops the lookups and raises an exception naming that id, so no partly
 * filled instance can exist.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * blockView and dottedLine are typed as plain View, so only View-level calls, such as changing
   * visibility, are available on them without a cast.
   */
  @NonNull
  public final View blockView;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final LinearLayout queAnsContainer;

  @NonNull
  public final LinearLayout queBtnLl;

  @NonNull
  public final ProgressBar quePb;

  @NonNull
  public final RadioGroup queRadioGrp;

  @NonNull
  public final Button queSubmitBtn;

  @NonNull
  public final TextView queTitleTv;

  @NonNull
  public final LinearLayout quizCheckboxLl;

  @NonNull
  public final EditText quizTextAreaEt;

  @NonNull
  public final Button skipQueBtn;

  /**
   * Private, so instances come only from bind after every view has been found. It only stores the
   * references.
   */
  private FragmentQuestionBinding(@NonNull RelativeLayout rootView, @NonNull View blockView,
      @NonNull View dottedLine, @NonNull TextView progressTv,
      @NonNull LinearLayout queAnsContainer, @NonNull LinearLayout queBtnLl,
      @NonNull ProgressBar quePb, @NonNull RadioGroup queRadioGrp, @NonNull Button queSubmitBtn,
      @NonNull TextView queTitleTv, @NonNull LinearLayout quizCheckboxLl,
      @NonNull EditText quizTextAreaEt, @NonNull Button skipQueBtn) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.dottedLine = dottedLine;
    this.progressTv = progressTv;
    this.queAnsContainer = queAnsContainer;
    this.queBtnLl = queBtnLl;
    this.quePb = quePb;
    this.queRadioGrp = queRadioGrp;
    this.queSubmitBtn = queSubmitBtn;
    this.queTitleTv = queTitleTv;
    this.quizCheckboxLl = quizCheckboxLl;
    this.quizTextAreaEt = quizTextAreaEt;
    this.skipQueBtn = skipQueBtn;
  }

  /**
   * Returns the view bind received, narrowed to RelativeLayout. The other fields all lie inside
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root, which bind expects, rather than the
    // parent. Attaching is done by hand afterwards and happens before bind runs.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the exception can name the missing view. For example, if
    // que_radio_grp is absent, the first six lookups succeed, the seventh breaks out with id
    // holding R.id.que_radio_grp, and the message names that resource.
    int id;
    // Each failed null check breaks out of this block past the return, so control reaches the
    // throw only when some view is missing. Any remaining lookups are skipped.
    missingId: {
      id = R.id.block_view;
      View blockView = rootView.findViewById(id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      View dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.que_ans_container;
      LinearLayout queAnsContainer = rootView.findViewById(id);
      if (queAnsContainer == null) {
        break missingId;
      }

      id = R.id.que_btn_ll;
      LinearLayout queBtnLl = rootView.findViewById(id);
      if (queBtnLl == null) {
        break missingId;
      }

      id = R.id.que_pb;
      ProgressBar quePb = rootView.findViewById(id);
      if (quePb == null) {
        break missingId;
      }

      id = R.id.que_radio_grp;
      RadioGroup queRadioGrp = rootView.findViewById(id);
      if (queRadioGrp == null) {
        break missingId;
      }

      id = R.id.que_submit_btn;
      Button queSubmitBtn = rootView.findViewById(id);
      if (queSubmitBtn == null) {
        break missingId;
      }

      id = R.id.que_title_tv;
      TextView queTitleTv = rootView.findViewById(id);
      if (queTitleTv == null) {
        break missingId;
      }

      id = R.id.quiz_checkbox_ll;
      LinearLayout quizCheckboxLl = rootView.findViewById(id);
      if (quizCheckboxLl == null) {
        break missingId;
      }

      id = R.id.quiz_text_area_et;
      // Declared as EditText, so any EditText subclass under this id also binds. A view of an
      // unrelated class fails the cast on assignment with ClassCastException.
      EditText quizTextAreaEt = rootView.findViewById(id);
      if (quizTextAreaEt == null) {
        break missingId;
      }

      id = R.id.skip_que_btn;
      Button skipQueBtn = rootView.findViewById(id);
      if (skipQueBtn == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The RelativeLayout cast of the root
      // happens only at this point.
      return new FragmentQuestionBinding((RelativeLayout) rootView, blockView, dottedLine,
          progressTv, queAnsContainer, queBtnLl, quePb, queRadioGrp, queSubmitBtn, queTitleTv,
          quizCheckboxLl, quizTextAreaEt, skipQueBtn);
    }
    // Turns the numeric id into its resource name for the message. The NullPointerException means
    // bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
