/*
 * Gives typed access to the inventory tab switch layout: a FrameLayout root with a tab container,
 * two tab buttons and a selection indicator below it. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up the four required views in order and constructs the binding
 * only if all are present; otherwise it throws, naming the first missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class InventoryTabSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final MaterialButton tabAchievements;

  @NonNull
  public final MaterialButton tabDecorations;

  @NonNull
  public final LinearLayout tabSwitchContainer;

  private InventoryTabSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull View selectedIndicator, @NonNull MaterialButton tabAchievements,
      @NonNull MaterialButton tabDecorations, @NonNull LinearLayout tabSwitchContainer) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
    this.tabAchievements = tabAchievements;
    this.tabDecorations = tabDecorations;
    this.tabSwitchContainer = tabSwitchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is typed as FrameLayout because bind casts it to that class.
    return rootView;
  }

  @NonNull
  public static InventoryTabSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout attributes are then not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryTabSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching layout params.
    // Attaching is done by hand below, so the inflated root is what gets bound. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.inventory_tab_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryTabSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id set to the missing view. For example, a
    // missing tab_decorations leaves id as R.id.tab_decorations for the message below.
    missingId: {
      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tab_achievements;
      MaterialButton tabAchievements = ViewBindings.findChildViewById(rootView, id);
      if (tabAchievements == null) {
        break missingId;
      }

      id = R.id.tab_decorations;
      MaterialButton tabDecorations = ViewBindings.findChildViewById(rootView, id);
      if (tabDecorations == null) {
        break missingId;
      }

      id = R.id.tab_switch_container;
      LinearLayout tabSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitchContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed. A root of another class
      // therefore fails with ClassCastException rather than the missing-view error.
      return new InventoryTabSwitchBinding((FrameLayout) rootView, selectedIndicator,
          tabAchievements, tabDecorations, tabSwitchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
