/*
 * Binds the trivia_game_round_choice_item layout, whose root is a MaterialCardView holding a
 * separate ConstraintLayout child named container. The other children are an icon, answer and
 * percentage texts, a ProgressBar and a title. Both inflate overloads delegate to bind. bind
 * resolves the six children in a fixed order and constructs the instance only if every lookup
 * succeeds, otherwise throwing a NullPointerException naming the first missing ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;

public final class TriviaGameRoundChoiceItemBinding implements ViewBinding {
    /**
     * Unlike most sibling bindings, the root is a MaterialCardView, and bind casts to that type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView answerIcon;

    @NonNull
    public final TextView answerText;

    /**
     * An inner child view, distinct from rootView. It is found by ID like the others.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar percentProgress;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView title;

    private TriviaGameRoundChoiceItemBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView answerIcon, @NonNull TextView answerText,
            @NonNull ConstraintLayout container, @NonNull ProgressBar percentProgress,
            @NonNull TextView percentText, @NonNull TextView title) {
        this.rootView = rootView;
        this.answerIcon = answerIcon;
        this.answerText = answerText;
        this.container = container;
        this.percentProgress = percentProgress;
        this.percentText = percentText;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TriviaGameRoundChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriviaGameRoundChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. addView below performs the attach when
        // requested.
        View root = inflater.inflate(R.layout.trivia_game_round_choice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TriviaGameRoundChoiceItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names exactly the view that was not
        // found.
        missingId: {
            id = R.id.answer_icon;
            ImageView answerIcon = ViewBindings.findChildViewById(rootView, id);
            if (answerIcon == null) {
                break missingId;
            }

            id = R.id.answer_text;
            TextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.percent_progress;
            // Typed as ProgressBar, so the view carrying percent_progress in the layout must be a
            // ProgressBar or a subclass of it.
            ProgressBar percentProgress = ViewBindings.findChildViewById(rootView, id);
            if (percentProgress == null) {
                break missingId;
            }

            id = R.id.percent_text;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All six children are non-null here. A root that is not a MaterialCardView fails the
            // cast with ClassCastException.
            return new TriviaGameRoundChoiceItemBinding((MaterialCardView) rootView, answerIcon,
                    answerText, container, percentProgress, percentText, title);
        }
        // For example, a missing percent_text leaves id at R.id.percent_text, and the message
        // includes its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
