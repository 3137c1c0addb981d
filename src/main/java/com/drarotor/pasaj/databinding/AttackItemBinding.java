/*
 * Gives typed access to the root of the attack_item layout and the nineteen children it looks up
 * by id, among them image and avatar views, soldier and hint text, a RecyclerView and three
 * constraint barriers. Instances come only from bind, reached directly or through either inflate
 * overload. bind searches for every child in a fixed order and stops at the first absent one, so
 * one call reports one missing view at a time. The root view is also exposed a second time as
 * parentBg.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class AttackItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    /**
     * If the view under this id is not a CircleImageView, the assignment in bind throws
     * ClassCastException rather than the missing-view NullPointerException.
     */
    @NonNull
    public final CircleImageView avatarInvasions;

    @NonNull
    public final CircleImageView enemyAvatar;

    @NonNull
    public final ImageView enemyCastle;

    @NonNull
    public final TextView enemySoldiers;

    @NonNull
    public final TextView enemySoldiersHint;

    @NonNull
    public final ImageView hero;

    /**
     * A ConstraintLayout Barrier positions against the edge of the views it references and draws
     * nothing. It is still looked up, so bind fails if the layout lacks it.
     */
    @NonNull
    public final Barrier hintBarrier;

    /**
     * bind only locates this list and sets nothing on it, so the user of the binding must supply
     * its adapter and contents.
     */
    @NonNull
    public final RecyclerView hintRecycler;

    @NonNull
    public final Barrier imgBarier;

    @NonNull
    public final ImageView imgCastleDetails;

    @NonNull
    public final CircleImageView myAvatar;

    @NonNull
    public final ImageView myCastle;

    @NonNull
    public final TextView mySoldiers;

    /**
     * Same object as rootView, cast from the root rather than found by id, so it can never be
     * reported missing.
     */
    @NonNull
    public final ConstraintLayout parentBg;

    @NonNull
    public final Barrier soldierBarrier;

    @NonNull
    public final TextView soldiersHint;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCastleSubtitle;

    /**
     * Private; the only caller is bind, which passes the root twice, once as rootView and once as
     * parentBg.
     */
    private AttackItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
            @NonNull CircleImageView avatarInvasions, @NonNull CircleImageView enemyAvatar,
            @NonNull ImageView enemyCastle, @NonNull TextView enemySoldiers, @NonNull TextView enemySoldiersHint,
            @NonNull ImageView hero, @NonNull Barrier hintBarrier, @NonNull RecyclerView hintRecycler,
            @NonNull Barrier imgBarier, @NonNull ImageView imgCastleDetails, @NonNull CircleImageView myAvatar,
            @NonNull ImageView myCastle, @NonNull TextView mySoldiers, @NonNull ConstraintLayout parentBg,
            @NonNull Barrier soldierBarrier, @NonNull TextView soldiersHint, @NonNull TextView time,
            @NonNull TextView title, @NonNull TextView tvCastleSubtitle) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.avatarInvasions = avatarInvasions;
        this.enemyAvatar = enemyAvatar;
        this.enemyCastle = enemyCastle;
        this.enemySoldiers = enemySoldiers;
        this.enemySoldiersHint = enemySoldiersHint;
        this.hero = hero;
        this.hintBarrier = hintBarrier;
        this.hintRecycler = hintRecycler;
        this.imgBarier = imgBarier;
        this.imgCastleDetails = imgCastleDetails;
        this.myAvatar = myAvatar;
        this.myCastle = myCastle;
        this.mySoldiers = mySoldiers;
        this.parentBg = parentBg;
        this.soldierBarrier = soldierBarrier;
        this.soldiersHint = soldiersHint;
        this.time = time;
        this.title = title;
        this.tvCastleSubtitle = tvCastleSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttackItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is not attached;
        // the caller adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new row view rather than parent,
        // while parent still shapes its layout params. When attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.attack_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttackItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labelled block and skips the return, so the throw
        // below runs only for a missing child, and id names that child. For example, if all views
        // through hero are found but hintBarrier is absent, id is R.id.hintBarrier when the block
        // is left.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.avatar_invasions;
            CircleImageView avatarInvasions = ViewBindings.findChildViewById(rootView, id);
            if (avatarInvasions == null) {
                break missingId;
            }

            id = R.id.enemy_avatar;
            CircleImageView enemyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (enemyAvatar == null) {
                break missingId;
            }

            id = R.id.enemy_castle;
            ImageView enemyCastle = ViewBindings.findChildViewById(rootView, id);
            if (enemyCastle == null) {
                break missingId;
            }

            id = R.id.enemy_soldiers;
            TextView enemySoldiers = ViewBindings.findChildViewById(rootView, id);
            if (enemySoldiers == null) {
                break missingId;
            }

            id = R.id.enemy_soldiers_hint;
            TextView enemySoldiersHint = ViewBindings.findChildViewById(rootView, id);
            if (enemySoldiersHint == null) {
                break missingId;
            }

            id = R.id.hero;
            ImageView hero = ViewBindings.findChildViewById(rootView, id);
            if (hero == null) {
                break missingId;
            }

            id = R.id.hintBarrier;
            Barrier hintBarrier = ViewBindings.findChildViewById(rootView, id);
            if (hintBarrier == null) {
                break missingId;
            }

            id = R.id.hint_recycler;
            RecyclerView hintRecycler = ViewBindings.findChildViewById(rootView, id);
            if (hintRecycler == null) {
                break missingId;
            }

            id = R.id.img_barier;
            Barrier imgBarier = ViewBindings.findChildViewById(rootView, id);
            if (imgBarier == null) {
                break missingId;
            }

            id = R.id.img_castle_details;
            ImageView imgCastleDetails = ViewBindings.findChildViewById(rootView, id);
            if (imgCastleDetails == null) {
                break missingId;
            }

            id = R.id.my_avatar;
            CircleImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            id = R.id.my_castle;
            ImageView myCastle = ViewBindings.findChildViewById(rootView, id);
            if (myCastle == null) {
                break missingId;
            }

            id = R.id.my_soldiers;
            TextView mySoldiers = ViewBindings.findChildViewById(rootView, id);
            if (mySoldiers == null) {
                break missingId;
            }

            // No lookup and no id change here, because the root itself fills parentBg; a later
            // failure still reports the id being searched when it failed.
            ConstraintLayout parentBg = (ConstraintLayout) rootView;

            id = R.id.soldier_barrier;
            Barrier soldierBarrier = ViewBindings.findChildViewById(rootView, id);
            if (soldierBarrier == null) {
                break missingId;
            }

            id = R.id.soldiers_hint;
            TextView soldiersHint = ViewBindings.findChildViewById(rootView, id);
            if (soldiersHint == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_castle_subtitle;
            TextView tvCastleSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCastleSubtitle == null) {
                break missingId;
            }

            // The same cast already ran for parentBg earlier in this block, so a root that is not
            // a ConstraintLayout throws ClassCastException at that earlier line, not here.
            return new AttackItemBinding((ConstraintLayout) rootView, arrow, avatarInvasions, enemyAvatar, enemyCastle, enemySoldiers, enemySoldiersHint, hero, hintBarrier, hintRecycler, imgBarier, imgCastleDetails, myAvatar, myCastle, mySoldiers, parentBg, soldierBarrier, soldiersHint, time, title, tvCastleSubtitle);
        }
        // getResourceName turns the int id into the full package:id/name string, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
