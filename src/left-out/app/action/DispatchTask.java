/*
 * Packs many unrelated callbacks into one Runnable: the id picks a branch, and that branch casts
 * target and argument to the types it needs. It then calls group screens, browser, layout,
 * database and window helpers, ExoPlayer playback parts or Firebase components. Each run reads
 * only the three final fields plus whatever static or object state its branch touches. Ids 22 and
 * 23 are handled by the two private helpers, and any id outside 0 to 28 falls to the default
 * branch.
 */
package app.action;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.view.Surface;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.google.android.exoplayer2.audio.t0_2;
import com.google.android.exoplayer2.audio.x_2;
import com.google.android.exoplayer2.drm.i_2;
import com.google.android.exoplayer2.drm.j_2;
import com.google.android.exoplayer2.e4_2;
import com.google.android.exoplayer2.extractor.a0_2;
import com.google.android.exoplayer2.extractor.u_2;
import com.google.android.exoplayer2.g4_2;
import com.google.android.exoplayer2.i3_2;
import com.google.android.exoplayer2.l1_2;
import com.google.android.exoplayer2.m1_2;
import com.google.android.exoplayer2.q1_2;
import com.google.android.exoplayer2.s3_2;
import com.google.android.exoplayer2.source.c0_2;
import com.google.android.exoplayer2.source.q0_2;
import com.google.android.exoplayer2.util.e_2;
import com.google.android.exoplayer2.util.g0;
import com.google.android.exoplayer2.util.y0_2;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.video.w_2;
import com.google.android.exoplayer2.x1_2;
import com.google.crypto.tink.internal.o0_2;
import com.google.firebase.components.o_2;
import com.google.firebase.components.p;
import com.google.firebase.concurrent.g;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.m_2;
import com.google.firebase.messaging.r_2;
import com.google.firebase.messaging.y_2;
import com.drarotor.pasaj.messaging.chat.group.GroupFragment;
import com.drarotor.pasaj.messaging.chat.group.link.GroupInvitationLinkFragment;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

import providers.DeferredValue;
import providers.ValueProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All three fields are final, so their values are visible to whichever thread runs the task.
 * Running it again repeats the branch, which for id 22 throws.
 */
public final class DispatchTask implements Runnable {

   /**
    * Selects the branch in run(); values without a case go to the default branch.
    */
   public final int id;
   /**
    * Cast to the branch's expected type on every run, so a type mismatch shows up as a
    * ClassCastException only when run() executes.
    */
   public final Object target;
   /**
    * Second operand of the branch; its type varies by id, e.g. a Uri for ids 3 and 16 and a String
    * for ids 12 and 19.
    */
   public final Object argument;

