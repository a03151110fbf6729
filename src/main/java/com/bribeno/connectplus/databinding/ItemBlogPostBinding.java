/*
 * Wraps the item_blog_post layout so callers get typed references to its title, body preview,
 * categories and image views instead of looking each one up. Both inflate overloads lead into
 * bind, which resolves the children by ID, stops at the first one absent, and otherwise hands
 * every view to the private constructor. getRoot exposes the ConstraintLayout root for placing in
 * a container.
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

import com.bribeno.connectplus.R;

public final class ItemBlogPostBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView blogBodyPreview;

  public final TextView blogCategories;

  public final ImageView blogImage;

  public final TextView blogTitle;

  /**
   * Holds the same object as rootView, because bind takes it from a cast of the root rather than
   * from a child lookup.
   */
  public final ConstraintLayout linearLayout;

  private ItemBlogPostBinding(ConstraintLayout rootView, TextView blogBodyPreview,
      TextView blogCategories, ImageView blogImage, TextView blogTitle,
      ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.blogBodyPreview = blogBodyPreview;
    this.blogCategories = blogCategories;
    this.blogImage = blogImage;
    this.blogTitle = blogTitle;
    this.linearLayout = linearLayout;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are not resolved against any
   * container and nothing is attached.
   */
  public static @NonNull ItemBlogPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemBlogPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to resolve layout params here; attaching is done by hand below, so
    // attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_blog_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemBlogPostBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blogBodyPreview;
      TextView blogBodyPreview = ViewBindings.findChildViewById(rootView, id);
      if (blogBodyPreview == null) {
        break missingId;
      }

      id = R.id.blogCategories;
      TextView blogCategories = ViewBindings.findChildViewById(rootView, id);
      if (blogCategories == null) {
        break missingId;
      }

      id = R.id.blogImage;
      ImageView blogImage = ViewBindings.findChildViewById(rootView, id);
      if (blogImage == null) {
        break missingId;
      }

      id = R.id.blogTitle;
      TextView blogTitle = ViewBindings.findChildViewById(rootView, id);
      if (blogTitle == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is reused by
      // casting; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      return new ItemBlogPostBinding((ConstraintLayout) rootView, blogBodyPreview, blogCategories,
          blogImage, blogTitle, linearLayout);
    }
    // getResourceName gives the full name, for example com.bribeno.connectplus:id/blogTitle when
    // only the title is absent, so the exception names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
