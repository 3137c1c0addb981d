/*
 * Gives typed access to the trivia friendly-game user list layout: the list, its refresh layout,
 * the search field and button, the title, and an included progress header. inflate creates the
 * tree and hands it to bind. bind finds each required child by id in a fixed order and wraps the
 * header view in a HeaderProgressLayoutBinding. The first id it can't resolve stops the process
 * with an exception, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

/**
 * Views of the trivia friendly game screen: the friends list with its refresh and search.
 */
public final class FragmentTriviaFriendlyGameUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ThemedEditText search;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentTriviaFriendlyGameUsersBinding(@NonNull ConstraintLayout rootView, @NonNull SingleTouchRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull ThemedEditText search, @NonNull ImageButton searchButton, @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchButton = searchButton;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriviaFriendlyGameUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaFriendlyGameUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. root stays the layout's top view, and the parent only lends
    // layout params until the optional addView.
    View root = inflater.inflate(R.layout.fragment_trivia_friendly_game_users, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaFriendlyGameUsersBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its search means a break leaves id naming the first absent view. The
    // order is recycler, refresh_layout, search, search_button, toolbar_progress, toolbar_title.
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      ThemedEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Found as a plain View because the stored field is the header's nested binding.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Built before the toolbar_title lookup. If that title is missing, the nested binding is
      // dropped and the exception names toolbar_title.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, the type of rootView and of getRoot's result.
      return new FragmentTriviaFriendlyGameUsersBinding((ConstraintLayout) rootView, recycler, refreshLayout, search, searchButton, binding_toolbarProgress, toolbarTitle);
    }
    // Maps the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
