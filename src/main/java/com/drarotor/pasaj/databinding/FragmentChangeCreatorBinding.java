/*
 * Binds the fragment_change_creator layout, rooted at a RelativeLayout, to typed fields. These
 * cover a toolbar with back and search buttons, a search field with a clear button, a list, and a
 * bottom area of confirm views. bind looks up thirteen ids in a fixed order and takes the root
 * itself as container partway through. It builds the binding only when every lookup succeeded.
 * Both inflate overloads end in bind, and the first absent id aborts with a NullPointerException
 * naming that id's resource.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentChangeCreatorBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind also stores it in container.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final ImageButton clearImageView;

    @NonNull
    public final ImageView confirmIcon;

    @NonNull
    public final FrameLayout confirmLayout;

    @NonNull
    public final TextView confirmText;

    /**
     * Not found by id: bind sets it by casting the root, so it is the same object as getRoot.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SingleTouchRecyclerView recyclerView;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final FrameLayout searchContainer;

    /**
     * Typed as the project's PreImeEditText, so the view with this id must be of that class for
     * binding to succeed.
     */
    @NonNull
    public final PreImeEditText searchEditText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Declared as plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View toolbarBottomDivider;

    @NonNull
    public final TextView toolbarTitle;

    private FragmentChangeCreatorBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton backButton, @NonNull FrameLayout bottomLayout,
            @NonNull ImageButton clearImageView, @NonNull ImageView confirmIcon,
            @NonNull FrameLayout confirmLayout, @NonNull TextView confirmText,
            @NonNull RelativeLayout container, @NonNull SingleTouchRecyclerView recyclerView,
            @NonNull ImageButton searchButton, @NonNull FrameLayout searchContainer,
            @NonNull PreImeEditText searchEditText, @NonNull Toolbar toolbar,
            @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.clearImageView = clearImageView;
        this.confirmIcon = confirmIcon;
        this.confirmLayout = confirmLayout;
        this.confirmText = confirmText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.searchContainer = searchContainer;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
        this.toolbarBottomDivider = toolbarBottomDivider;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeCreatorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and receives no container-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeCreatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. The parent is passed only for layout params, and
        // addView below handles attachment.
        View root = inflater.inflate(R.layout.fragment_change_creator, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeCreatorBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup. After a break it identifies the view that was
        // missing, and the throw below names it.
        int id;
        // Every null check breaks out of this labeled block, so the return inside is reached only
        // when all thirteen lookups found a view.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.clear_image_view;
            ImageButton clearImageView = ViewBindings.findChildViewById(rootView, id);
            if (clearImageView == null) {
                break missingId;
            }

            id = R.id.confirm_icon;
            ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
            if (confirmIcon == null) {
                break missingId;
            }

            id = R.id.confirm_layout;
            FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.confirm_text;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // This cast runs after the first six lookups succeeded. If one of those ids is absent,
            // the missing-view error is thrown instead. A root that is not a RelativeLayout fails
            // here with ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.recycler_view;
            SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_container;
            FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            // findChildViewById's result takes the variable's type, so a view with this id of
            // another class fails with ClassCastException rather than returning null.
            PreImeEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_bottom_divider;
            View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBottomDivider == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // container and the cast root are the same instance, passed in twice.
            return new FragmentChangeCreatorBinding((RelativeLayout) rootView, backButton, bottomLayout, clearImageView, confirmIcon, confirmLayout, confirmText, container, recyclerView, searchButton, searchContainer, searchEditText, toolbar, toolbarBottomDivider, toolbarTitle);
        }
        // For example, if confirm_layout is absent, the five lookups before it have succeeded, and
        // the message ends in ":id/confirm_layout". Later missing ids are never reported in the
        // same call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