   public DispatchTask(int id, Object target, Object argument) {
      this.id = id;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Hands the provider to the waiting handler at most once: b must still equal p.d, otherwise the
    * call throws. Under the lock on deferred it takes the handler out of a and stores the provider
    * in b.
    */
   private final void provideValue() {
      p deferred = (p) this.target;
      ValueProvider provider = (ValueProvider) this.argument;
      if (deferred.b != p.d) {
         throw new IllegalStateException("provide() can be called only once.");
      }
      DeferredValue.Handler handler;
      synchronized (deferred) {
         handler = deferred.a;
         deferred.a = null;
         deferred.b = provider;
      }
      // Called after the synchronized block ends, so the handler does not run while deferred's
      // lock is held.
      handler.handle(provider);
   }

   /**
    * Under providerSet's lock, providers are queued in a while b is null. Once b exists, each new
    * provider is resolved at once with get() and its value is added to b instead.
    */
   private final void addProvider() {
      o_2 providerSet = (o_2) this.target;
      ValueProvider provider = (ValueProvider) this.argument;
      synchronized (providerSet) {
         if (providerSet.b == null) {
            providerSet.a.add(provider);
         } else {
            providerSet.b.add(provider.get());
         }
      }
   }

   @Override
   public final void run() {
      // Shared by the playback (11) and seek map (15) branches.
      long positionUs = -9223372036854775807L;
      // Starts at 1. Case 11 clears it to 0 when no position change is to be passed on, and case
      // 15 stores it in B when the duration is known.
      int flag = 1;
      // Only case 15 sets this.
      boolean unknownDuration = false;

      switch(this.id){
         // Handles any id without its own case: runs r_2.a() and passes its result to
         // completion.b, or passes an Exception it throws to completion.a. Errors are not caught.
         default: {
            r_2 source = (r_2) this.target;
            com.google.android.gms.tasks.i_2 completion = (com.google.android.gms.tasks.i_2) this.argument;
            try {
               completion.b(source.a());
            } catch (Exception e) {
               completion.a(e);
            }
            return;
         }
         // Ids 0, 1 and 2 all forward to static GroupFragment helpers that take the fragment
         // first.
         case 1:
            GroupFragment conversationFragment = (GroupFragment) this.target;
            Conversation conversation = (Conversation) this.argument;
            GroupFragment.applyConversation(conversationFragment, conversation);
            return;
         case 2:
            GroupFragment infoFragment = (GroupFragment) this.target;
            GroupInfo groupInfo = (GroupInfo) this.argument;
            GroupFragment.applyGroupInfo(infoFragment, groupInfo);
            return;
         case 0:
            GroupFragment groupFragment = (GroupFragment) this.target;
            ConversationMembersStats conversationMembersStats = (ConversationMembersStats) this.argument;
            GroupFragment.applyMembersStat(groupFragment, conversationMembersStats);
            return;
         // Ids 3 through 10 forward target and argument unchanged to static helpers; id 7 passes
         // the Runnable first and the executor second.
         case 3:
            TrustedWebActivityServiceConnectionPool trustedWebActivityServiceConnectionPool = (TrustedWebActivityServiceConnectionPool)this.target;
            Uri uri = (Uri)this.argument;
            TrustedWebActivityServiceConnectionPool.a(trustedWebActivityServiceConnectionPool, uri);
            return;
         case 4:
            View[] viewArr = (View[]) this.argument;
            ViewTransition.a((ViewTransition) this.target, viewArr);
            return;
         case 5:
            Typeface typeface = (Typeface) this.argument;
            ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.target, typeface);
            return;
         case 6:
            MultiInstanceInvalidationClient$callback$1.b((MultiInstanceInvalidationClient) this.target, (String[]) this.argument);
            return;
         case 7:
            TransactionExecutor.a((Runnable) this.target, (TransactionExecutor) this.argument);
            return;
         case 8:
            ArrayList arrayList = (ArrayList) this.argument;
            ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) this.target, arrayList);
            return;
         case 9:
            WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) this.argument;
            SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target, windowLayoutInfo);
            return;
         case 10:
            GroupInfo linkGroupInfo = (GroupInfo) this.argument;
            GroupInvitationLinkFragment.onGroupInfoUpdated((GroupInvitationLinkFragment) this.target, linkGroupInfo);
            return;
         case 11: {
            m1_2 player = (m1_2) this.target;
            q1_2 update = (q1_2) this.argument;
            // Subtracts this update's count c from player.H, and the apply step below runs only
            // once the count reaches zero. For example, with H at 2, an update with c = 1 leaves 1
            // and only records I, J and K; the next such update brings H to 0 and applies.
            int pending = player.H -= update.c;
            // J stays true until it is cleared after the apply step, so a flag set by an earlier
            // update in the batch is not lost.
            if (update.d) {
               player.I = update.e;
               player.J = true;
            }
            if (update.f) {
               player.K = update.g;
            }
            if (pending == 0) {
               g4_2 timeline = update.b.a;
               // Moving from a non-empty current timeline to an empty one resets z0 to -1 and A0
               // to 0.
               if (!player.y0.a.p() && timeline.p()) {
                  player.z0 = -1;
                  player.A0 = 0L;
               }
               if (!timeline.p()) {
                  // Copies the new timeline's i entries into player.p by index; e_2.j receives
                  // whether both lists have the same size.
                  List timelines = Arrays.asList(((s3_2) timeline).i);
                  e_2.j(timelines.size() == player.p.size());
                  for (int index = 0; index < timelines.size(); index++) {
                     ((l1_2) player.p.get(index)).b = (g4_2) timelines.get(index);
                  }
               }
               if (player.J) {
                  // If the period id and the position both match the current y0, flag drops to 0.
                  if (update.b.b.equals(player.y0.b) && update.b.d == player.y0.r) {
                     flag = 0;
                  }
                  if (flag != 0) {
                     // When the timeline has entries and b.a() is false, the position is shifted
                     // by the period's e, which is looked up by uid into player.o. For example, d
                     // = 2_000_000 and e = 500_000 give 2_500_000. Otherwise d is used as is.
                     if (!timeline.p() && !update.b.b.a()) {
                        i3_2 playbackInfo = update.b;
                        c0_2 periodId = playbackInfo.b;
                        long requestedPosition = playbackInfo.d;
                        Object periodUid = periodId.a;
                        e4_2 period = player.o;
                        timeline.g(periodUid, period);
                        positionUs = requestedPosition + period.e;
                     } else {
                        positionUs = update.b.d;
                     }
                  }
               } else {
                  // With no pending flag, J0 gets false and the initial position value.
                  positionUs = -9223372036854775807L;
                  flag = 0;
               }
               // Cleared before J0 so the next batch starts without a pending flag.
               player.J = false;
               player.J0(update.b, 1, player.K, flag != 0, player.I, positionUs, -1, false);
            }
            return;
         }
         case 12: {
            o0_2 holder = (o0_2) this.target;
            String value = (String) this.argument;
            x_2 listener = (x_2) holder.c;
            int sdkInt = y0_2.a;
            listener.d(value);
            return;
         }
         case 13: {
            AudioTrack audioTrack = (AudioTrack) this.target;
            a0_2 releasedSignal = (a0_2) this.argument;
            // flush and release run inside try, so the finally block still signals and decrements
            // the counter if either call throws.
            try {
               audioTrack.flush();
               audioTrack.release();
            } finally {
               releasedSignal.b();
               // t0_2.i0 counts outstanding releases under the shared lock t0_2.g0_2. The release
               // that brings it to zero shuts down t0_2.h0 and clears the field.
               synchronized (t0_2.g0_2) {
                  if (--t0_2.i0 == 0) {
                     t0_2.h0.shutdown();
                     t0_2.h0 = null;
                  }
               }
            }
            return;
         }
         case 14: {
            i_2 reference = (i_2) this.target;
            x1_2 format = (x1_2) this.argument;
            j_2 manager = reference.d;
            // Does nothing unless manager.p is non-zero and reference.c is false.
            if (manager.p != 0 && !reference.c) {
               Looper looper = manager.t;
               // getClass() throws NullPointerException here if manager.t is null, before f is
               // called.
               looper.getClass();
               reference.b = manager.f(looper, reference.a, format, false);
               // reference is added to manager.n only after b has been set.
               manager.n.add(reference);
            }
            return;
         }
         case 15: {
            q0_2 mediaPeriod = (q0_2) this.target;
            u_2 seekMap = (u_2) this.argument;
            // When r is non-null, the seek map is replaced by a new extractor.p built with the
            // same constant that initialises positionUs; otherwise the seek map is kept.
            mediaPeriod.y = mediaPeriod.r == null ? seekMap : new com.google.android.exoplayer2.extractor.p(-9223372036854775807L);
            mediaPeriod.z = seekMap.i();
            // The duration counts as unknown only when F is false and seekMap.i() returns that
            // constant. In that case A is true and B is 7; otherwise B takes flag's value of 1.
            if (!mediaPeriod.F && seekMap.i() == -9223372036854775807L) {
               unknownDuration = true;
            }
            mediaPeriod.A = unknownDuration;
            mediaPeriod.B = unknownDuration ? 7 : flag;
            mediaPeriod.g.u(mediaPeriod.z, seekMap.g(), mediaPeriod.A);
            // y() runs only while v is false, after g.u has received the duration, g() and A.
            if (!mediaPeriod.v) {
               mediaPeriod.y();
            }
            return;
         }
         case 16: {
            com.google.android.exoplayer2.source.hls.playlist.b_2 tracker = (com.google.android.exoplayer2.source.hls.playlist.b_2) this.target;
            Uri playlistUri = (Uri) this.argument;
            // i is cleared before c(uri) is called.
            tracker.i = false;
            tracker.c(playlistUri);
            return;
         }
         case 17: {
            g0 source = (g0) this.target;
            ((com.google.android.exoplayer2.upstream.x_2) this.argument).a(source.c());
            return;
         }
         case 18: {
            // Ids 18 to 20 cast dispatcher.b to w_2 and forward the argument to one of its
            // methods.
            ir.tapsell.plus.j_2 dispatcher = (ir.tapsell.plus.j_2) this.target;
            com.google.android.exoplayer2.video.x_2 videoSize = (com.google.android.exoplayer2.video.x_2) this.argument;
            w_2 videoListener = (w_2) dispatcher.b;
            int sdkInt = y0_2.a;
            videoListener.onVideoSizeChanged(videoSize);
            return;
         }
         case 19: {
            ir.tapsell.plus.j_2 dispatcher = (ir.tapsell.plus.j_2) this.target;
            String value = (String) this.argument;
            w_2 videoListener = (w_2) dispatcher.b;
            int sdkInt = y0_2.a;
            videoListener.b(value);
            return;
         }
         case 20: {
            ir.tapsell.plus.j_2 dispatcher = (ir.tapsell.plus.j_2) this.target;
            Exception error = (Exception) this.argument;
            w_2 videoListener = (w_2) dispatcher.b;
            int sdkInt = y0_2.a;
            videoListener.h(error);
            return;
         }
         case 21: {
            SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
            SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
            SurfaceTexture oldTexture = surfaceView.g;
            Surface oldSurface = surfaceView.h;
            // The new Surface is installed and passed to every listener before the old texture and
            // surface are released, so listeners switch over first.
            Surface surface = new Surface(surfaceTexture);
            surfaceView.g = surfaceTexture;
            surfaceView.h = surface;
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
            // during the loop do not disturb it.
            for (SphericalGLSurfaceView.a_2 listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.a_2>) surfaceView.a) {
               listener.t(surface);
            }
            // The null checks cover a view that had no previous texture or surface.
            if (oldTexture != null) {
               oldTexture.release();
            }
            if (oldSurface != null) {
               oldSurface.release();
            }
            return;
         }
         case 22:
            this.provideValue();
            return;
         case 23:
            this.addProvider();
            return;
         case 24: {
            com.google.firebase.concurrent.a_2 threadFactory = (com.google.firebase.concurrent.a_2) this.target;
            Runnable task = (Runnable) this.argument;
            // The priority and StrictMode policy apply to the thread executing this run and are
            // set before task.run(); a null policy leaves the current one in place.
            android.os.Process.setThreadPriority(threadFactory.c);
            StrictMode.ThreadPolicy policy = threadFactory.d;
            if (policy != null) {
               StrictMode.setThreadPolicy(policy);
            }
            task.run();
            return;
         }
         case 25: {
            Callable callable = (Callable) this.target;
            g completion = (g) this.argument;
            try {
               // Here completion.a receives the result and completion.b the Exception, the reverse
               // of the default and id 28 branches.
               completion.a(callable.call());
            } catch (Exception e) {
               completion.b(e);
            }
            return;
         }
         case 26:
            List keys = (List) this.argument;
            UserMetadata.b((UserMetadata) this.target, keys);
            return;
         case 27:
            Intent intent = (Intent) this.argument;
            ((m_2) this.target).a(intent);
            return;
         case 28: {
            FirebaseMessaging messaging = (FirebaseMessaging) this.target;
            com.google.android.gms.tasks.i_2 completion = (com.google.android.gms.tasks.i_2) this.argument;
            y_2 store = FirebaseMessaging.m;
            try {
               // Same pattern as the default branch: the result goes to b and an Exception to a.
               completion.b(messaging.a());
            } catch (Exception e) {
               completion.a(e);
            }
            return;
         }
      }
   }
}
