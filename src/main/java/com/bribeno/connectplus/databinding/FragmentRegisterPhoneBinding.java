/*
 * Binds the phone step of registration: a ConstraintLayout root with a PhoneNumberTextField, a
 * MaterialCheckBox, a second ConstraintLayout, a MaterialButton, an ImageView, three TextViews
 * counted with the label and two LinearLayouts. inflate creates R.layout.fragment_register_phone
 * and passes its root to bind. bind checks nine IDs in alphabetical field order and constructs the
 * binding only when all resolve; otherwise it throws naming the first absent one.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.bribeno.connectplus.R;
import com.bribeno.connectplus.presentation.customViews.PhoneNumberTextField;

public final class FragmentRegisterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView goToLoginText;

  @NonNull
  public final MaterialCheckBox isTermsChecked;

  @NonNull
  public final TextView isTermsLabel;

  @NonNull
  public final MaterialButton nextAction;

  /**
   * The lookup is generic, so if the view with this ID is of another class, the assignment in bind
   * throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final PhoneNumberTextField phoneNumberTextField;

  @NonNull
  public final ConstraintLayout termsLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Called only from bind after every lookup has succeeded; rootView stays private and is reached
   * through getRoot.
   */
  private FragmentRegisterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLogo, @NonNull LinearLayout contentLayout,
      @NonNull TextView goToLoginText, @NonNull MaterialCheckBox isTermsChecked,
      @NonNull TextView isTermsLabel, @NonNull MaterialButton nextAction,
      @NonNull PhoneNumberTextField phoneNumberTextField, @NonNull ConstraintLayout termsLayout,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.contentLayout = contentLayout;
    this.goToLoginText = goToLoginText;
    this.isTermsChecked = isTermsChecked;
    this.isTermsLabel = isTermsLabel;
    this.nextAction = nextAction;
    this.phoneNumberTextField = phoneNumberTextField;
    this.termsLayout = termsLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: root-level layout params from XML are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root itself; the manual addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed in order and stop at the first null; id is written before each one so the
    // failure path knows which view was missing.
    missingId: {
      id = R.id.bottomLogo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, R.id.bottomLogo);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.goToLoginText;
      TextView goToLoginText = ViewBindings.findChildViewById(rootView, R.id.goToLoginText);
      if (goToLoginText == null) {
        break missingId;
      }

      id = R.id.isTermsChecked;
      MaterialCheckBox isTermsChecked = ViewBindings.findChildViewById(rootView,
          R.id.isTermsChecked);
      if (isTermsChecked == null) {
        break missingId;
      }

      id = R.id.isTermsLabel;
      TextView isTermsLabel = ViewBindings.findChildViewById(rootView, R.id.isTermsLabel);
      if (isTermsLabel == null) {
        break missingId;
      }

      id = R.id.nextAction;
      MaterialButton nextAction = ViewBindings.findChildViewById(rootView, R.id.nextAction);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextField;
      PhoneNumberTextField phoneNumberTextField = ViewBindings.findChildViewById(rootView,
          R.id.phoneNumberTextField);
      if (phoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      ConstraintLayout termsLayout = ViewBindings.findChildViewById(rootView, R.id.termsLayout);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; argument order must match
      // the constructor's parameters.
      return new FragmentRegisterPhoneBinding((ConstraintLayout) rootView, bottomLogo,
          contentLayout, goToLoginText, isTermsChecked, isTermsLabel, nextAction, phoneNumberTextField,
          termsLayout, titleLayout);
    }
    // Only reached via break. Example: if termsLayout is missing, the checks for the first seven
    // views pass, id is R.id.termsLayout, and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
