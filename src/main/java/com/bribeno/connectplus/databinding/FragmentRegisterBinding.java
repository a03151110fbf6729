/*
 * Binds the register layout, whose ConstraintLayout root holds a goToSignIn TextView and a
 * FragmentContainerView that hosts fragments. A binding comes either from inflate, which inflates
 * R.layout.fragment_register, or from bind on an existing view. bind checks goToSignIn and then
 * registerContainer, and throws on the first one missing.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goToSignIn;

  @NonNull
  public final FragmentContainerView registerContainer;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goToSignIn, @NonNull FragmentContainerView registerContainer) {
    this.rootView = rootView;
    this.goToSignIn = goToSignIn;
    this.registerContainer = registerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; attachment happens below, so the returned root is
    // the inflated view. A null parent combined with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its ID so the exception after the block can report which view
      // was missing.
      id = R.id.goToSignIn;
      TextView goToSignIn = ViewBindings.findChildViewById(rootView, R.id.goToSignIn);
      if (goToSignIn == null) {
        break missingId;
      }

      id = R.id.registerContainer;
      FragmentContainerView registerContainer = ViewBindings.findChildViewById(rootView,
          R.id.registerContainer);
      if (registerContainer == null) {
        break missingId;
      }

      return new FragmentRegisterBinding((ConstraintLayout) rootView, goToSignIn,
          registerContainer);
    }
    // Reached only by a break; turns the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
