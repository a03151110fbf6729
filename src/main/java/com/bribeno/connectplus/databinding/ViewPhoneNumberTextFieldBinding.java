/*
 * Gives typed access to the seven child views of the phone-number input layout: the country
 * chooser with its code, flag and selector icon, plus the text field, its layout and an error
 * label. Each inflate overload inflates the layout and passes the result to bind. bind looks up
 * every child by id under the given root and builds the holder only if all seven are found. If any
 * is absent, it throws with that view's resource name.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bribeno.connectplus.R;

public final class ViewPhoneNumberTextFieldBinding implements ViewBinding {
  /**
   * The root is kept as a ConstraintLayout because bind casts the view it is given to that type;
   * getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chooseCountryAction;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView phoneErrorText;

  @NonNull
  public final TextInputEditText phoneField;

  @NonNull
  public final TextInputLayout phoneFieldLayout;

  @NonNull
  public final ImageView selectorIcon;

  private ViewPhoneNumberTextFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chooseCountryAction, @NonNull TextView countryCode,
      @NonNull ImageView countryFlag, @NonNull TextView phoneErrorText,
      @NonNull TextInputEditText phoneField, @NonNull TextInputLayout phoneFieldLayout,
      @NonNull ImageView selectorIcon) {
    this.rootView = rootView;
    this.chooseCountryAction = chooseCountryAction;
    this.countryCode = countryCode;
    this.countryFlag = countryFlag;
    this.phoneErrorText = phoneErrorText;
    this.phoneField = phoneField;
    this.phoneFieldLayout = phoneFieldLayout;
    this.selectorIcon = selectorIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneNumberTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached, and any layout params from
    // a container are not resolved until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneNumberTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. This way the return value is
    // the inflated root, not the parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_phone_number_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneNumberTextFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the failing id. Reaching the return means every lookup succeeded. Because the lookups run in
    // this order, the first absent view in the sequence is the one reported when several are
    // missing.
    missingId: {
      id = R.id.chooseCountryAction;
      ConstraintLayout chooseCountryAction = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryAction == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.phoneErrorText;
      TextView phoneErrorText = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorText == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextInputEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.phoneFieldLayout;
      TextInputLayout phoneFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneFieldLayout == null) {
        break missingId;
      }

      id = R.id.selectorIcon;
      ImageView selectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectorIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all seven children were found.
      return new ViewPhoneNumberTextFieldBinding((ConstraintLayout) rootView, chooseCountryAction,
          countryCode, countryFlag, phoneErrorText, phoneField, phoneFieldLayout, selectorIcon);
    }
    // getResourceName gives the full package:type/entry form, so a missing flag view is reported
    // by a name ending in id/countryFlag rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
