/*
 * Binds the splash layout: a ConstraintLayout root holding a LinearLayout, a ProgressBar and two
 * MaterialButtons. Both inflate overloads end in bind, which finds bottom_wave, progress_bar,
 * register and sign_in in that order. It returns an instance only when all four exist.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bribeno.connectplus.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id bottom_wave must be one; otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout bottomWave;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton register;

  @NonNull
  public final MaterialButton signIn;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomWave, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton register, @NonNull MaterialButton signIn) {
    this.rootView = rootView;
    this.bottomWave = bottomWave;
    this.progressBar = progressBar;
    this.register = register;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object passed to bind, so changes made through it show in the live
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // addView runs after inflation, with params already built from parent, so the root keeps its
    // own layout attributes once added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_wave;
      LinearLayout bottomWave = ViewBindings.findChildViewById(rootView, id);
      if (bottomWave == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.register;
      // register and sign_in share the MaterialButton type, so swapped ids in the layout would
      // still bind without error and simply swap the two fields.
      MaterialButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.sign_in;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, bottomWave, progressBar,
          register, signIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
