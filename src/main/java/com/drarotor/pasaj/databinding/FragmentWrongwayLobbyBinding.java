/*
 * Binds the views of the wrong-way lobby screen to typed fields so callers can reach each child
 * without repeated lookups. The inflate overloads build the view tree from the layout resource and
 * hand it to bind, which looks up every required child by id under the root and fails as soon as
 * one is missing. The resulting object holds final references that never change after
 * construction, and getRoot exposes the top-level layout for the caller to place on screen.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayVersusView;

public final class FragmentWrongwayLobbyBinding implements ViewBinding {
    /**
     * Holds the same object as rootContainer, because bind passes the root layout into both
     * constructor slots.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final FrameLayout cancelDepth;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final ImageView lobbyHero;
    @NonNull
    public final ImageView lobbyRadar;
    @NonNull
    public final View lobbyShade;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView reconnectingHint;
    /**
     * The root layout itself, taken by casting the bound view rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final View statusBarSpacer;
    @NonNull
    public final TextView timer;
    @NonNull
    public final MaterialCardView timerCard;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout versusCard;
    @NonNull
    public final WrongWayVersusView versusView;
    @NonNull
    public final ImageView vsBolt;
    @NonNull
    public final TextView vsLabel;

    /**
     * Private, so the only way to get an instance is through bind, directly or via inflate, which
     * guarantees that every argument has already been checked as non-null.
     */
    private FragmentWrongwayLobbyBinding(ConstraintLayout rootView, TextView cancel, FrameLayout cancelDepth, LinearLayout header, ImageView lobbyHero, ImageView lobbyRadar, View lobbyShade, TextView message, TextView reconnectingHint, ConstraintLayout rootContainer, View statusBarSpacer, TextView timer, MaterialCardView timerCard, TextView title, FrameLayout versusCard, WrongWayVersusView versusView, ImageView vsBolt, TextView vsLabel) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cancelDepth = cancelDepth;
        this.header = header;
        this.lobbyHero = lobbyHero;
        this.lobbyRadar = lobbyRadar;
        this.lobbyShade = lobbyShade;
        this.message = message;
        this.reconnectingHint = reconnectingHint;
        this.rootContainer = rootContainer;
        this.statusBarSpacer = statusBarSpacer;
        this.timer = timer;
        this.timerCard = timerCard;
        this.title = title;
        this.versusCard = versusCard;
        this.versusView = versusView;
        this.vsBolt = vsBolt;
        this.vsLabel = vsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the layout the whole tree hangs from, which is the view passed to bind.
        return this.rootView;
    }

    @NonNull
    public static FragmentWrongwayLobbyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Produces a detached tree; the caller is responsible for adding getRoot to a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentWrongwayLobbyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still lets viewGroup supply layout params for the
        // root, while attaching is left to the explicit addView below. If z is true, viewGroup
        // must be non-null, since addView is called on it.
        View view = layoutInflater.inflate(R.layout.fragment_wrongway_lobby, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentWrongwayLobbyBinding bind(@NonNull View view) {
        // id is updated before each lookup so that, when a child is missing, it still holds the id
        // that failed. For example, if cancel and cancel_depth are found but header is not, the
        // chain stops with id equal to R.id.header, and that resource name goes into the
        // exception.
        int id = R.id.cancel;
        // findChildViewById searches the descendants of view, so these children may sit at any
        // depth under the root. The cast assumes the layout declares a TextView for this id.
        TextView cancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancel != null) {
            id = R.id.cancel_depth;
            FrameLayout cancelDepth = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (cancelDepth != null) {
                id = R.id.header;
                LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    id = R.id.lobby_hero;
                    ImageView lobbyHero = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (lobbyHero != null) {
                        id = R.id.lobby_radar;
                        ImageView lobbyRadar = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (lobbyRadar != null) {
                            id = R.id.lobby_shade;
                            // lobbyShade and statusBarSpacer are kept as plain View, so no cast is
                            // applied and any view type with these ids is accepted.
                            View lobbyShade = ViewBindings.findChildViewById(view, id);
                            if (lobbyShade != null) {
                                id = R.id.message;
                                TextView message = (TextView) ViewBindings.findChildViewById(view, id);
                                if (message != null) {
                                    id = R.id.reconnecting_hint;
                                    TextView reconnectingHint = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (reconnectingHint != null) {
                                        // The root is used as rootContainer without a lookup, so
                                        // the layout's top element must be a ConstraintLayout or
                                        // this cast throws ClassCastException.
                                        ConstraintLayout rootContainer = (ConstraintLayout) view;
                                        id = R.id.status_bar_spacer;
                                        View statusBarSpacer = ViewBindings.findChildViewById(view, id);
                                        if (statusBarSpacer != null) {
                                            id = R.id.timer;
                                            TextView timer = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (timer != null) {
                                                id = R.id.timer_card;
                                                MaterialCardView timerCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                if (timerCard != null) {
                                                    id = R.id.title;
                                                    TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (title != null) {
                                                        id = R.id.versus_card;
                                                        FrameLayout versusCard = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                        if (versusCard != null) {
                                                            id = R.id.versus_view;
                                                            // The view type is the game's own
                                                            // WrongWayVersusView, so the layout must declare
                                                            // that class for this id or the cast fails.
                                                            WrongWayVersusView versusView = (WrongWayVersusView) ViewBindings.findChildViewById(view, id);
                                                            if (versusView != null) {
                                                                id = R.id.vs_bolt;
                                                                ImageView vsBolt = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (vsBolt != null) {
                                                                    id = R.id.vs_label;
                                                                    TextView vsLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (vsLabel != null) {
                                                                        // Reached only when all sixteen looked-up children
                                                                        // are non-null; rootContainer fills both the root
                                                                        // and rootContainer positions.
                                                                        return new FragmentWrongwayLobbyBinding(rootContainer, cancel, cancelDepth, header, lobbyHero, lobbyRadar, lobbyShade, message, reconnectingHint, rootContainer, statusBarSpacer, timer, timerCard, title, versusCard, versusView, vsBolt, vsLabel);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check in the chain above falls through to here, and the resource name
        // is resolved from the id of the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
