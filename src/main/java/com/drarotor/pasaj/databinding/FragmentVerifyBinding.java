/*
 * Holds typed references to the views of the fragment_verify layout, so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout, attaches it to a parent if
 * asked, and then hands the root to bind. bind looks up each required child by ID in a fixed
 * order. It either builds the holder or throws, naming the first ID it could not find. The
 * layout's root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind or one of the inflate overloads.
 */
public final class FragmentVerifyBinding implements ViewBinding {
  /**
   * The layout's outermost view; it is private and reached through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final ThemedEditText verificationCodeEdit;

  @NonNull
  public final TextView verificationCodeLabel;

  @NonNull
  public final TextView verificationSent;

  @NonNull
  public final MaterialButton voiceCallButton;

  @NonNull
  public final TextView voiceCallHint;

  /**
   * Private so that every instance passes through bind, which has already checked that no argument
   * is null.
   */
  private FragmentVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer, @NonNull NestedScrollView nestedScrollContainer,
      @NonNull MaterialButton registerButton, @NonNull ThemedEditText verificationCodeEdit,
      @NonNull TextView verificationCodeLabel, @NonNull TextView verificationSent,
      @NonNull MaterialButton voiceCallButton, @NonNull TextView voiceCallHint) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.nestedScrollContainer = nestedScrollContainer;
    this.registerButton = registerButton;
    this.verificationCodeEdit = verificationCodeEdit;
    this.verificationCodeLabel = verificationCodeLabel;
    this.verificationSent = verificationSent;
    this.voiceCallButton = voiceCallButton;
    this.voiceCallHint = voiceCallHint;
  }

  /**
   * Returns the exact view passed to bind, so the caller can hand it to whatever hosts the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent; the parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // The first null lookup breaks out and skips the rest; reaching the return means all eight
    // views were found.
    missingId: {
      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.verification_code_edit;
      ThemedEditText verificationCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeEdit == null) {
        break missingId;
      }

      id = R.id.verification_code_label;
      TextView verificationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLabel == null) {
        break missingId;
      }

      id = R.id.verification_sent;
      TextView verificationSent = ViewBindings.findChildViewById(rootView, id);
      if (verificationSent == null) {
        break missingId;
      }

      id = R.id.voice_call_button;
      MaterialButton voiceCallButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallButton == null) {
        break missingId;
      }

      id = R.id.voice_call_hint;
      TextView voiceCallHint = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallHint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new FragmentVerifyBinding((ConstraintLayout) rootView, mainContainer,
          nestedScrollContainer, registerButton, verificationCodeEdit, verificationCodeLabel,
          verificationSent, voiceCallButton, voiceCallHint);
    }
    // Example: if only voice_call_hint is absent, the first seven lookups succeed, id holds
    // R.id.voice_call_hint at the break, and the message ends with id/voice_call_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
