/*
 * Data-binding class for the bingo guide dialog layout. It exposes fourteen views as final fields
 * and offers static bind and inflate entry points tied to R.layout.fragment_bingo_guide_dialog.
 * The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Those call ViewDataBinding's bind or inflateInternal and cast the result to
 * this type. Because the class is abstract, instances come from those ViewDataBinding calls rather
 * than from construction here.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public abstract class FragmentBingoGuideDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView column;

  @NonNull
  public final TextView diagonal;

  @NonNull
  public final ImageView guidIcon2;

  @NonNull
  public final ImageView guidIcon3;

  @NonNull
  public final ImageView iconGuide4;

  @NonNull
  public final ImageView iconGuide5;

  @NonNull
  public final ImageView iconGuide6;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView message3;

  @NonNull
  public final TextView message4;

  @NonNull
  public final TextView row;

  @NonNull
  public final TextView title;

  public FragmentBingoGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backButton, TextView column, TextView diagonal, ImageView guidIcon2,
      ImageView guidIcon3, ImageView iconGuide4, ImageView iconGuide5, ImageView iconGuide6,
      TextView message1, TextView message2, TextView message3, TextView message4, TextView row,
      TextView title) {
    // The binding component, root view and local field count go to ViewDataBinding before the
    // child views are stored. None of the view arguments is checked for null here.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.column = column;
    this.diagonal = diagonal;
    this.guidIcon2 = guidIcon2;
    this.guidIcon3 = guidIcon3;
    this.iconGuide4 = iconGuide4;
    this.iconGuide5 = iconGuide5;
    this.iconGuide6 = iconGuide6;
    this.message1 = message1;
    this.message2 = message2;
    this.message3 = message3;
    this.message4 = message4;
    this.row = row;
    this.title = title;
  }

  public static FragmentBingoGuideDialogBinding bind(@NonNull View view) {
    // Uses the default component currently set in DataBindingUtil. The deprecated overload below
    // lets a caller supply another one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBingoGuideDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells ViewDataBinding which layout the view came from. The cast assumes the
    // returned binding belongs to this layout.
    return (FragmentBingoGuideDialogBinding)bind(component, view, R.layout.fragment_bingo_guide_dialog);
  }

  @NonNull
  public static FragmentBingoGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBingoGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBingoGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to inflateInternal, which inflates the layout and binds
    // the resulting views.
    return (FragmentBingoGuideDialogBinding)inflateInternal(inflater, R.layout.fragment_bingo_guide_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBingoGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, like the single-argument overload of the game
    // binding.
    return (FragmentBingoGuideDialogBinding)inflateInternal(inflater, R.layout.fragment_bingo_guide_dialog, null, false, component);
  }
}
