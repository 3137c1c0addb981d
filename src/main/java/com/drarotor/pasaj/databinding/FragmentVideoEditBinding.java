/*
 * Holds typed references to the views of the fragment_video_edit layout, so callers reach them as
 * fields instead of repeated id lookups. Both inflate methods end in bind, and bind can also be
 * called on a view tree inflated elsewhere. bind finds each required child by id in a fixed order
 * and stops at the first one that is absent, throwing with that view's resource name, so a binding
 * is only built when every view is present. The root must be a RelativeLayout, and the container
 * field is that same root.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.InaccessibleView;

/**
 * Every field is final and is set once by the private constructor, so inflate and bind are the
 * only ways to get an instance.
 */
public final class FragmentVideoEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as container, so both fields refer to one
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsBackgroundContainer;

  @NonNull
  public final FrameLayout actionsContainer;

  @NonNull
  public final LinearLayout actionsTextContainer;

  /**
   * The audio, continue, cover image, crop and duration controls each come as a set of five views:
   * a background frame, a button view, an icon, a text and the text's container, and bind requires
   * all five of each set.
   */
  @NonNull
  public final FrameLayout audioBackground;

  @NonNull
  public final View audioButton;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final LinearLayout audioTextContainer;

  @NonNull
  public final ImageButton backButton;

  /**
   * Same object as rootView, not a separate child view; see bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout continueBackground;

  /**
   * Unlike the other four button views, which are plain View, this one is typed as
   * InaccessibleView, so callers reach that class's members without a cast.
   */
  @NonNull
  public final InaccessibleView continueButton;

  @NonNull
  public final ImageView continueIcon;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final LinearLayout continueTextContainer;

  @NonNull
  public final FrameLayout coverImageBackground;

  @NonNull
  public final View coverImageButton;

  @NonNull
  public final ImageView coverImageIcon;

  @NonNull
  public final TextView coverImageText;

  @NonNull
  public final LinearLayout coverImageTextContainer;

  @NonNull
  public final FrameLayout cropBackground;

  @NonNull
  public final View cropButton;

  @NonNull
  public final ImageView cropIcon;

  @NonNull
  public final TextView cropText;

  @NonNull
  public final LinearLayout cropTextContainer;

  @NonNull
  public final FrameLayout durationBackground;

  @NonNull
  public final View durationButton;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout durationTextContainer;

  /**
   * Found by id like the other children, so it is a descendant of the root, unlike container,
   * which is the root itself.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoView videoView;

  private FragmentVideoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsBackgroundContainer, @NonNull FrameLayout actionsContainer,
      @NonNull LinearLayout actionsTextContainer, @NonNull FrameLayout audioBackground,
      @NonNull View audioButton, @NonNull ImageView audioIcon, @NonNull TextView audioText,
      @NonNull LinearLayout audioTextContainer, @NonNull ImageButton backButton,
      @NonNull RelativeLayout container, @NonNull FrameLayout continueBackground,
      @NonNull InaccessibleView continueButton, @NonNull ImageView continueIcon,
      @NonNull TextView continueText, @NonNull LinearLayout continueTextContainer,
      @NonNull FrameLayout coverImageBackground, @NonNull View coverImageButton,
      @NonNull ImageView coverImageIcon, @NonNull TextView coverImageText,
      @NonNull LinearLayout coverImageTextContainer, @NonNull FrameLayout cropBackground,
      @NonNull View cropButton, @NonNull ImageView cropIcon, @NonNull TextView cropText,
      @NonNull LinearLayout cropTextContainer, @NonNull FrameLayout durationBackground,
      @NonNull View durationButton, @NonNull ImageView durationIcon, @NonNull TextView durationText,
      @NonNull LinearLayout durationTextContainer, @NonNull RelativeLayout mainContainer,
      @NonNull ImageButton playButton, @NonNull ImageButton saveButton,
      @NonNull LinearLayout toolbar, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout videoContainer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.actionsBackgroundContainer = actionsBackgroundContainer;
    this.actionsContainer = actionsContainer;
    this.actionsTextContainer = actionsTextContainer;
    this.audioBackground = audioBackground;
    this.audioButton = audioButton;
    this.audioIcon = audioIcon;
    this.audioText = audioText;
    this.audioTextContainer = audioTextContainer;
    this.backButton = backButton;
    this.container = container;
    this.continueBackground = continueBackground;
    this.continueButton = continueButton;
    this.continueIcon = continueIcon;
    this.continueText = continueText;
    this.continueTextContainer = continueTextContainer;
    this.coverImageBackground = coverImageBackground;
    this.coverImageButton = coverImageButton;
    this.coverImageIcon = coverImageIcon;
    this.coverImageText = coverImageText;
    this.coverImageTextContainer = coverImageTextContainer;
    this.cropBackground = cropBackground;
    this.cropButton = cropButton;
    this.cropIcon = cropIcon;
    this.cropText = cropText;
    this.cropTextContainer = cropTextContainer;
    this.durationBackground = durationBackground;
    this.durationButton = durationButton;
    this.durationIcon = durationIcon;
    this.durationText = durationText;
    this.durationTextContainer = durationTextContainer;
    this.mainContainer = mainContainer;
    this.playButton = playButton;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout that bind received, at the top of the tree that every other field points
    // into.
    return rootView;
  }

  @NonNull
  public static FragmentVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root itself, while a non-null parent still
    // supplies its layout params; attaching by hand below means bind gets the root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_video_edit, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup leave with break, skipping the return; id always
    // holds the id last tried, so after the block it names the missing view. For example, if every
    // view up to play_button is found but save_button is not, id is R.id.save_button when the
    // block ends. When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.actions_background_container;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the result goes into a local of the declared type, so a view with the right id but
      // another class fails with ClassCastException, not null.
      LinearLayout actionsBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.actions_container;
      FrameLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.actions_text_container;
      LinearLayout actionsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsTextContainer == null) {
        break missingId;
      }

      id = R.id.audio_background;
      FrameLayout audioBackground = ViewBindings.findChildViewById(rootView, id);
      if (audioBackground == null) {
        break missingId;
      }

      id = R.id.audio_button;
      View audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.audio_text_container;
      LinearLayout audioTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioTextContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the search covers only the root's
      // children. A root that is not a RelativeLayout throws ClassCastException here, after the
      // nine lookups before it have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.continue_background;
      FrameLayout continueBackground = ViewBindings.findChildViewById(rootView, id);
      if (continueBackground == null) {
        break missingId;
      }

      id = R.id.continue_button;
      // The found view must be an InaccessibleView; a plain View with this id would fail the
      // assignment's cast rather than return null.
      InaccessibleView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_icon;
      ImageView continueIcon = ViewBindings.findChildViewById(rootView, id);
      if (continueIcon == null) {
        break missingId;
      }

      id = R.id.continue_text;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.continue_text_container;
      LinearLayout continueTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueTextContainer == null) {
        break missingId;
      }

      id = R.id.cover_image_background;
      FrameLayout coverImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (coverImageBackground == null) {
        break missingId;
      }

      id = R.id.cover_image_button;
      View coverImageButton = ViewBindings.findChildViewById(rootView, id);
      if (coverImageButton == null) {
        break missingId;
      }

      id = R.id.cover_image_icon;
      ImageView coverImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverImageIcon == null) {
        break missingId;
      }

      id = R.id.cover_image_text;
      TextView coverImageText = ViewBindings.findChildViewById(rootView, id);
      if (coverImageText == null) {
        break missingId;
      }

      id = R.id.cover_image_text_container;
      LinearLayout coverImageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageTextContainer == null) {
        break missingId;
      }

      id = R.id.crop_background;
      FrameLayout cropBackground = ViewBindings.findChildViewById(rootView, id);
      if (cropBackground == null) {
        break missingId;
      }

      id = R.id.crop_button;
      View cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.crop_icon;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.crop_text;
      TextView cropText = ViewBindings.findChildViewById(rootView, id);
      if (cropText == null) {
        break missingId;
      }

      id = R.id.crop_text_container;
      LinearLayout cropTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropTextContainer == null) {
        break missingId;
      }

      id = R.id.duration_background;
      FrameLayout durationBackground = ViewBindings.findChildViewById(rootView, id);
      if (durationBackground == null) {
        break missingId;
      }

      id = R.id.duration_button;
      View durationButton = ViewBindings.findChildViewById(rootView, id);
      if (durationButton == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.duration_text_container;
      LinearLayout durationTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationTextContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      // Unlike container, this is a separate RelativeLayout found below the root, so a layout that
      // makes the root its only RelativeLayout fails here.
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The last required lookup, so reaching past it means every field has a view.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, so rootView
      // and container hold the same RelativeLayout.
      return new FragmentVideoEditBinding((RelativeLayout) rootView, actionsBackgroundContainer,
          actionsContainer, actionsTextContainer, audioBackground, audioButton, audioIcon,
          audioText, audioTextContainer, backButton, container, continueBackground, continueButton,
          continueIcon, continueText, continueTextContainer, coverImageBackground, coverImageButton,
          coverImageIcon, coverImageText, coverImageTextContainer, cropBackground, cropButton,
          cropIcon, cropText, cropTextContainer, durationBackground, durationButton, durationIcon,
          durationText, durationTextContainer, mainContainer, playButton, saveButton, toolbar,
          toolbarTitle, videoContainer, videoView);
    }
    // getResourceName gives the full package:type/entry form, so a missing save_button gives a
    // message ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, with no partial binding built; callers see which view is
    // missing from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
