/*
 * Binds the name step of registration: a ConstraintLayout root holding three TextInputEditTexts
 * and three TextInputLayouts, an ImageView, a TextView, a MaterialButton and a LinearLayout.
 * inflate builds R.layout.fragment_register_name and calls bind. bind resolves all ten children in
 * a fixed order and only then calls the private constructor. Any absent ID aborts binding with a
 * NullPointerException that names it, so a returned binding has every field set.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bribeno.connectplus.R;

public final class FragmentRegisterNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is public and final: callers read views directly, and the references cannot be
   * swapped after binding.
   */
  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailFieldLayout;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameFieldLayout;

  @NonNull
  public final TextView goToLoginText;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameFieldLayout;

  @NonNull
  public final MaterialButton nextAction;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Argument order must match the call at the end of bind; several parameters share a type, so
   * swapping for example firstName and lastName would still compile and bind the wrong views.
   */
  private FragmentRegisterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLogo, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailFieldLayout, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameFieldLayout, @NonNull TextView goToLoginText,
      @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameFieldLayout,
      @NonNull MaterialButton nextAction, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.emailField = emailField;
    this.emailFieldLayout = emailFieldLayout;
    this.firstName = firstName;
    this.firstNameFieldLayout = firstNameFieldLayout;
    this.goToLoginText = goToLoginText;
    this.lastName = lastName;
    this.lastNameFieldLayout = lastNameFieldLayout;
    this.nextAction = nextAction;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies parent's layout params yet returns the inflated
    // root; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_register_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id always holds
    // the ID of the lookup in progress.
    missingId: {
      id = R.id.bottomLogo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, R.id.bottomLogo);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, R.id.emailField);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailFieldLayout;
      TextInputLayout emailFieldLayout = ViewBindings.findChildViewById(rootView,
          R.id.emailFieldLayout);
      if (emailFieldLayout == null) {
        break missingId;
      }

      // The ID first_name is snake case unlike most IDs here; the field takes its camel-case form,
      // firstName, and last_name maps to lastName the same way.
      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, R.id.first_name);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameFieldLayout;
      TextInputLayout firstNameFieldLayout = ViewBindings.findChildViewById(rootView,
          R.id.firstNameFieldLayout);
      if (firstNameFieldLayout == null) {
        break missingId;
      }

      id = R.id.goToLoginText;
      TextView goToLoginText = ViewBindings.findChildViewById(rootView, R.id.goToLoginText);
      if (goToLoginText == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, R.id.last_name);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameFieldLayout;
      TextInputLayout lastNameFieldLayout = ViewBindings.findChildViewById(rootView,
          R.id.lastNameFieldLayout);
      if (lastNameFieldLayout == null) {
        break missingId;
      }

      id = R.id.nextAction;
      MaterialButton nextAction = ViewBindings.findChildViewById(rootView, R.id.nextAction);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; argument order
      // follows the constructor.
      return new FragmentRegisterNameBinding((ConstraintLayout) rootView, bottomLogo, emailField,
          emailFieldLayout, firstName, firstNameFieldLayout, goToLoginText, lastName,
          lastNameFieldLayout, nextAction, titleLayout);
    }
    // For example, if nextAction were absent, the eight earlier lookups pass, id holds
    // R.id.nextAction here, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
