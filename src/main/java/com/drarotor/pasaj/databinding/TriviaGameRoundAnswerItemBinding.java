/*
 * Binds the trivia_game_round_answer_item layout, a ConstraintLayout root holding a single
 * MaterialButton called answer. The inflate overloads create the tree and bind resolves the
 * button, throwing if it is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class TriviaGameRoundAnswerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton answer;

    private TriviaGameRoundAnswerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton answer) {
        this.rootView = rootView;
        this.answer = answer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TriviaGameRoundAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriviaGameRoundAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate never attaches the root here. Attaching depends only on attachToParent.
        View root = inflater.inflate(R.layout.trivia_game_round_answer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TriviaGameRoundAnswerItemBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break can only mean the answer button is missing, and id then
        // holds R.id.answer.
        missingId: {
            id = R.id.answer;
            MaterialButton answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the button is found.
            return new TriviaGameRoundAnswerItemBinding((ConstraintLayout) rootView, answer);
        }
        // The numeric ID becomes its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
