/*
 * Binds the security-question step of registration: a ConstraintLayout root with a CustomSpinner,
 * a TextInputEditText, a TextInputLayout, a MaterialButton, an ImageView, a TextView and a
 * LinearLayout. inflate builds R.layout.fragment_register_security_question and passes the root to
 * bind. bind looks up the seven children in field order. It returns a binding only when all are
 * found and otherwise throws NullPointerException with the missing ID's resource name.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bribeno.connectplus.R;
import com.bribeno.connectplus.presentation.customViews.CustomSpinner;

public final class FragmentRegisterSecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText answerField;

  @NonNull
  public final TextInputLayout answerFieldLayout;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final TextView goToLoginText;

  @NonNull
  public final MaterialButton nextAction;

  /**
   * A view with this ID of another class makes the generic lookup's assignment in bind throw
   * ClassCastException, not return null.
   */
  @NonNull
  public final CustomSpinner securityQuestionSpinner;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * All parameters are required; the only caller is bind, which has already rejected nulls.
   */
  private FragmentRegisterSecurityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText answerField, @NonNull TextInputLayout answerFieldLayout,
      @NonNull ImageView bottomLogo, @NonNull TextView goToLoginText,
      @NonNull MaterialButton nextAction, @NonNull CustomSpinner securityQuestionSpinner,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.answerField = answerField;
    this.answerFieldLayout = answerFieldLayout;
    this.bottomLogo = bottomLogo;
    this.goToLoginText = goToLoginText;
    this.nextAction = nextAction;
    this.securityQuestionSpinner = securityQuestionSpinner;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a standalone view with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; the root is added manually below, so
    // this method still returns the inflated view. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSecurityQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // answerField is checked before answerFieldLayout, so if both are missing only answerField
      // is reported.
      id = R.id.answerField;
      TextInputEditText answerField = ViewBindings.findChildViewById(rootView, R.id.answerField);
      if (answerField == null) {
        break missingId;
      }

      id = R.id.answerFieldLayout;
      TextInputLayout answerFieldLayout = ViewBindings.findChildViewById(rootView,
          R.id.answerFieldLayout);
      if (answerFieldLayout == null) {
        break missingId;
      }

      id = R.id.bottomLogo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, R.id.bottomLogo);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.goToLoginText;
      TextView goToLoginText = ViewBindings.findChildViewById(rootView, R.id.goToLoginText);
      if (goToLoginText == null) {
        break missingId;
      }

      id = R.id.nextAction;
      MaterialButton nextAction = ViewBindings.findChildViewById(rootView, R.id.nextAction);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.securityQuestionSpinner;
      CustomSpinner securityQuestionSpinner = ViewBindings.findChildViewById(rootView,
          R.id.securityQuestionSpinner);
      if (securityQuestionSpinner == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, otherwise
      // ClassCastException.
      return new FragmentRegisterSecurityQuestionBinding((ConstraintLayout) rootView, answerField,
          answerFieldLayout, bottomLogo, goToLoginText, nextAction, securityQuestionSpinner,
          titleLayout);
    }
    // id still holds the ID of the failed lookup, since each break comes right after its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
