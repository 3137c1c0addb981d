/*
 * Packs three unrelated jobs into one Runnable. The selector is fixed by which constructor is
 * used, and the four generic fields take a different role in each. Selectors 0 and 1 forward a
 * notification or list, an advert, the fragment and an index to NotificationsFragment's seen-ad
 * and insert-ad handlers. Selector 2 runs work through the job's f_2 field, checks connectivity,
 * and runs a completion Runnable in a finally block whatever the outcome.
 */
package com.drarotor.pasaj.notification.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.e1_2;
import com.drarotor.pasaj.games.ludo.game.LudoGameCallbacks;
import com.drarotor.pasaj.model.market.ad.Advert;
import com.drarotor.pasaj.model.notification.Notification;

import java.util.Objects;

import java.util.ArrayList;

public final class NotificationsDispatchTask implements Runnable {
    public final int SELECTOR;
    /**
     * A Notification for selector 0, an ArrayList for 1, and the f1.f job for 2.
     */
    public final Object subject;
    /**
     * An Advert for selectors 0 and 1, and the datatransport k_2 target for 2.
     */
    public final Object extra;
    /**
     * The NotificationsFragment for selectors 0 and 1, and the Runnable run in the finally block
     * for 2.
     */
    public final Object receiver;
    /**
     * The position for selectors 0 and 1, and the attempt number for 2.
     */
    public final int index;

    public NotificationsDispatchTask(Notification notification, Advert advert, NotificationsFragment notificationsFragment, int i) {
        this.SELECTOR = 0;
        this.subject = notification;
        this.extra = advert;
        this.receiver = notificationsFragment;
        this.index = i;
    }

    /**
     * Sets selector 2 without a caller value. The arguments job, target, attempt and runnable map
     * to subject, extra, index and receiver.
     */
    public NotificationsDispatchTask(f1.f job, com.google.android.datatransport.runtime.k_2 target, int attempt, Runnable runnable) {
        this.SELECTOR = 2;
        this.subject = job;
        this.extra = target;
        this.index = attempt;
        this.receiver = runnable;
    }

    /**
     * Sets selector 1. The int comes first here and is handed to insertAdAt as its first argument.
     */
    public NotificationsDispatchTask(int i, ArrayList arrayList, Advert advert, NotificationsFragment notificationsFragment) {
        this.SELECTOR = 1;
        this.index = i;
        this.subject = arrayList;
        this.extra = advert;
        this.receiver = notificationsFragment;
    }

    @Override
    public final void run() {
        switch (this.SELECTOR) {
            case 0:
                NotificationsFragment.changeSeenAd((Notification) this.subject, (Advert) this.extra, (NotificationsFragment) this.receiver, this.index);
                return;
            case 1:
                NotificationsFragment.insertAdAt(this.index, (ArrayList) this.subject, (Advert) this.extra, (NotificationsFragment) this.receiver);
                return;
            default:
                // Cleans up the store, then uploads when a network is connected and reschedules otherwise.
                f1.f job = (f1.f) this.subject;
                com.google.android.datatransport.runtime.k_2 target = (com.google.android.datatransport.runtime.k_2) this.extra;
                int attempt = this.index;
                Runnable runnable = (Runnable) this.receiver;
                g1.a_2 guard = job.f_2;
                try {
                    com.google.android.datatransport.runtime.scheduling.persistence.d store = job.c;
                    // Throws a NullPointerException before anything goes through the guard if the
                    // job has no store. The catch below does not handle it, but the finally block
                    // still runs.
                    Objects.requireNonNull(store);
                    guard.c(new LudoGameCallbacks(store, 29));
                    // "connectivity" is the standard Android connectivity service name.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) job.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    // A null NetworkInfo means there is no active network. Both that case and a
                    // network that is not connected take this branch, which passes the attempt on
                    // unchanged.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        guard.c(new e1_2(attempt, job, target));
                        return;
                    } else {
                        job.a(target, attempt);
                        return;
                    }
                } catch (SynchronizationException unused) {
                    // A SynchronizationException from any step in the try hands the target on with
                    // the attempt raised by one, so attempt 3 becomes 4.
                    job.d.a(target, attempt + 1);
                    return;
                } finally {
                    // Runs after either return, after the catch, and when an unchecked exception
                    // escapes. The caller's runnable is therefore invoked once for each run of
                    // this branch.
                    runnable.run();
                }
        }
    }
}
