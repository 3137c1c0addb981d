/*
 * Binds the emoji page layout: a ConstraintLayout root holding a tab strip with its background and
 * guideline, separators, a backspace button and a recycler of emoji. inflate builds the tree and
 * passes it to bind, which resolves seven required children by ID in a fixed order and keeps them
 * in public final fields. A missing child ends bind with an exception naming that ID, so callers
 * never receive a partially filled binding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class EmojiPageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final InteractiveClickingImageButton backspaceButton;

    /**
     * Kept as a plain View, so bind stores it without a cast. The same holds for tabBackground and
     * topSeparator.
     */
    @NonNull
    public final View backspaceSeparator;

    @NonNull
    public final SingleTouchRecyclerView emoji;

    @NonNull
    public final TabLayout emojiTab;

    @NonNull
    public final View tabBackground;

    @NonNull
    public final Guideline tabGuide;

    @NonNull
    public final View topSeparator;

    private EmojiPageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull InteractiveClickingImageButton backspaceButton,
            @NonNull View backspaceSeparator, @NonNull SingleTouchRecyclerView emoji,
            @NonNull TabLayout emojiTab, @NonNull View tabBackground, @NonNull Guideline tabGuide,
            @NonNull View topSeparator) {
        this.rootView = rootView;
        this.backspaceButton = backspaceButton;
        this.backspaceSeparator = backspaceSeparator;
        this.emoji = emoji;
        this.emojiTab = emojiTab;
        this.tabBackground = tabBackground;
        this.tabGuide = tabGuide;
        this.topSeparator = topSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiPageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiPageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout params. Attaching happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.emoji_page_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiPageItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID, so breaking out of this labeled block leaves id naming
        // the view that was not found.
        missingId: {
            id = R.id.backspace_button;
            // findChildViewById searches descendants of the root only. A view with the right ID
            // but another type fails this cast with ClassCastException.
            InteractiveClickingImageButton backspaceButton = (InteractiveClickingImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backspaceButton == null) {
                break missingId;
            }

            id = R.id.backspace_separator;
            View backspaceSeparator = ViewBindings.findChildViewById(rootView, id);
            if (backspaceSeparator == null) {
                break missingId;
            }

            id = R.id.emoji;
            SingleTouchRecyclerView emoji = (SingleTouchRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (emoji == null) {
                break missingId;
            }

            id = R.id.emoji_tab;
            TabLayout emojiTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (emojiTab == null) {
                break missingId;
            }

            id = R.id.tab_background;
            View tabBackground = ViewBindings.findChildViewById(rootView, id);
            if (tabBackground == null) {
                break missingId;
            }

            id = R.id.tab_guide;
            Guideline tabGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (tabGuide == null) {
                break missingId;
            }

            id = R.id.top_separator;
            View topSeparator = ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once all seven children have been found.
            return new EmojiPageItemBinding((ConstraintLayout) rootView, backspaceButton,
                    backspaceSeparator, emoji, emojiTab, tabBackground, tabGuide, topSeparator);
        }
        // For example, if tab_guide is absent, id holds R.id.tab_guide and the message ends in its
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
