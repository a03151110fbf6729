/*
 * Binds the fragment_connect_profile layout, whose root must be a ScrollView, into typed fields.
 * inflate inflates the layout, optionally adds it to a parent and calls bind. bind finds each
 * required child by id and throws a NullPointerException naming the first one that is absent.
 * Three of the children, for email, first name and last name, are not kept as views; each is
 * wrapped in its own ItemProfileInfoFieldBinding, so the fragment reaches them through those
 * nested bindings.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bribeno.connectplus.R;

public final class FragmentConnectProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView deactivateAccount;

  @NonNull
  public final ImageView edit;

  /**
   * This is a nested binding built from the view with id email, not the view itself.
   */
  @NonNull
  public final ItemProfileInfoFieldBinding email;

  @NonNull
  public final ItemProfileInfoFieldBinding firstName;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ItemProfileInfoFieldBinding lastName;

  private FragmentConnectProfileBinding(@NonNull ScrollView rootView, @NonNull TextView appVersion,
      @NonNull TextView deactivateAccount, @NonNull ImageView edit,
      @NonNull ItemProfileInfoFieldBinding email, @NonNull ItemProfileInfoFieldBinding firstName,
      @NonNull ShapeableImageView image, @NonNull ItemProfileInfoFieldBinding lastName) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.deactivateAccount = deactivateAccount;
    this.edit = edit;
    this.email = email;
    this.firstName = firstName;
    this.image = image;
    this.lastName = lastName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Attaching happens
    // through addView below, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.deactivate_account;
      TextView deactivateAccount = ViewBindings.findChildViewById(rootView, id);
      if (deactivateAccount == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.email;
      // This is looked up as a plain View, since only its presence is checked here; typed access
      // comes from the nested binding made next.
      View email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      // The nested binding is built right after the null check, so a missing email view is
      // reported before ItemProfileInfoFieldBinding.bind is ever called on it.
      ItemProfileInfoFieldBinding binding_email = ItemProfileInfoFieldBinding.bind(email);

      id = R.id.first_name;
      View firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }
      ItemProfileInfoFieldBinding binding_firstName = ItemProfileInfoFieldBinding.bind(firstName);

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.last_name;
      View lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }
      ItemProfileInfoFieldBinding binding_lastName = ItemProfileInfoFieldBinding.bind(lastName);

      // The root is cast to ScrollView only here, so a root of another type fails with
      // ClassCastException after every child has been found.
      return new FragmentConnectProfileBinding((ScrollView) rootView, appVersion, deactivateAccount,
          edit, binding_email, binding_firstName, image, binding_lastName);
    }
    // getResourceName gives the full package:type/entry name of the id that broke out of the
    // block, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
