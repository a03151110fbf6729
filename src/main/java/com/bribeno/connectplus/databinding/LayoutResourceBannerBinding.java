/*
 * Binds the layout_resource_banner layout, rooted in a ConstraintLayout, to five required
 * children: caption, header background, image, subtitle and title. bind looks them up in that
 * order. It sets the shared id variable before each lookup, so a break from the labelled block
 * leaves id on the first child that is absent. Both inflate methods go through the same bind and
 * enforce the same requirement.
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

public final class LayoutResourceBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View headerBg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private LayoutResourceBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
      @NonNull View headerBg, @NonNull ImageView image, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.caption = caption;
    this.headerBg = headerBg;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResourceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResourceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done by addView when
    // attachToParent is true. In that case a null parent throws.
    View root = inflater.inflate(R.layout.layout_resource_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResourceBannerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.header_bg;
      // headerBg is kept as a plain View, so any view class carrying this id is accepted.
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.image;
      // image, subtitle and title are cast to their declared widget types at assignment. A view of
      // another class with one of these ids throws ClassCastException rather than counting as
      // missing.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Construction and the ConstraintLayout cast happen only after all five lookups succeed.
      return new LayoutResourceBannerBinding((ConstraintLayout) rootView, caption, headerBg, image,
          subtitle, title);
    }
    // For example, if caption, header_bg and image are found but subtitle is not, id still holds
    // R.id.subtitle. Its full resource name is then added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
