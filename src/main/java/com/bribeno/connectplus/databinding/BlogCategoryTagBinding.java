/*
 * Binds a blog category tag layout whose root is a single TextView with no children to look up.
 * inflate builds it unattached and attaches only on request.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bribeno.connectplus.R;

public final class BlogCategoryTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BlogCategoryTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // The root and the tag's text view are the same object.
    return rootView;
  }

  @NonNull
  public static BlogCategoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogCategoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blog_category_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // attachToParent true needs a non-null parent, or addView throws.
    return bind(root);
  }

  @NonNull
  public static BlogCategoryTagBinding bind(@NonNull View rootView) {
    // Checks the argument despite @NonNull, so a null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new BlogCategoryTagBinding((TextView) rootView);
  }
}
