/*
 * Binds the onboarding activity layout. inflate builds the tree unattached, then bind finds each
 * required child by id and stores it in a final field. The ConstraintLayout root also holds a
 * plain background view and an appcompat Toolbar. A missing view makes bind throw
 * NullPointerException with the first missing id's resource name. Any view this class needs must
 * stay in the layout under the same id.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout isLoadingBlocking;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout isLoadingBlocking, @NonNull Space spaceStatusBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.fragmentContainer = fragmentContainer;
    this.isLoadingBlocking = isLoadingBlocking;
    this.spaceStatusBar = spaceStatusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view.
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind always gets the layout root. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Views are looked up in field order, and the first one not found ends the block with id still
    // set to it.
    missingId: {
      id = R.id.background_container;
      // Typed as a plain View, so any view class under this id binds.
      View backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.is_loading_blocking;
      FrameLayout isLoadingBlocking = ViewBindings.findChildViewById(rootView, id);
      if (isLoadingBlocking == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, backgroundContainer,
          fragmentContainer, isLoadingBlocking, spaceStatusBar, toolbar);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
