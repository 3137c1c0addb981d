/*
 * Binds the registration layout to typed references for its phone-number, password,
 * invitation-code and terms inputs, the Google sign-up controls and the separators between sign-up
 * methods. inflate builds the hierarchy and passes it to bind. bind checks every required child in
 * alphabetical id order and stops at the first absent one with a NullPointerException naming its
 * id. Only logo_divider is looked up without a check, so that field alone may be null.
 * mainContainer is a descendant found by id, distinct from the root, and the root is cast only
 * when the binding is constructed.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it only at construction, so its type is checked after
   * every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton googleRegisterButton;

  /**
   * A ConstraintLayout Group, a helper that applies its visibility to the views it references
   * instead of holding them as children.
   */
  @NonNull
  public final Group googleRegisterContainer;

  @NonNull
  public final TextView googleRegisterWelcome;

  @NonNull
  public final MaterialCheckBox invitationCodeCheck;

  @NonNull
  public final ThemedEditText invitationCodeEdit;

  /**
   * The only nullable field: bind stores whatever the unchecked lookup returns, so callers must
   * null-check it before use.
   */
  @Nullable
  public final View logoDivider;

  /**
   * Found by id among the root's descendants, so it is never the root itself even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ThemedEditText mobileNumberEdit;

  @NonNull
  public final TextView mobileNumberLabel;

  @NonNull
  public final TextView mobileNumberNote;

  @NonNull
  public final ImageView mobileNumberNoteIcon;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final ThemedEditText passwordEdit;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final ImageButton passwordReveal;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final View registerMethodsSeparatorEnd;

  @NonNull
  public final View registerMethodsSeparatorStart;

  @NonNull
  public final TextView registerMethodsSeparatorText;

  @NonNull
  public final MaterialButton termsButton;

  @NonNull
  public final MaterialCheckBox termsCheck;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive in alphabetical id order; only bind calls this, and its checks guarantee
   * every non-null-annotated argument is set.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton googleRegisterButton, @NonNull Group googleRegisterContainer,
      @NonNull TextView googleRegisterWelcome, @NonNull MaterialCheckBox invitationCodeCheck,
      @NonNull ThemedEditText invitationCodeEdit, @Nullable View logoDivider,
      @NonNull ConstraintLayout mainContainer, @NonNull ThemedEditText mobileNumberEdit,
      @NonNull TextView mobileNumberLabel, @NonNull TextView mobileNumberNote,
      @NonNull ImageView mobileNumberNoteIcon, @NonNull NestedScrollView nestedScrollContainer,
      @NonNull ThemedEditText passwordEdit, @NonNull TextView passwordLabel,
      @NonNull ImageButton passwordReveal, @NonNull MaterialButton registerButton,
      @NonNull View registerMethodsSeparatorEnd, @NonNull View registerMethodsSeparatorStart,
      @NonNull TextView registerMethodsSeparatorText, @NonNull MaterialButton termsButton,
      @NonNull MaterialCheckBox termsCheck, @NonNull TextView title) {
    this.rootView = rootView;
    this.googleRegisterButton = googleRegisterButton;
    this.googleRegisterContainer = googleRegisterContainer;
    this.googleRegisterWelcome = googleRegisterWelcome;
    this.invitationCodeCheck = invitationCodeCheck;
    this.invitationCodeEdit = invitationCodeEdit;
    this.logoDivider = logoDivider;
    this.mainContainer = mainContainer;
    this.mobileNumberEdit = mobileNumberEdit;
    this.mobileNumberLabel = mobileNumberLabel;
    this.mobileNumberNote = mobileNumberNote;
    this.mobileNumberNoteIcon = mobileNumberNoteIcon;
    this.nestedScrollContainer = nestedScrollContainer;
    this.passwordEdit = passwordEdit;
    this.passwordLabel = passwordLabel;
    this.passwordReveal = passwordReveal;
    this.registerButton = registerButton;
    this.registerMethodsSeparatorEnd = registerMethodsSeparatorEnd;
    this.registerMethodsSeparatorStart = registerMethodsSeparatorStart;
    this.registerMethodsSeparatorText = registerMethodsSeparatorText;
    this.termsButton = termsButton;
    this.termsCheck = termsCheck;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.google_register_button;
      // The first check, so if this button is absent no other view is searched; the generic result
      // is cast here, and a view with this id of another class throws ClassCastException rather
      // than breaking out.
      MaterialButton googleRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (googleRegisterButton == null) {
        break missingId;
      }

      id = R.id.google_register_container;
      // The Group is a child of the root like any other view, so it is found by the same
      // descendant search.
      Group googleRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleRegisterContainer == null) {
        break missingId;
      }

      id = R.id.google_register_welcome;
      TextView googleRegisterWelcome = ViewBindings.findChildViewById(rootView, id);
      if (googleRegisterWelcome == null) {
        break missingId;
      }

      id = R.id.invitation_code_check;
      MaterialCheckBox invitationCodeCheck = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeCheck == null) {
        break missingId;
      }

      id = R.id.invitation_code_edit;
      ThemedEditText invitationCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeEdit == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants.
      View logoDivider = ViewBindings.findChildViewById(rootView, R.id.logo_divider);

      // id was not updated for logo_divider and is overwritten here, so a missing divider never
      // reaches the throw or names itself in an exception.
      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mobile_number_edit;
      ThemedEditText mobileNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEdit == null) {
        break missingId;
      }

      id = R.id.mobile_number_label;
      TextView mobileNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLabel == null) {
        break missingId;
      }

      id = R.id.mobile_number_note;
      TextView mobileNumberNote = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberNote == null) {
        break missingId;
      }

      id = R.id.mobile_number_note_icon;
      ImageView mobileNumberNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberNoteIcon == null) {
        break missingId;
      }

      id = R.id.nested_scroll_container;
      // The scroll container is another descendant; the other views need not sit inside it for
      // their lookups to succeed, because every search starts from rootView.
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.password_edit;
      ThemedEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_reveal;
      ImageButton passwordReveal = ViewBindings.findChildViewById(rootView, id);
      if (passwordReveal == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_methods_separator_end;
      // Assigned to a plain View, so any view class with this id passes; only its presence is
      // checked, unlike the typed lookups where a mismatched class throws at assignment.
      View registerMethodsSeparatorEnd = ViewBindings.findChildViewById(rootView, id);
      if (registerMethodsSeparatorEnd == null) {
        break missingId;
      }

      id = R.id.register_methods_separator_start;
      View registerMethodsSeparatorStart = ViewBindings.findChildViewById(rootView, id);
      if (registerMethodsSeparatorStart == null) {
        break missingId;
      }

      id = R.id.register_methods_separator_text;
      TextView registerMethodsSeparatorText = ViewBindings.findChildViewById(rootView, id);
      if (registerMethodsSeparatorText == null) {
        break missingId;
      }

      id = R.id.terms_button;
      MaterialButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.terms_check;
      MaterialCheckBox termsCheck = ViewBindings.findChildViewById(rootView, id);
      if (termsCheck == null) {
        break missingId;
      }

      // The last required check; reaching the constructor means all twenty-one required ids were
      // found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when the layout has all required
      // views.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, googleRegisterButton,
          googleRegisterContainer, googleRegisterWelcome, invitationCodeCheck, invitationCodeEdit,
          logoDivider, mainContainer, mobileNumberEdit, mobileNumberLabel, mobileNumberNote,
          mobileNumberNoteIcon, nestedScrollContainer, passwordEdit, passwordLabel, passwordReveal,
          registerButton, registerMethodsSeparatorEnd, registerMethodsSeparatorStart,
          registerMethodsSeparatorText, termsButton, termsCheck, title);
    }
    // id keeps the value set before the failing check; with both password_edit and terms_check
    // missing, the block exits at password_edit, so the message ends with ":id/password_edit" and
    // terms_check is never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
