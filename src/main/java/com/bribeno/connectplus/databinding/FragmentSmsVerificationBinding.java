/*
 * Binds the SMS-verification layout: a ConstraintLayout root with two TextViews, a sign-in
 * MaterialButton and a PinEditText. bind resolves four ids in turn. If all exist it builds the
 * binding; otherwise the labeled block exits at the first gap and the method throws rather than
 * return a partial object.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bribeno.connectplus.presentation.customViews.PinEditText;
import com.bribeno.connectplus.R;

public final class FragmentSmsVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final MaterialButton signIn;

  @NonNull
  public final PinEditText smsPin;

  @NonNull
  public final TextView subtitle;

  private FragmentSmsVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView resendCode, @NonNull MaterialButton signIn, @NonNull PinEditText smsPin,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.resendCode = resendCode;
    this.signIn = signIn;
    this.smsPin = smsPin;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Traces to inflate(inflater, null, false): no parent params are built, nothing is attached,
    // and the unattached root is bound and returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sms_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsVerificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.resend_code;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      // sign_in is also looked up in the splash binding, but lookups here search only this
      // rootView's subtree, so the two screens never mix.
      id = R.id.sign_in;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sms_pin;
      PinEditText smsPin = ViewBindings.findChildViewById(rootView, id);
      if (smsPin == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast root and the four found views fill every field, so after this return no field is
      // null.
      return new FragmentSmsVerificationBinding((ConstraintLayout) rootView, resendCode, signIn,
          smsPin, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name built just above, ending in id/sms_pin when sms_pin is
    // the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
