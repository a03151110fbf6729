/*
 * Binds the item_gallery_photo layout, exposing the photo image and a separate checked-overlay
 * image as typed fields. inflate creates the views and passes them to bind. bind requires both
 * images under the root, reports the first one absent by resource name, and otherwise wraps them
 * with the ConstraintLayout root.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class ItemGalleryPhotoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView galleryPhoto;

  /**
   * A second ImageView kept apart from galleryPhoto; bind requires it to exist, so callers can set
   * its image or visibility without null checks.
   */
  public final ImageView galleryPhotoCheckedOverlay;

  private ItemGalleryPhotoBinding(ConstraintLayout rootView, ImageView galleryPhoto,
      ImageView galleryPhotoCheckedOverlay) {
    this.rootView = rootView;
    this.galleryPhoto = galleryPhoto;
    this.galleryPhotoCheckedOverlay = galleryPhotoCheckedOverlay;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent for layout params only; the separate
    // addView below requires a non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.item_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemGalleryPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.galleryPhoto;
      ImageView galleryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhoto == null) {
        break missingId;
      }

      // Reached only when the photo was found, so a missing overlay alone yields a message ending
      // in id/galleryPhotoCheckedOverlay.
      id = R.id.galleryPhotoCheckedOverlay;
      ImageView galleryPhotoCheckedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotoCheckedOverlay == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element; another type throws
      // ClassCastException.
      return new ItemGalleryPhotoBinding((ConstraintLayout) rootView, galleryPhoto,
          galleryPhotoCheckedOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
