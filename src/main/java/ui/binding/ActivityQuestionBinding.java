/*
 * Binds the question screen, which holds an action bar, a menu icon, a question text, an answer
 * field and a confirm button. inflate loads the layout detached, attaches it to the parent on
 * request, then passes the root to bind. bind requires eight children, including the top container
 * and the two caption texts, and resolves them one by one. The first one that cannot be found ends
 * binding with an exception naming its id, so no partly filled binding is ever returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * The answer input is a MaterialEditText, so the layout must declare that exact class under
   * edt_answer.
   */
  @NonNull
  public final MaterialEditText edtAnswer;

  @NonNull
  public final AppCompatImageView imMenu;

  @NonNull
  public final AppCompatTextView tvQuestion;

  /**
   * Takes every view bind resolved, in the same order bind looks them up.
   */
  public ActivityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull AppCompatTextView btnOk,
      @NonNull MaterialEditText edtAnswer, @NonNull AppCompatImageView imMenu,
      @NonNull ConstraintLayout llTop, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvTitleAnswer, @NonNull TextView tvTitleQuestion) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnOk = btnOk;
    this.edtAnswer = edtAnswer;
    this.imMenu = imMenu;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The ids are tried in the order actionbar, btn_ok, edt_answer, im_menu, ll_top, tv_question,
    // tv_title_answer, tv_title_question. If only the last is absent, the first seven succeed and
    // id is left at tv_title_question when the break jumps to the throw.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_answer;
      MaterialEditText edtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edtAnswer == null) {
        break missingId;
      }

      id = R.id.im_menu;
      AppCompatImageView imMenu = ViewBindings.findChildViewById(rootView, id);
      if (imMenu == null) {
        break missingId;
      }

      // ll_top is checked as required like the others, so a layout without it fails to bind.
      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title_answer;
      AppCompatTextView tvTitleAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAnswer == null) {
        break missingId;
      }

      id = R.id.tv_title_question;
      TextView tvTitleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuestion == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout.
      return new ActivityQuestionBinding((ConstraintLayout) rootView, actionbar, btnOk, edtAnswer,
          imMenu, llTop, tvQuestion, tvTitleAnswer, tvTitleQuestion);
    }
    // Converts the id of the failed lookup into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
