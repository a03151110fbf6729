/*
 * Binds a list row layout for a document: a LinearLayout root with an icon, a name, a details
 * line, a download image and a ProgressBar. Rows are created through inflate, which usually
 * receives the list as parent with attachToParent false, and bind then resolves the five children
 * by id. A missing child aborts with a NullPointerException naming its id, so a returned binding
 * has every field set.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class DocumentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView downloadAction;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * A plain ProgressBar; whether it shows or hides, and its determinate range, are not set by this
   * class.
   */
  @NonNull
  public final ProgressBar progress;

  private DocumentRowBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull ImageView downloadAction, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.details = details;
    this.downloadAction = downloadAction;
    this.icon = icon;
    this.name = name;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Row creation usually uses the three-argument overload so the row picks up layout params from
    // its list; this form gives the root no parent to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the row; with attachToParent true the row is added
    // at the end of the parent's children.
    View root = inflater.inflate(R.layout.document_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Checks run details, download_action, icon, name, progress; a row missing both icon and
    // progress reports icon.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.download_action;
      ImageView downloadAction = ViewBindings.findChildViewById(rootView, id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Construction happens only after all five lookups succeed, so no partially filled binding
      // is ever created.
      return new DocumentRowBinding((LinearLayout) rootView, details, downloadAction, icon, name,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
