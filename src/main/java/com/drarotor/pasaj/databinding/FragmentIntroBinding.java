/*
 * Gives typed access to the intro screen's views, either by inflating R.layout.fragment_intro or
 * by binding a view that already exists. bind looks up each child by id in a fixed order and
 * builds the binding only when every required one is present; the first absent one ends binding
 * with a NullPointerException naming its resource. One guideline is optional: it is looked up but
 * never checked, so it may be null in the result. The root is cast to ConstraintLayout only at the
 * end, after every check has passed, and is kept as the binding's root.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import androidx.viewpager2.widget.ViewPager2;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentIntroBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the passed view itself to fill this, not a child.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageButton back;
    /** Present only in some layout variants. */
    @Nullable public final Guideline centerGuide;
    @NonNull public final MaterialButton englishLanguageButton;
    @NonNull public final MaterialButton loginButton;
    @NonNull public final ImageView logo;
    @NonNull public final SingleTouchRecyclerView pagerIndicator;
    @NonNull public final MaterialButton persianLanguageButton;
    @NonNull public final MaterialButton registerButton;
    @NonNull public final View shadow;
    @NonNull public final ViewPager2 slides;
    /**
     * Required here, unlike centerGuide; its absence makes bind throw.
     */
    @NonNull public final Guideline statusBarGuide;
    @NonNull public final ImageView typo;

    /**
     * Called only from bind, where centerGuide is the one argument that may be null.
     */
    private FragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
            @Nullable Guideline centerGuide, @NonNull MaterialButton englishLanguageButton,
            @NonNull MaterialButton loginButton, @NonNull ImageView logo,
            @NonNull SingleTouchRecyclerView pagerIndicator,
            @NonNull MaterialButton persianLanguageButton, @NonNull MaterialButton registerButton,
            @NonNull View shadow, @NonNull ViewPager2 slides, @NonNull Guideline statusBarGuide,
            @NonNull ImageView typo) {
        this.rootView = rootView;
        this.back = back;
        this.centerGuide = centerGuide;
        this.englishLanguageButton = englishLanguageButton;
        this.loginButton = loginButton;
        this.logo = logo;
        this.pagerIndicator = pagerIndicator;
        this.persianLanguageButton = persianLanguageButton;
        this.registerButton = registerButton;
        this.shadow = shadow;
        this.slides = slides;
        this.statusBarGuide = statusBarGuide;
        this.typo = typo;
    }

    /**
     * Returns the same ConstraintLayout that was given to bind.
     */
    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated root has no container layout params and is not attached.
     */
    @NonNull public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater create layout params for the root, while false keeps
        // attaching under this method's control.
        final View view = inflater.inflate(R.layout.fragment_intro, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // without a check.
        if (attachToParent) {
          parent.addView(view);
        }
        // Binding runs after any attach; lookups search below the root, so the result is the same
        // whether or not it was attached.
        return bind(view);
    }

    /**
     * The view must be this layout's root and a ConstraintLayout; the cast below runs only once
     * all required lookups pass.
     */
    @NonNull
    public static FragmentIntroBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Every failure branch stores an id and leaves the block to reach the shared throw;
        // success returns from inside, so the code after the block only runs on failure.
        missingId: {
            final ImageButton back = ViewBindings.findChildViewById(view, R.id.back);
            if (back != null) {
                // No null check follows, so layouts without center_guide still bind; anyone using
                // centerGuide must check it for null first.
                final Guideline centerGuide = ViewBindings.findChildViewById(view, R.id.center_guide);
                final MaterialButton englishLanguageButton = ViewBindings.findChildViewById(view, R.id.english_language_button);
                if (englishLanguageButton != null) {
                    final MaterialButton loginButton = ViewBindings.findChildViewById(view, R.id.login_button);
                    if (loginButton != null) {
                        final ImageView logo = ViewBindings.findChildViewById(view, R.id.logo);
                        if (logo != null) {
                            final SingleTouchRecyclerView pagerIndicator = ViewBindings.findChildViewById(view, R.id.pager_indicator);
                            if (pagerIndicator != null) {
                                final MaterialButton persianLanguageButton = ViewBindings.findChildViewById(view, R.id.persian_language_button);
                                if (persianLanguageButton != null) {
                                    final MaterialButton registerButton = ViewBindings.findChildViewById(view, R.id.register_button);
                                    if (registerButton != null) {
                                        final View shadow = ViewBindings.findChildViewById(view, R.id.shadow);
                                        if (shadow != null) {
                                            final ViewPager2 slides = ViewBindings.findChildViewById(view, R.id.slides);
                                            if (slides != null) {
                                                final Guideline statusBarGuide = ViewBindings.findChildViewById(view, R.id.status_bar_guide);
                                                if (statusBarGuide != null) {
                                                    final ImageView typo = ViewBindings.findChildViewById(view, R.id.typo);
                                                    if (typo != null) {
                                                        // The root cast happens here, after all eleven
                                                        // required lookups pass; a root of another type then
                                                        // throws ClassCastException rather than the
                                                        // missing-view error.
                                                        return new FragmentIntroBinding((ConstraintLayout) view, back, centerGuide, englishLanguageButton, loginButton, logo, pagerIndicator, persianLanguageButton, registerButton, shadow, slides, statusBarGuide, typo);
                                                    }
                                                    // Reached only when typo alone is missing, since
                                                    // every earlier failure sets id in its own else
                                                    // branch.
                                                    id = R.id.typo;
                                                } else {
                                                    id = R.id.status_bar_guide;
                                                }
                                            } else {
                                                id = R.id.slides;
                                            }
                                        } else {
                                            id = R.id.shadow;
                                        }
                                    } else {
                                        id = R.id.register_button;
                                    }
                                } else {
                                    id = R.id.persian_language_button;
                                }
                            } else {
                                id = R.id.pager_indicator;
                            }
                        } else {
                            id = R.id.logo;
                        }
                    } else {
                        id = R.id.login_button;
                    }
                } else {
                    id = R.id.english_language_button;
                }
            } else {
                // back is checked first, so if it is absent the error names it even when other
                // views are also missing.
                id = R.id.back;
            }
            break missingId;
        }
        // getResourceName returns the package:type/entry form, so a missing logo is reported as a
        // name ending in id/logo instead of its integer id.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
