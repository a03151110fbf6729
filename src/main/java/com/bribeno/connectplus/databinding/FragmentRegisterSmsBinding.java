/*
 * Binds the SMS code step of registration: a ConstraintLayout root with a PinEditText, a
 * MaterialButton, two TextViews, an ImageView and a LinearLayout. inflate builds
 * R.layout.fragment_register_sms and hands the root to bind. bind resolves the six children in
 * field order and throws NullPointerException naming the first absent ID. On success, the private
 * constructor stores all six along with the root.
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
import com.bribeno.connectplus.R;
import com.bribeno.connectplus.presentation.customViews.PinEditText;

public final class FragmentRegisterSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final TextView infoPhone;

  @NonNull
  public final MaterialButton registerAction;

  @NonNull
  public final TextView resendCodeAction;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * If the view under this ID is not a PinEditText, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PinEditText verificationCodeTextField;

  /**
   * Private: bind is the single entry point, so every field's nullness is settled before
   * construction.
   */
  private FragmentRegisterSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLogo, @NonNull TextView infoPhone,
      @NonNull MaterialButton registerAction, @NonNull TextView resendCodeAction,
      @NonNull LinearLayout titleLayout, @NonNull PinEditText verificationCodeTextField) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.infoPhone = infoPhone;
    this.registerAction = registerAction;
    this.resendCodeAction = resendCodeAction;
    this.titleLayout = titleLayout;
    this.verificationCodeTextField = verificationCodeTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; the addView below performs the
    // attachment and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress; any null result breaks out with id left on that view's
      // ID.
      id = R.id.bottomLogo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, R.id.bottomLogo);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.infoPhone;
      TextView infoPhone = ViewBindings.findChildViewById(rootView, R.id.infoPhone);
      if (infoPhone == null) {
        break missingId;
      }

      id = R.id.registerAction;
      MaterialButton registerAction = ViewBindings.findChildViewById(rootView, R.id.registerAction);
      if (registerAction == null) {
        break missingId;
      }

      id = R.id.resendCodeAction;
      TextView resendCodeAction = ViewBindings.findChildViewById(rootView, R.id.resendCodeAction);
      if (resendCodeAction == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.verificationCodeTextField;
      PinEditText verificationCodeTextField = ViewBindings.findChildViewById(rootView,
          R.id.verificationCodeTextField);
      if (verificationCodeTextField == null) {
        break missingId;
      }

      // Only reached when all six lookups found their views; the cast requires a ConstraintLayout
      // root.
      return new FragmentRegisterSmsBinding((ConstraintLayout) rootView, bottomLogo, infoPhone,
          registerAction, resendCodeAction, titleLayout, verificationCodeTextField);
    }
    // Example: with verificationCodeTextField absent, the first five checks pass, id is
    // R.id.verificationCodeTextField, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
