/*
 * Binds a blog entry detail screen: a NestedScrollView root with an image, title, date, a category
 * area laid out by a Flow helper, and a WebView for the body. inflate reads the layout resource,
 * attaches the root to a parent only on request, and calls bind. bind finds the six children by id
 * in a fixed order and throws naming the first one missing, so a returned binding has every field
 * filled.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class FragmentBlogDetailsBinding implements ViewBinding {
  /**
   * The scroll view is the root, so getRoot returns a NestedScrollView and the whole detail screen
   * scrolls as one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout categoriesContainer;

  /**
   * Flow is a ConstraintLayout helper that is itself a View, so it is found by id like any child;
   * it positions the views whose ids it references in categoriesContainer.
   */
  @NonNull
  public final Flow categoriesFlow;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * The WebView is not configured here; settings, clients and content loading are left to the
   * caller.
   */
  @NonNull
  public final WebView webView;

  private FragmentBlogDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout categoriesContainer, @NonNull Flow categoriesFlow,
      @NonNull TextView date, @NonNull ImageView image, @NonNull TextView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.categoriesContainer = categoriesContainer;
    this.categoriesFlow = categoriesFlow;
    this.date = date;
    this.image = image;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent for the root's layout params; add it to a container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the addView below does it only when attachToParent
    // is true, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_blog_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Order is container, flow, date, image, title, web_view; with both categories views missing
    // the message names categories_container.
    missingId: {
      id = R.id.categories_container;
      ConstraintLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categories_flow;
      Flow categoriesFlow = ViewBindings.findChildViewById(rootView, id);
      if (categoriesFlow == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentBlogDetailsBinding((NestedScrollView) rootView, categoriesContainer,
          categoriesFlow, date, image, title, webView);
    }
    // The failing id is printed as its resource name so the crash points to the view, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
