/*
 * Binds the explore-clubs hint item: a RelativeLayout root with a card containing a hero image and
 * a text container with title and content text, plus a text button and a cancel image button.
 * inflate creates the tree and hands it to bind, which resolves seven required children by ID in a
 * fixed order into public final fields. If any child is absent, bind throws with that child's
 * resource name instead of returning a binding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ExploreClubsHintItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final ImageButton cancelButton;

    @NonNull
    public final CardView container;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView title;

    private ExploreClubsHintItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
            @NonNull ImageButton cancelButton, @NonNull CardView container,
            @NonNull TextView content, @NonNull ImageView heroImage,
            @NonNull LinearLayout textContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.cancelButton = cancelButton;
        this.container = container;
        this.content = content;
        this.heroImage = heroImage;
        this.textContainer = textContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExploreClubsHintItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExploreClubsHintItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. The later addView attaches the view and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.explore_clubs_hint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExploreClubsHintItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so after a break it names the view not found. Only the
        // first missing ID in this order is reported.
        missingId: {
            id = R.id.button;
            // findChildViewById searches below the root, not the root itself. A matching ID on a
            // view of another type ends in ClassCastException, not the missing-view path.
            TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.container;
            CardView container = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.hero_image;
            ImageView heroImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (heroImage == null) {
                break missingId;
            }

            id = R.id.text_container;
            LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every child was found.
            return new ExploreClubsHintItemBinding((RelativeLayout) rootView, button, cancelButton,
                    container, content, heroImage, textContainer, title);
        }
        // For example, with cancel_button absent but button present, id is R.id.cancel_button when
        // the block exits. getResourceName turns it into a package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
