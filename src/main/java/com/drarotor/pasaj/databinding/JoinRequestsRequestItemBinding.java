/*
 * Binds the eleven child views of the join_requests_request_item layout, whose root is a
 * RelativeLayout: a circular image, a title, a reputation icon and text with their container,
 * accept and decline controls, a text container and a separator. The accept control is a TextView
 * inside its own LinearLayout, while decline is an ImageButton. inflate builds the view tree and
 * hands its root to bind, which resolves each id in order before calling the private constructor.
 * Because any missing id throws first, every field of a returned binding refers to a real view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class JoinRequestsRequestItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView acceptButton;

    @NonNull
    public final LinearLayout acceptContainer;

    @NonNull
    public final ImageButton declineButton;

    /**
     * Uses the project's CircleImageView type, so a plain ImageView at image_view would not match
     * this field's type.
     */
    @NonNull
    public final CircleImageView imageView;

    @NonNull
    public final LinearLayout reputationContainer;

    @NonNull
    public final ImageView reputationIcon;

    @NonNull
    public final TextView reputationText;

    /**
     * Typed as plain View, so any kind of view with the separator id is accepted.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView titleText;

    private JoinRequestsRequestItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView acceptButton, @NonNull LinearLayout acceptContainer,
            @NonNull ImageButton declineButton, @NonNull CircleImageView imageView,
            @NonNull LinearLayout reputationContainer, @NonNull ImageView reputationIcon,
            @NonNull TextView reputationText, @NonNull View separator,
            @NonNull LinearLayout textContainer, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.acceptContainer = acceptContainer;
        this.declineButton = declineButton;
        this.imageView = imageView;
        this.reputationContainer = reputationContainer;
        this.reputationIcon = reputationIcon;
        this.reputationText = reputationText;
        this.separator = separator;
        this.textContainer = textContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinRequestsRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinRequestsRequestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root, not the parent; the parent,
        // if given, only supplies layout params.
        View root = inflater.inflate(R.layout.join_requests_request_item, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinRequestsRequestItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups follow this order and stop at the first gap; if reputation_icon and title_text
        // are both missing, only reputation_icon is reported, and fixing it reveals title_text on
        // the next run.
        missingId: {
            id = R.id.accept_button;
            TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.accept_container;
            LinearLayout acceptContainer = ViewBindings.findChildViewById(rootView, id);
            if (acceptContainer == null) {
                break missingId;
            }

            id = R.id.decline_button;
            ImageButton declineButton = ViewBindings.findChildViewById(rootView, id);
            if (declineButton == null) {
                break missingId;
            }

            id = R.id.image_view;
            CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.reputation_container;
            LinearLayout reputationContainer = ViewBindings.findChildViewById(rootView, id);
            if (reputationContainer == null) {
                break missingId;
            }

            id = R.id.reputation_icon;
            ImageView reputationIcon = ViewBindings.findChildViewById(rootView, id);
            if (reputationIcon == null) {
                break missingId;
            }

            id = R.id.reputation_text;
            TextView reputationText = ViewBindings.findChildViewById(rootView, id);
            if (reputationText == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.text_container;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a RelativeLayout, even when all ten
            // lookups succeeded.
            return new JoinRequestsRequestItemBinding((RelativeLayout) rootView, acceptButton,
                    acceptContainer, declineButton, imageView, reputationContainer, reputationIcon,
                    reputationText, separator, textContainer, titleText);
        }
        // id holds the id that failed, since each break comes directly after its assignment;
        // getResourceName gives its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
