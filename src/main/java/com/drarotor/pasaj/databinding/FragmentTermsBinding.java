/*
 * Wraps the terms screen's layout: a web view plus an included header progress layout, held under
 * a ConstraintLayout root in final fields. Callers either inflate the layout through inflate,
 * which always ends in bind, or pass an existing root straight to bind. bind resolves both
 * children and throws if either is absent, so a built instance never holds a null view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final WebView webView;

  private FragmentTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbarProgress = toolbarProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The included header is found and wrapped in its own binding before the web view is searched,
    // so a root missing both children reports toolbar_progress.
    missingId: {
      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress != null) {
        HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);
        id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
          // The cast is unchecked, so a root that is not a ConstraintLayout throws
          // ClassCastException even when both children exist.
          return new FragmentTermsBinding((ConstraintLayout) rootView, binding_toolbarProgress,
              webView);
        }
        // Only the missing web view reaches this break; a missing header skips the outer if and
        // falls out of the block with id still equal to toolbar_progress.
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root, which bind
    // expects. Passing parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
