/*
 * Wraps the interstitial ad screen layout in a holder whose public fields point at its views. The
 * inflate methods build the tree from R.layout.fragment_interstitial_ad and hand its root to bind.
 * bind looks up each required child by id, casts the root, and calls the private constructor only
 * when every lookup succeeds. A missing child stops binding with a NullPointerException naming
 * that id, so a caller gets either a binding with every field set or no binding at all. Fields are
 * final and set once, so a binding keeps the same view objects for its whole life.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;

public final class FragmentInterstitialAdBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind passes the same NestedScrollView here and as revealContainer.
     */
    @NonNull private final NestedScrollView rootView;
    @NonNull public final TextView adiveryAdvertiser;
    @NonNull public final MaterialButton adiveryCallToAction;
    @NonNull public final TextView adiveryDescription;
    @NonNull public final TextView adiveryHeadline;
    @NonNull public final RoundedCornersImageView adiveryIcon;
    @NonNull public final RoundedCornersImageView adiveryImage;
    @NonNull public final MaterialButton close;
    @NonNull public final ConstraintLayout container;
    /**
     * Same object as rootView: bind casts the root view itself instead of looking up a child.
     */
    @NonNull public final NestedScrollView revealContainer;
    @NonNull public final Guideline statusBarGuide;

    /**
     * Only bind calls this, after every required view has been found, so no argument reaches here
     * as null.
     */
    private FragmentInterstitialAdBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView adiveryAdvertiser, @NonNull MaterialButton adiveryCallToAction,
            @NonNull TextView adiveryDescription, @NonNull TextView adiveryHeadline,
            @NonNull RoundedCornersImageView adiveryIcon,
            @NonNull RoundedCornersImageView adiveryImage, @NonNull MaterialButton close,
            @NonNull ConstraintLayout container, @NonNull NestedScrollView revealContainer,
            @NonNull Guideline statusBarGuide) {
        this.rootView = rootView;
        this.adiveryAdvertiser = adiveryAdvertiser;
        this.adiveryCallToAction = adiveryCallToAction;
        this.adiveryDescription = adiveryDescription;
        this.adiveryHeadline = adiveryHeadline;
        this.adiveryIcon = adiveryIcon;
        this.adiveryImage = adiveryImage;
        this.close = close;
        this.container = container;
        this.revealContainer = revealContainer;
        this.statusBarGuide = statusBarGuide;
    }

    /**
     * Returns the view that was passed to bind, not a child of it.
     */
    @Override
    @NonNull public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull public static FragmentInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInterstitialAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the next step, which is why false is passed here.
        final View view = inflater.inflate(R.layout.fragment_interstitial_ad, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly; the view is added before bind runs, and bind finds its children either way.
        if (attachToParent) {
          parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view must be the layout's root and a NestedScrollView; the cast below only runs after
     * all earlier lookups pass, so a wrong root type then throws ClassCastException.
     */
    @NonNull
    public static FragmentInterstitialAdBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // The labeled block lets each failure branch record its id and fall through to the shared
        // throw below; the success path returns from inside and never reaches that throw.
        missingId: {
            final TextView adiveryAdvertiser = ViewBindings.findChildViewById(view, R.id.adivery_advertiser);
            if (adiveryAdvertiser != null) {
                final MaterialButton adiveryCallToAction = ViewBindings.findChildViewById(view, R.id.adivery_call_to_action);
                if (adiveryCallToAction != null) {
                    final TextView adiveryDescription = ViewBindings.findChildViewById(view, R.id.adivery_description);
                    if (adiveryDescription != null) {
                        final TextView adiveryHeadline = ViewBindings.findChildViewById(view, R.id.adivery_headline);
                        if (adiveryHeadline != null) {
                            final RoundedCornersImageView adiveryIcon = ViewBindings.findChildViewById(view, R.id.adivery_icon);
                            if (adiveryIcon != null) {
                                final RoundedCornersImageView adiveryImage = ViewBindings.findChildViewById(view, R.id.adivery_image);
                                if (adiveryImage != null) {
                                    final MaterialButton close = ViewBindings.findChildViewById(view, R.id.close);
                                    if (close != null) {
                                        final ConstraintLayout container = ViewBindings.findChildViewById(view, R.id.container);
                                        if (container != null) {
                                            // The root doubles as revealContainer; this cast is
                                            // reached only after the eight lookups above have all
                                            // succeeded.
                                            final NestedScrollView revealContainer = (NestedScrollView) view;
                                            final Guideline statusBarGuide = ViewBindings.findChildViewById(view, R.id.status_bar_guide);
                                            if (statusBarGuide != null) {
                                                return new FragmentInterstitialAdBinding(revealContainer, adiveryAdvertiser, adiveryCallToAction, adiveryDescription, adiveryHeadline, adiveryIcon, adiveryImage, close, container, revealContainer, statusBarGuide);
                                            }
                                            // Reached only when status_bar_guide alone is missing,
                                            // since each earlier failure sets id in its own else
                                            // branch.
                                            id = R.id.status_bar_guide;
                                        } else {
                                            id = R.id.container;
                                        }
                                    } else {
                                        id = R.id.close;
                                    }
                                } else {
                                    id = R.id.adivery_image;
                                }
                            } else {
                                id = R.id.adivery_icon;
                            }
                        } else {
                            id = R.id.adivery_headline;
                        }
                    } else {
                        id = R.id.adivery_description;
                    }
                } else {
                    id = R.id.adivery_call_to_action;
                }
            } else {
                // The advertiser view is checked first, so if it is absent the error names it even
                // when later views are missing too.
                id = R.id.adivery_advertiser;
            }
            break missingId;
        }
        // getResourceName gives the full name in package:type/entry form, so a missing close
        // button yields a message ending in id/close rather than a bare integer.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
