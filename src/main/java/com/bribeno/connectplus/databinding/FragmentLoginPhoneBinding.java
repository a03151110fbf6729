/*
 * Holds direct references into the phone-login layout: a TextView, a PhoneNumberTextField and a
 * MaterialButton under a ConstraintLayout root. inflate creates the views and hands the root to
 * bind, which resolves each id against the root's descendants. The resulting object only caches
 * these references and keeps no other state.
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
import com.bribeno.connectplus.presentation.customViews.PhoneNumberTextField;
import com.bribeno.connectplus.R;

public final class FragmentLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noAccountQuestion;

  @NonNull
  public final PhoneNumberTextField phoneNumber;

  @NonNull
  public final MaterialButton sendCode;

  private FragmentLoginPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noAccountQuestion, @NonNull PhoneNumberTextField phoneNumber,
      @NonNull MaterialButton sendCode) {
    this.rootView = rootView;
    this.noAccountQuestion = noAccountQuestion;
    this.phoneNumber = phoneNumber;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the inflated root, so the
    // root is added by hand and bind always works on the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.no_account_question;
      // findChildViewById searches below rootView and skips rootView itself, so an id placed on
      // the root counts as missing.
      TextView noAccountQuestion = ViewBindings.findChildViewById(rootView, id);
      if (noAccountQuestion == null) {
        break missingId;
      }

      id = R.id.phone_number;
      PhoneNumberTextField phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.send_code;
      MaterialButton sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      return new FragmentLoginPhoneBinding((ConstraintLayout) rootView, noAccountQuestion,
          phoneNumber, sendCode);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // something like id/phone_number instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
