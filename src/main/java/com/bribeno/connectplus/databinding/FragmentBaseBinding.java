/*
 * Binds a base screen frame: a FrameLayout root with a content container, two loading indicators
 * and three ViewStubs for error screens. inflate builds it from the resource and optionally
 * attaches it, then bind resolves all six children by id and throws on the first one missing.
 * Screen content is placed into contentContainer by callers; the stubs stay empty until each one
 * is inflated.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The container for the screen's own content; nothing is added to it here.
   */
  @NonNull
  public final FrameLayout contentContainer;

  /**
   * A ProgressBar, while the blocking indicator below is a FrameLayout, presumably an overlay
   * wrapping its own indicator; the two are separate views with separate visibility.
   */
  @NonNull
  public final ProgressBar isLoadingIndicator;

  @NonNull
  public final FrameLayout isLoadingIndicatorBlocking;

  /**
   * ViewStub.inflate removes the stub from the hierarchy and returns the new view, so after that
   * this field refers to a detached stub and a second inflate call throws IllegalStateException.
   */
  @NonNull
  public final ViewStub noInternetErrorStub;

  /**
   * Same stub rules as noInternetErrorStub: inflate it once and keep the returned view for later
   * changes.
   */
  @NonNull
  public final ViewStub notFoundErrorStub;

  @NonNull
  public final ViewStub serverErrorStub;

  private FragmentBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer,
      @NonNull ProgressBar isLoadingIndicator, @NonNull FrameLayout isLoadingIndicatorBlocking,
      @NonNull ViewStub noInternetErrorStub, @NonNull ViewStub notFoundErrorStub,
      @NonNull ViewStub serverErrorStub) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.isLoadingIndicator = isLoadingIndicator;
    this.isLoadingIndicatorBlocking = isLoadingIndicatorBlocking;
    this.noInternetErrorStub = noInternetErrorStub;
    this.notFoundErrorStub = notFoundErrorStub;
    this.serverErrorStub = serverErrorStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the frame's layout params are not resolved; it is normally added later as a
    // screen's root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next lines, which add the frame to the parent only when asked.
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Six lookups in field order; a layout missing every stub reports no_internet_error_stub, the
    // first stub checked.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.is_loading_indicator;
      ProgressBar isLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (isLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.is_loading_indicator_blocking;
      FrameLayout isLoadingIndicatorBlocking = ViewBindings.findChildViewById(rootView, id);
      if (isLoadingIndicatorBlocking == null) {
        break missingId;
      }

      id = R.id.no_internet_error_stub;
      // The stub is found by its own id; an inflatedId set on it in the layout would give the
      // inflated error view a different id.
      ViewStub noInternetErrorStub = ViewBindings.findChildViewById(rootView, id);
      if (noInternetErrorStub == null) {
        break missingId;
      }

      id = R.id.not_found_error_stub;
      ViewStub notFoundErrorStub = ViewBindings.findChildViewById(rootView, id);
      if (notFoundErrorStub == null) {
        break missingId;
      }

      id = R.id.server_error_stub;
      ViewStub serverErrorStub = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed in is not a FrameLayout, for example a view
      // from another layout.
      return new FragmentBaseBinding((FrameLayout) rootView, contentContainer, isLoadingIndicator,
          isLoadingIndicatorBlocking, noInternetErrorStub, notFoundErrorStub, serverErrorStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
