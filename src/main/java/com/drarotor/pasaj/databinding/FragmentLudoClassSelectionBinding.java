/*
 * Holds direct references to the required views of the fragment_ludo_class_selection layout. The
 * binding is built either by inflating that layout or by binding an existing view tree. Both
 * inflate overloads end in bind, which checks each id in turn and throws if any is absent, so a
 * returned instance never has a null field. The toolbar_progress child is exposed through its own
 * HeaderProgressLayoutBinding, and the root is reachable only through getRoot.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentLudoClassSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionSubtitle;

  /**
   * A ConstraintLayout Group references other views by id rather than containing them; it is still
   * required here like any other child.
   */
  @NonNull
  public final Group pagerContainer;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentLudoClassSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView description,
      @NonNull TextView descriptionSubtitle, @NonNull Group pagerContainer,
      @NonNull SingleTouchRecyclerView recycler, @NonNull Guideline statusBarGuide,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.descriptionSubtitle = descriptionSubtitle;
    this.pagerContainer = pagerContainer;
    this.recycler = recycler;
    this.statusBarGuide = statusBarGuide;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLudoClassSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLudoClassSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ludo_class_selection, parent, false);
    // A null parent with attachToParent true would fail on addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLudoClassSelectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the missing
    // view. For example, if description_subtitle is absent while description is present, the
    // exception names description_subtitle.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_subtitle;
      TextView descriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.pager_container;
      Group pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Looked up as a plain View because the included layout is bound separately on the next
      // line.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentLudoClassSelectionBinding((ConstraintLayout) rootView, backButton,
          description, descriptionSubtitle, pagerContainer, recycler, statusBarGuide,
          binding_toolbarProgress, toolbarTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
