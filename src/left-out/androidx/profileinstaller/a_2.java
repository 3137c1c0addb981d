/*
 * Packages one call as a Runnable so it can run later. Each constructor stores a type code, one
 * int argument and two object arguments, and run() switches on the type code, casts the object
 * arguments to the types that branch expects, and passes them with the int to one static helper or
 * listener method. The three constructors differ only in parameter order, and each takes the type
 * code last. Any type code other than 0 to 14 runs the last branch.
 */
package androidx.profileinstaller;

import android.os.Parcelable;
import android.util.LongSparseArray;
import android.util.Pair;

import com.google.android.exoplayer2.drm.o_2;
import com.google.android.exoplayer2.drm.p;
import com.google.android.exoplayer2.g3_2;
import com.google.android.exoplayer2.source.e0_2;
import com.google.android.exoplayer2.util.s_2;
import com.google.android.exoplayer2.util.u_2;
import com.drarotor.pasaj.apps.details.game.GameFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.fragment.BaseBindingFragment;
import com.drarotor.pasaj.component.fragment.timeline.TimelineView;
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager;
import com.drarotor.pasaj.content.edit.video.trim.view.VideoTimelineView;
import com.drarotor.pasaj.games.ludo.game.LudoGameFragment;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.model.apps.game.PlayerScore;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.im.MessageNotification;
import com.drarotor.pasaj.model.im.sticker.Stickers;
import com.drarotor.pasaj.model.profile.Profile;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import playback.EventForwarder;

/**
 * Runs one of several deferred actions: {@code a} selects the action, {@code b} is its int
 * argument and {@code c} and {@code d} are its object arguments.
 */
public final class a_2 implements Runnable {
    /**
     * This is the action selector read by run(). Values 0 to 14 pick a named case, and every other
     * value runs the inventory-update branch.
     */
    public final int a;
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * The fragment is stored in c and the value in d. Only the int and the two objects swap places
     * between constructors.
     */
    public a_2(int arg, BaseBindingFragment target, Object value, int type) {
        this.a = type;
        this.b = arg;
        this.c = target;
        this.d = value;
    }

    @Override
    public final void run() {
        // Each case casts c and d to its own types. If a type code is paired with the wrong
        // objects, the ClassCastException appears here when the runnable runs, not when it is
        // constructed.
        switch (a) {
            case 0: {
                DeviceProfileWriter.a((DeviceProfileWriter) c, b, d);
                break;
            }
            case 1: {
                EventForwarder holder = (EventForwarder) c;
                // The pair must hold an Integer in first and an e0_2 in second. Together with b,
                // they become the three arguments of K.
                Pair pair = (Pair) d;
                ((g3_2) holder.owner).h.K((Integer) pair.first, (e0_2) pair.second, b);
                break;
            }
            case 2: {
                o_2 holder = (o_2) c;
                // Here the key and source are read from the holder in c, and d is the receiver of
                // K.
                int key = holder.a;
                e0_2 source = holder.b;
                ((p) d).K(key, source, b);
                break;
            }
            case 3: {
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) c;
                s_2 event = (s_2) d;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during the loop do not affect this pass.
                for (u_2 holder : (CopyOnWriteArraySet<u_2>) listeners) {
                    // Holders whose d flag is already set are skipped entirely.
                    if (!holder.d) {
                        int arg = this.b;
                        // A value of -1 means there is no int argument. For example, with b = -1
                        // the holder's b.a(...) is not called, but c is still set to true and the
                        // event is still invoked.
                        if (arg != -1) {
                            holder.b.a(arg);
                        }
                        holder.c = true;
                        event.invoke(holder.a);
                    }
                }
                break;
            }
            case 4: {
                GameFragment fragment = (GameFragment) c;
                PlayerScore score = (PlayerScore) d;
                // From here on, the int goes to each helper in a position that varies by case:
                // second here, but first in cases 8, 10 and 13 and last in cases 12, 14 and the
                // default.
                GameFragment.onGameScoreUpdated(fragment, b, score);
                break;
            }
            case 5: {
                GameProfileFragment fragment = (GameProfileFragment) c;
                PlayerScore score = (PlayerScore) d;
                GameProfileFragment.applyGameScore(fragment, b, score);
                break;
            }
            case 6: {
                MainActivity activity = (MainActivity) c;
                Parcelable parcelable = (Parcelable) d;
                MainActivity.handleParcelableResult(activity, b, parcelable);
                break;
            }
            case 7: {
                ArrayList list = (ArrayList) c;
                TimelineView view = (TimelineView) d;
                TimelineView.applyItemsAt(list, b, view);
                break;
            }
            case 8: {
                VideoTimelineView view = (VideoTimelineView) c;
                LongSparseArray bitmaps = (LongSparseArray) d;
                VideoTimelineView.runReturnBitmaps(b, bitmaps, view);
                break;
            }
            case 9: {
                LudoGameFragment fragment = (LudoGameFragment) c;
                LudoGameInfo.Player player = (LudoGameInfo.Player) d;
                LudoGameFragment.showNewChatMessageOnUi(fragment, b, player);
                break;
            }
            case 10: {
                ConversationFragment fragment = (ConversationFragment) c;
                Stickers stickers = (Stickers) d;
                ConversationFragment.onStickersLoaded(b, fragment, stickers);
                break;
            }
            case 11: {
                StickyHeadersLinearLayoutManager layoutManager = (StickyHeadersLinearLayoutManager) c;
                SingleTouchRecyclerView recyclerView = (SingleTouchRecyclerView) d;
                // The layout manager and the recycler view are handed to a ConversationFragment
                // helper with the int between them.
                ConversationFragment.scrollToItem(layoutManager, b, recyclerView);
                break;
            }
            case 12: {
                // Unlike most cases, c holds the data object and d holds the fragment.
                ConversationFragment.showMessageNotification((MessageNotification) c, (ConversationFragment) d, b);
                break;
            }
            case 13: {
                ClubInfoFragment fragment = (ClubInfoFragment) c;
                // d is passed without a cast, so this case accepts any object as the value.
                Object value = this.d;
                ClubInfoFragment.handleClubJoinFailure(b, fragment, value);
                break;
            }
            case 14: {
                ProfileFragment.onProfileUpdated((Profile) c, (ProfileFragment) d, b);
                break;
            }
            // This branch covers code 15 and every unmatched code, and it expects a Profile in c
            // and an InventoryFragment in d.
            default: {
                InventoryFragment.runUpdateProfileInfo((Profile) c, (InventoryFragment) d, b);
                break;
            }
        }
    }

    /**
     * This takes the same arguments as the first constructor in a different order, for callers
     * whose target is not a BaseBindingFragment.
     */
    public a_2(Object target, int arg, Object value, int type) {
        this.a = type;
        this.c = target;
        this.b = arg;
        this.d = value;
    }

    /**
     * Here the int comes after both objects, but the fields end up in the same places.
     */
    public a_2(Object target, Object value, int arg, int type) {
        this.a = type;
        this.c = target;
        this.d = value;
        this.b = arg;
    }
}
