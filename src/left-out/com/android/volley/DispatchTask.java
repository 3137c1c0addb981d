/*
 * Runs one of many small jobs chosen by an integer kind, so a single Runnable class serves task
 * continuations, Play services IPC and sign-in callbacks, sequential and limited executor workers,
 * image-loading cleanup, ad SDK callbacks, a local video cache proxy and a video playback ticker.
 * Each constructor stores a kind together with a target and a payload whose types depend on that
 * kind, and run() casts both to what its branch expects, so a mismatched pairing fails with
 * ClassCastException only when the task runs. Kinds 3, 6, 7, 8, 11, 22 and 28 delegate to private
 * helpers, and kind 11 also shapes toString. Some branches create further DispatchTask instances,
 * such as kind 14 for each accepted socket and kind 29 for the app set ID lookup, and kind 17
 * reposts itself.
 */
package com.android.volley;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;
import com.google.android.exoplayer2.r0;
import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.base.zao;
import com.google.android.gms.measurement.internal.n3_2;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.j0_2;

import app.ads.IdFetchTask;
import app.callbacks.ResultCallback;
import app.callbacks.TrackingUrlSender;
import app.play.AbstractStub;
import app.play.AccountAccessor;
import app.play.AccountAccessorProxy;
import app.play.ErrorMessages;
import app.play.ValueComparator;
import app.util2.BaseHelper;
import valmevo.ResponseCallback;
import valmevo.SuggestionQueue;
import appset.AppSetException;
import appset.AppSetIdClient;
import appsetid.AppSetIdInfo;
import availability.ApiAvailability;
import availability.PlayServicesUtil;
import billing.BillingConfig;
import client.RemoteClient;
import connection.ApiKey;
import connection.ApiManager;
import connection.ClientConnection;
import connection.ErrorResolver;
import connection.FailedConnection;
import connection.FragmentHost;
import connection.PackageAddedReceiver;
import connection.SignInResultHandler;
import contexts.EmptyContext;
import coroutines.ExceptionHandler;
import coroutines.Signal;
import coroutines.SignalReceiver;
import dispatch.DispatchHelper;
import dispatch.LimitedDispatcher;
import download.MessengerIpcClient;
import playback.PlaybackState;
import signin.ServiceConnector;
import updates.UpdateDialogCallback;
import videocache.ProxyCacheServer;
import videocache.ProxyRequest;
import views.ImageWizardView;
import webservice.ServiceProvider;
import webservice.WebService;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.models.responseModels.subModels.KeyValuePair;
import ir.tapsell.sdk.models.responseModels.subModels.VastTrackingData;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoader;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.logging.Level;

/**
 * Instances hold no locks of their own: thread safety comes from the monitors each branch takes on
 * its target, and the payload field is rewritten only by the executor-draining kinds 11 and 22.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, including the 29 used for the
     * app set ID lookup, reaches the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match the cast that the kind's
     * branch applies.
     */
    public final Object target;
    /**
     * Not final because kinds 11 and 22 overwrite it with the runnable currently being executed,
     * and for kind 11 toString reads it to report what is running.
     */
    public Object payload;

    /**
     * General constructor used by most kinds, for example kind 14 with the proxy server as target
     * and an accepted socket as payload.
     */
    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 7: while holding the target's c monitor, hands the finished task's exception to the
     * stored d listener through f. The exception is checked for null first, so this must only run
     * for a task that actually holds one.
     */
    private final void failTask() {
        synchronized (((com.google.android.gms.tasks.p) this.target).c) {
            com.google.android.gms.tasks.e_2 listener =
                    (com.google.android.gms.tasks.e_2) ((com.google.android.gms.tasks.p) this.target).d;
            Exception exception = ((Task) this.payload).g();
            ValueComparator.checkNotNull(exception);
            listener.f(exception);
        }
    }

    /**
     * Kind 22: runs the payload and then keeps pulling further runnables from the limited
     * dispatcher on this same worker, so a burst of submitted work does not need one dispatch per
     * item. The loop ends when nextTask returns null, leaving this worker finished.
     */
    private final void drainBatch() {
        try {
            // Counts runnables finished since this worker started; it is never reset, so once it
            // reaches 16 every later iteration asks whether the dispatcher wants the thread back.
            int completed = 0;
            while (true) {
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable error) {
                    // Catching here keeps one failing runnable from ending the batch; its
                    // Throwable goes to the exception handler and the loop moves on.
                    ExceptionHandler.handle(error, EmptyContext.INSTANCE);
                }

                Runnable next = ((LimitedDispatcher) this.target).nextTask();
                if (next == null) {
                    return;
                }

                this.payload = next;
                ++completed;
                // after 16 tasks, hand the worker back to the dispatcher if it asks for a dispatch
                if (completed >= 16) {
                    LimitedDispatcher limited = (LimitedDispatcher) this.target;
                    if (DispatchHelper.isDispatchNeeded(limited.dispatcher, limited)) {
                        // Re-dispatches this same task with payload already set to the next
                        // runnable, so the pending work resumes on whatever thread the dispatcher
                        // picks.
                        DispatchHelper.dispatch(limited.dispatcher, limited, this);
                        return;
                    }
                }
            }
        } catch (Throwable error) {
            // Reached only if something outside the per-runnable catch throws, such as nextTask or
            // the dispatch check; the running-worker count is lowered under the lock so it does
            // not stay above the number of live workers, and the error is rethrown.
            LimitedDispatcher limited = (LimitedDispatcher) this.target;
            synchronized (limited.lock) {
                LimitedDispatcher.runningWorkers.decrementAndGet(limited);
            }
            throw error;
        }
    }

    /**
     * Kind 3: handles a request id taken from the target. If the connection's e map still holds
     * that id, no response was recorded, so the request is removed, failed with a timeout
     * exception, and c() is called on the connection; if the id is gone, nothing happens.
     */
    private final void handleTimeout() {
        com.google.android.gms.cloudmessaging.j_2 ipcConnection = (com.google.android.gms.cloudmessaging.j_2) this.payload;
        int requestId = ((com.google.android.gms.cloudmessaging.k_2) this.target).a;
        // The lookup and removal happen under the connection's monitor, so other code synchronized
        // on it never sees the request half removed.
        synchronized (ipcConnection) {
            com.google.android.gms.cloudmessaging.k_2 request =
                    (com.google.android.gms.cloudmessaging.k_2) ipcConnection.e.get(requestId);
            if (request == null) {
                return;
            } else {
                StringBuilder message = new StringBuilder();
                message.append("Timing out request: ");
                message.append(requestId);
                Log.w("MessengerIpcClient", message.toString());
                ipcConnection.e.remove(requestId);
                request.b(new zzt("Timed out waiting for response", null));
                ipcConnection.c();
            }
        }
    }

    /**
     * Kind 6: passes the finished task to the stored completion listener while holding the
     * target's c monitor; unlike kinds 7 and 8 it does not read a result or an exception first.
     */
    private final void notifyComplete() {
        synchronized (((com.google.android.gms.tasks.p) this.target).c) {
            ((com.google.android.gms.tasks.d) ((com.google.android.gms.tasks.p) this.target).d)
                    .onComplete((Task) this.payload);
        }
    }

    /**
     * Kind 28: picks one of four ways to deal with a failed connection and does nothing once the
     * resolver has stopped. A result with a non-zero code and a PendingIntent launches
     * GoogleApiActivity; otherwise an error dialog is shown if a resolution intent exists;
     * otherwise any code but 18 is reported to the manager; code 18 gets the updating dialog.
     */
    private final void resolveError() {
        if (!((ErrorResolver) this.target).started) {
            return;
        }
        ConnectionResult result = ((FailedConnection) this.payload).result;
        // Both conditions are needed: code 0 is success, and without the PendingIntent there is
        // nothing for GoogleApiActivity to launch.
        if (result.b != 0 && result.c != null) {
            LifecycleCallback callback = (ErrorResolver) this.target;
            Object fragment = callback.a;
            Activity activity = callback.a();
            PendingIntent resolution = result.c;
            ValueComparator.checkNotNull(resolution);
            int clientId = ((FailedConnection) this.payload).clientId;
            int apiActivityField = GoogleApiActivity.b;
            Intent intent = new Intent(activity, GoogleApiActivity.class);
            intent.putExtra("pending_intent", resolution);
            intent.putExtra("failing_client_id", clientId);
            intent.putExtra("notify_manager", false);
            ((FragmentHost) fragment).startActivityForResult(intent, 1);
            return;
        }
        ErrorResolver resolver = (ErrorResolver) this.target;
        Activity activity = resolver.a();
        // A non-null resolution intent means the user can act on the error, so a dialog is shown
        // through the availability helper with the resolver passed as its last argument.
        if (resolver.availability.getResolutionIntent(activity, result.b, null) != null) {
            resolver.availability.showErrorDialog(resolver.a(), (FragmentHost) resolver.a, result.b, resolver);
            return;
        }
        if (result.b != 18) {
            int clientId = ((FailedConnection) this.payload).clientId;
            // Clears the resolver's stored failure and hands the result and client id to the
            // manager without showing any UI.
            resolver.pendingFailure.set(null);
            resolver.manager.reportFailure(result, clientId);
            return;
        }
        // error 18: Play services is updating, show a progress dialog until the package is added again
        Activity updatingActivity = resolver.a();
        // An indeterminate large spinner is the dialog's only content besides the code 18 message.
        ProgressBar progressBar = new ProgressBar(updatingActivity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(updatingActivity);
        builder.setView(progressBar);
        builder.setMessage(ErrorMessages.getErrorMessage(updatingActivity, 18));
        builder.setPositiveButton("", null);
        AlertDialog dialog = builder.create();
        ApiAvailability.showDialogFragment(updatingActivity, dialog, "GooglePlayServicesUpdatingDialog", resolver);
        Context applicationContext = resolver.a().getApplicationContext();
        UpdateDialogCallback updateCallback = new UpdateDialogCallback(this, dialog);
        // Listens for PACKAGE_ADDED broadcasts with the package data scheme; the callback given to
        // the receiver holds this task and the dialog.
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        PackageAddedReceiver receiver = new PackageAddedReceiver(updateCallback);
        zao.zaa(applicationContext, receiver, filter);
        // The context is stored after registration so the unregister step below knows which
        // context the receiver was registered on.
        receiver.context = applicationContext;
        // Checked after registering, so an update that finished in the meantime is still handled:
        // message 3 goes to the manager's handler, the dialog is dismissed if shown, and the
        // receiver is unregistered.
        if (!PlayServicesUtil.isUpdating(applicationContext)) {
            resolver.pendingFailure.set(null);
            Handler handler = resolver.manager.handler;
            handler.sendMessage(handler.obtainMessage(3));
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // Synchronizing on the receiver and nulling its context afterwards means a second pass
            // through the same pattern finds null and does not call unregisterReceiver again.
            synchronized (receiver) {
                Context registeredContext = receiver.context;
                if (registeredContext != null) {
                    registeredContext.unregisterReceiver(receiver);
                }

                receiver.context = null;
            }
        }
    }

    /**
     * Kind 11 entry: runs drainQueue, and if an Error escapes, puts the executor back to IDLE
     * under its queue lock before rethrowing. RuntimeExceptions are already caught inside
     * drainQueue; without this reset the state would stay RUNNING, every later drainQueue call
     * would return at once, and queued runnables would never run.
     */
    private final void runOrReset() {
        try {
            this.drainQueue();
        } catch (Error error) {
            com.google.firebase.concurrent.q_2 executor = (com.google.firebase.concurrent.q_2) this.target;
            synchronized (executor.b) {
                executor.c = com.google.firebase.concurrent.p.IDLE;
            }

            throw error;
        }
    }

    /**
     * Kind 8: passes the task's result, read with h(), to the stored success listener while
     * holding the target's c monitor.
     */
    private final void succeedTask() {
        synchronized (((com.google.android.gms.tasks.p) this.target).c) {
            ((com.google.android.gms.tasks.f) ((com.google.android.gms.tasks.p) this.target).d)
                    .onSuccess(((Task) this.payload).h());
        }
    }

    /**
     * Only kind 11 has a custom form: it shows the runnable being executed, or the executor's
     * state between runnables, since drainQueue nulls payload after each one.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 11:
                Runnable running = (Runnable) this.payload;
                if (running != null) {
                    StringBuilder text = new StringBuilder();
                    text.append("SequentialExecutorWorker{running=");
                    text.append(running);
                    text.append("}");
                    return text.toString();
                } else {
                    StringBuilder text = new StringBuilder();
                    text.append("SequentialExecutorWorker{state=");
                    text.append(((com.google.firebase.concurrent.q_2) this.target).c);
                    text.append("}");
                    return text.toString();
                }
        }
    }

    /**
     * Takes payload before target, and the boolean is not stored; kind 19 uses it to build the
     * kind 29 task with a context and the settings object.
     */
    public DispatchTask(int kind, Object payload, boolean marker, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds the kind 17 playback ticker for a video controller and an ad; the list argument is
     * not kept.
     */
    public DispatchTask(ir.tapsell.sdk.advertiser.q_2 controller, ArrayList list, TapsellAd ad) {
        this.kind = 17;
        this.target = controller;
        this.payload = ad;
    }

    /**
     * Builds the kind 11 worker for a sequential executor; payload starts null and is filled by
     * drainQueue.
     */
    public DispatchTask(com.google.firebase.concurrent.q_2 executor) {
        this.kind = 11;
        this.target = executor;
    }

    /**
     * Runs queued runnables one at a time until the queue is empty, claiming the executor by
     * moving it to RUNNING on the first pass. If another call already holds RUNNING, this one
     * returns immediately, so two workers following this path never drain the same queue together.
     * Polling and the switch back to IDLE share one lock, so the queue is never seen empty while
     * the state is still RUNNING outside it.
     */
    public void drainQueue() {
        // True once this call has claimed the executor; later iterations skip the RUNNING check
        // because that state is then this worker's own.
        boolean running = false;
        boolean interrupted = false;
        try {
            while (true) {
                com.google.firebase.concurrent.q_2 executor = (com.google.firebase.concurrent.q_2) this.target;
                synchronized (executor.b) {
                    if (!running) {
                        if (executor.c == com.google.firebase.concurrent.p.RUNNING) {
                            return;
                        }

                        // Incremented once per claim, not once per runnable.
                        executor.d += 1L;
                        executor.c = com.google.firebase.concurrent.p.RUNNING;
                        running = true;
                    }

                    this.payload = (Runnable) executor.b.poll();
                    if (this.payload == null) {
                        executor.c = com.google.firebase.concurrent.p.IDLE;
                        return;
                    }
                }

                // Clears any interrupt before each runnable so one runnable's interrupt does not
                // reach the next, while remembering that an interrupt happened.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged at SEVERE and the loop continues; Errors are
                    // not caught here and reach runOrReset.
                    com.google.firebase.concurrent.q_2.f.log(Level.SEVERE,
                            "Exception while executing runnable " + (Runnable) this.payload, e);
                } finally {
                    // Cleared in finally so toString reports the executor state rather than a
                    // runnable that has already finished.
                    this.payload = null;
                }
            }
        } finally {
            // restore the interrupt flag that was cleared between tasks
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // Kind 0: adds the request to the dispatcher's b queue with put, which can
                    // wait; an interrupt while waiting drops the request and sets the thread's
                    // interrupt flag again so code further up still sees it.
                    g dispatcher = (g) this.target;
                    s_2 request = (s_2) this.payload;
                    dispatcher.b.put(request);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            case 1: {
                // Kind 1: besides setting the flags, it detaches the payload from the view's tree
                // observer so that listener gets no further draw callbacks, then clears the
                // waiter's b.a collection.
                HardwareConfigState hardwareConfigState = HardwareConfigState.a();
                Util.a();
                hardwareConfigState.d.set(true);
                com.bumptech.glide.manager.c_2 drawWaiter = (com.bumptech.glide.manager.c_2) this.target;
                drawWaiter.b.b = true;
                View view = drawWaiter.a;
                view.getViewTreeObserver().removeOnDrawListener((com.bumptech.glide.manager.c_2) this.payload);
                drawWaiter.b.a.clear();
                return;
            }
            case 2: {
                // Kind 2: handles the binder for a bound service. A null binder, or a
                // RemoteException while building the Messenger client, is passed to a() with a
                // message and stops there; otherwise a is set to 2 and an i_2 task is queued on
                // f.b.
                com.google.android.gms.cloudmessaging.j_2 ipcConnection = (com.google.android.gms.cloudmessaging.j_2) this.payload;
                IBinder binder = (IBinder) this.target;
                synchronized (ipcConnection) {
                    if (binder == null) {
                        ipcConnection.a("Null service connection");
                    } else {
                        try {
                            ipcConnection.c = new MessengerIpcClient(binder);
                        } catch (RemoteException e) {
                            ipcConnection.a(e.getMessage());
                            return;
                        }

                        ipcConnection.a = 2;
                        ipcConnection.f.b.execute(new com.google.android.gms.cloudmessaging.i_2(ipcConnection, 0));
                    }

                    return;
                }
            }
            case 3:
                this.handleTimeout();
                return;
            // Kind 4: if the payload task's d flag is set, o() is called on the target's result
            // task and the continuation is not applied; otherwise the value from z goes to n() and
            // any exception goes to m().
            case 4:
                if (((com.google.android.gms.tasks.u_2) this.payload).d) {
                    ((com.google.android.gms.tasks.n_2) this.target).d.o();
                    return;
                } else {
                    com.google.android.gms.tasks.n_2 continuation = (com.google.android.gms.tasks.n_2) this.target;
                    Object result;
                    try {
                        result = continuation.c.z((Task) this.payload);
                    } catch (RuntimeExecutionException e) {
                        // A RuntimeExecutionException is unwrapped when its cause is an Exception,
                        // so m() receives the underlying failure rather than the wrapper; any
                        // other cause leaves the wrapper itself.
                        if (e.getCause() instanceof Exception) {
                            continuation.d.m((Exception) e.getCause());
                        } else {
                            continuation.d.m(e);
                        }
                        return;
                    } catch (Exception e) {
                        continuation.d.m(e);
                        return;
                    }

                    continuation.d.n(result);
                    return;
                }
            // Kind 5: the continuation returns another Task, and the result task is only settled
            // through the continuation attached to that task below; an exception thrown by the
            // continuation itself, unwrapped as in kind 4, goes to m() at once.
            case 5: {
                com.google.android.gms.tasks.n_2 continuation = (com.google.android.gms.tasks.n_2) this.target;
                com.google.android.gms.tasks.u_2 resultTask = continuation.d;
                Task nextTask;
                try {
                    nextTask = (Task) continuation.c.z((Task) this.payload);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        resultTask.m((Exception) e.getCause());
                    } else {
                        resultTask.m(e);
                    }
                    return;
                } catch (Exception e) {
                    resultTask.m(e);
                    return;
                }

                // A null task cannot be chained, so an NPE is passed to continuation.f instead.
                if (nextTask == null) {
                    continuation.f(new NullPointerException("Continuation returned null"));
                } else {
                    // The continuation is registered through d, c and a with the shared j_2.b
                    // executor, so the returned task reports back to the same continuation object.
                    com.google.android.gms.tasks.s_2 executor = com.google.android.gms.tasks.j_2.b;
                    nextTask.d(executor, continuation);
                    nextTask.c(executor, continuation);
                    nextTask.a(executor, continuation);
                }

                return;
            }
            case 6:
                notifyComplete();
                return;
            case 7:
                failTask();
                return;
            case 8:
                succeedTask();
                return;
            // Kind 9: like kind 5, but the continuation receives the successful result h() rather
            // than the task, and a CancellationException from it becomes onCanceled instead of a
            // failure.
            case 9: {
                com.google.android.gms.tasks.p successContinuation = (com.google.android.gms.tasks.p) this.target;
                Task nextTask;
                try {
                    nextTask = ((com.google.android.gms.tasks.h) successContinuation.c).then(((Task) this.payload).h());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        successContinuation.f((Exception) e.getCause());
                    } else {
                        successContinuation.f(e);
                    }
                    return;
                } catch (CancellationException e) {
                    successContinuation.onCanceled();
                    return;
                } catch (Exception e) {
                    successContinuation.f(e);
                    return;
                }

                if (nextTask == null) {
                    successContinuation.f(new NullPointerException("Continuation returned null"));
                } else {
                    com.google.android.gms.tasks.s_2 executor = com.google.android.gms.tasks.j_2.b;
                    nextTask.d(executor, successContinuation);
                    nextTask.c(executor, successContinuation);
                    nextTask.a(executor, successContinuation);
                }

                return;
            }
            // Kind 10: runs the callable and passes its value to n() on the payload task;
            // Exceptions go to m() unchanged, while Errors and other Throwables are wrapped in
            // RuntimeException so m() always gets an Exception.
            case 10: {
                com.google.android.gms.tasks.u_2 resultTask = (com.google.android.gms.tasks.u_2) this.payload;

                try {
                    resultTask.n(((Callable) this.target).call());
                } catch (Exception e) {
                    resultTask.m(e);
                } catch (Throwable e) {
                    resultTask.m(new RuntimeException(e));
                }
                return;
            }
            case 11:
                this.runOrReset();
                return;
            // Kind 12: reports the payload error text to the request listener and logs against the
            // request key; with no listener registered the error is dropped without logging.
            case 12: {
                SuggestionQueue suggestionQueue = (SuggestionQueue) this.target;
                TapsellAdRequestListener tapsellCallback = suggestionQueue.requestListener;
                if (tapsellCallback != null) {
                    tapsellCallback.onError((String) this.payload);
                    ir.tapsell.plus.m_2.l(suggestionQueue.requestKey, "call failed callback", false);
                }
                return;
            }
            case 13: {
                // Kind 13: delivers the payload signal to the receiver on whatever thread runs
                // this task.
                SignalReceiver receiver = (SignalReceiver) this.target;
                Signal signal = (Signal) this.payload;
                receiver.receive(signal);
                return;
            }
            case 14: {
                // Kind 14: serves one client socket of the local cache proxy. The request is
                // parsed and its URI decoded; a "ping" URL is answered directly, and any other URL
                // is handed to the client object that getClients returns for it.
                ProxyCacheServer server = (ProxyCacheServer) this.target;
                Socket socket = (Socket) this.payload;

                try {
                    try {
                        ProxyRequest request = ProxyRequest.read(socket.getInputStream());
                        ir.tapsell.plus.m_2.b("Request to cache proxy:" + request);
                        String url = BaseHelper.decodeUrl(request.uri);
                        if ("ping".equals(url)) {
                            com.google.android.exoplayer2.analytics.m_2.a(socket);
                        } else {
                            server.getClients(url).processRequest(request, socket);
                        }
                    } catch (SocketException e) {
                        // A SocketException is taken to mean the client closed the connection and
                        // is only logged, not reported as an error.
                        ir.tapsell.plus.m_2.b("Closing socket\u2026 Socket is closed by client.");
                    } catch (ir.tapsell.sdk.l.n_2 e) {
                        // The proxy's own exception type and plain IOExceptions are both wrapped
                        // with the same message, logged and printed.
                        Throwable error = new ir.tapsell.sdk.l.n_2("Error processing request", e);
                        ir.tapsell.plus.m_2.k("HttpProxyCacheServer error");
                        error.printStackTrace();
                    } catch (IOException e) {
                        Throwable error = new ir.tapsell.sdk.l.n_2("Error processing request", e);
                        ir.tapsell.plus.m_2.k("HttpProxyCacheServer error");
                        error.printStackTrace();
                    }
                } finally {
                    // Runs on every path, success included, so each accepted socket is closed once
                    // its request ends and the open-connection count is logged afterwards.
                    ProxyCacheServer.closeSocket(socket);
                    ir.tapsell.plus.m_2.b("Opened connections: " + server.getClientsCount());
                }
                return;
            }
            case 15: {
                ((CountDownLatch) this.payload).countDown();
                ProxyCacheServer server = (ProxyCacheServer) this.target;

                try {
                    // Loops until the thread is interrupted; an IOException from accept also ends
                    // the loop after logging.
                    while (!Thread.currentThread().isInterrupted()) {
                        Socket socket = server.serverSocket.accept();
                        ir.tapsell.plus.m_2.b("Accept new socket " + socket);
                        // Each connection gets its own kind 14 task on socketProcessor, so a slow
                        // client does not hold up accepting the next one.
                        server.socketProcessor.submit(new DispatchTask(14, server, socket));
                    }
                } catch (IOException e) {
                    Throwable error = new ir.tapsell.sdk.l.n_2("Error during waiting connection", e);
                    ir.tapsell.plus.m_2.k("HttpProxyCacheServer error");
                    error.printStackTrace();
                }
                return;
            }
            case 16: {
                // Kind 16: looks up the show listener registered under the payload key and reports
                // a generic show error; an unknown key is ignored.
                TapsellShowListenerManager showListenerManager = (TapsellShowListenerManager) this.target;
                TapsellAdShowListener listener =
                        (TapsellAdShowListener) showListenerManager.showListeners.get((String) this.payload);
                if (listener != null) {
                    listener.onError("There was an unexpected error while trying to show the ad.");
                }
                return;
            }
            case 17: {
                // Kind 17: a progress tick for a playing video ad. It updates the progress bar,
                // fires the VAST start, quartile and progress trackers once each, stores position
                // and percent in the playback state, shows the skip button when allowed, and
                // reposts itself every 400 ms until the state is stopped.
                ir.tapsell.sdk.advertiser.q_2 controller = (ir.tapsell.sdk.advertiser.q_2) this.target;
                TapsellAd ad = (TapsellAd) this.payload;
                PlaybackState state = controller.f;
                // Work is skipped while paused, while the duration is still 0, or once the
                // position reaches the end, but the rescheduling at the end still happens.
                if (controller.a.isPlaying() && controller.a.getDuration() != 0
                        && controller.a.getCurrentPosition() < controller.a.getDuration()) {
                    int duration = controller.a.getDuration();
                    if (duration != 0) {
                        // Multiplying in long avoids int overflow: position 5300 ms of 20000 ms
                        // with a bar max of 1000 gives 5300*1000/20000 = 265.
                        controller.d.setProgress(
                                (int) ((long) controller.a.getCurrentPosition() * controller.d.getMax() / duration));
                        // Integer percent rounds down: 5300 ms of 20000 ms gives 26.
                        int percent = controller.a.getCurrentPosition() * 100 / duration;
                        int scaledPosition = duration * percent;
                        if (ad != null && ad.getAd() != null && ad.getAd().getCreative() != null
                                && ad.getAd().getCreative().getVastTrackingData() != null) {
                            VastTrackingData trackingData = ad.getAd().getCreative().getVastTrackingData();

                            // percent is never negative here, so the start trackers fire on the
                            // first tick that has tracking data; each reported flag is set before
                            // sending, so every tracker list is sent only once.
                            if (percent >= 0 && !trackingData.isStartTrackerReported()) {
                                trackingData.setStartTrackerReported(true);
                                List<String> startTrackerUrls = trackingData.getStartTrackerUrls();
                                if (startTrackerUrls != null) {
                                    for (int index = 0; index < startTrackerUrls.size(); ++index) {
                                        TrackingUrlSender.send(startTrackerUrls.get(index));
                                    }
                                }
                            }

                            if (percent >= 25 && !trackingData.isFirstQuartileTrackerReported()) {
                                trackingData.setFirstQuartileTrackerReported(true);
                                List<String> firstQuartileTrackerUrls = trackingData.getFirstQuartileTrackerUrls();
                                if (firstQuartileTrackerUrls != null) {
                                    for (int index = 0; index < firstQuartileTrackerUrls.size(); ++index) {
                                        TrackingUrlSender.send(firstQuartileTrackerUrls.get(index));
                                    }
                                }
                            }

                            if (percent >= 50 && !trackingData.isMidpointTrackerReported()) {
                                trackingData.setMidpointTrackerReported(true);
                                List<String> midpointTrackerUrls = trackingData.getMidpointTrackerUrls();
                                if (midpointTrackerUrls != null) {
                                    for (int index = 0; index < midpointTrackerUrls.size(); ++index) {
                                        TrackingUrlSender.send(midpointTrackerUrls.get(index));
                                    }
                                }
                            }

                            if (percent >= 75 && !trackingData.isThirdQuartileTrackerReported()) {
                                trackingData.setThirdQuartileTrackerReported(true);
                                List<String> thirdQuartileTrackerUrls = trackingData.getThirdQuartileTrackerUrls();
                                if (thirdQuartileTrackerUrls != null) {
                                    for (int index = 0; index < thirdQuartileTrackerUrls.size(); ++index) {
                                        TrackingUrlSender.send(thirdQuartileTrackerUrls.get(index));
                                    }
                                }
                            }

                            // The position rebuilt from the whole percent, in ms, so it lags the
                            // real one: 20000 ms at 26 percent gives 20000*26/100 = 5200, not
                            // 5300.
                            int positionMillis = scaledPosition / 100;
                            // at most one progress tracker is reported and removed per tick
                            if (trackingData.getProgressTrackingUrls() != null
                                    && trackingData.getProgressTrackingUrls().size() > 0) {
                                Iterator<KeyValuePair<String, String>> iterator =
                                        trackingData.getProgressTrackingUrls().iterator();
                                // Walks the entries in order and stops at the first one whose
                                // offset is still ahead, so later entries wait even if already
                                // due; entries with a null key are passed over.
                                while (iterator.hasNext()) {
                                    KeyValuePair<String, String> pair = iterator.next();
                                    if (pair != null && pair.getFirst() != null) {
                                        String trackerUrl;
                                        // An "HH:MM:SS.mmm" offset is converted to ms, for example
                                        // 00:01:30.500 gives 60000 + 30000 + 500 = 90500; the
                                        // tracker fires only once positionMillis reaches it.
                                        if (pair.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}.[0-9]{3}")) {
                                            String[] parts = pair.getFirst().split("\\.");
                                            String[] clock = parts[0].split(":");
                                            int millis = Integer.parseInt(parts[1]);
                                            if (positionMillis < Integer.parseInt(clock[0]) * 3600000
                                                    + (Integer.parseInt(clock[1]) * 60000
                                                    + (Integer.parseInt(clock[2]) * 1000 + millis))) {
                                                break;
                                            }
                                            trackerUrl = pair.getSecond();
                                            if (trackerUrl != null) {
                                                TrackingUrlSender.send(trackerUrl);
                                            }
                                        } else if (pair.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}")) {
                                            String[] clock = pair.getFirst().split(":");
                                            if (positionMillis < Integer.parseInt(clock[0]) * 3600000
                                                    + (Integer.parseInt(clock[1]) * 60000
                                                    + Integer.parseInt(clock[2]) * 1000)) {
                                                break;
                                            }
                                            trackerUrl = pair.getSecond();
                                            if (trackerUrl != null) {
                                                TrackingUrlSender.send(trackerUrl);
                                            }
                                        } else {
                                            // Keys in none of the three formats are skipped
                                            // without removal and do not stop the walk.
                                            if (!pair.getFirst().matches("[0-9]+%")) {
                                                continue;
                                            }
                                            // A "NN%" offset is compared against the whole
                                            // percent: "25%" fires from 25 percent on.
                                            if (percent < Integer.parseInt(pair.getFirst().replace("%", ""))) {
                                                break;
                                            }
                                            trackerUrl = pair.getSecond();
                                            if (trackerUrl != null) {
                                                TrackingUrlSender.send(trackerUrl);
                                            }
                                        }
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                        }

                        // Position and percent are recorded only while the ad is not closed;
                        // positionSeconds uses integer division, so 5300 ms is stored as 5.
                        if (!state.closed && ad != null && ad.getAd() != null) {
                            state.positionSeconds = controller.a.getCurrentPosition() / 1000;
                            state.progressPercent = percent;
                            // show the skip button once playback reaches the creative's skip percentage
                            if (controller.c.getVisibility() != 0 && ad.getAd().getCreative() != null
                                    && ad.getAd().getCreative().getSkipStartPercentage() != null
                                    && ad.getAd().getCreative().getSkipStartPercentage().getSkipStartPercentage() != null) {
                                ir.tapsell.sdk.advertiser.views.a_2 videoView = controller.a;
                                if (videoView != null && videoView.isPlaying() && ad.getAd().getCreative()
                                        .getSkipStartPercentage().getSkipStartPercentage().intValue() <= percent) {
                                    controller.c.setVisibility(0);
                                }
                            }
                        }
                    }
                }

                // The ticker keeps reposting itself on controller.h until the stopped flag is set,
                // including after ticks that did nothing.
                if (!controller.f.stopped) {
                    controller.h.postDelayed(this, 400L);
                }
                return;
            }
            case 18: {
                // Kind 18: resizes the video view to the media player's video size; a null player
                // means no change, and any Throwable from the resize is ignored.
                MediaPlayer mediaPlayer = (MediaPlayer) this.payload;

                if (mediaPlayer != null) {
                    try {
                        int width = mediaPlayer.getVideoWidth();
                        int height = mediaPlayer.getVideoHeight();
                        ir.tapsell.sdk.advertiser.views.k_2 videoView = ((ir.tapsell.sdk.advertiser.views.j_2) this.target).b;
                        int videoViewField = ir.tapsell.sdk.advertiser.views.k_2.F;
                        videoView.f(width, height);
                    } catch (Throwable ignored) {
                    }
                }
                return;
            }
            case 19: {
                // Kind 19: SDK start-up for the application, with the payload as developer key. It
                // stores the key, then either requests the SDK configuration when none is cached
                // or acts on the cached flags, starts background lookups for a missing advertising
                // ID or app set ID, logs success and checks for an update.
                Application app = (Application) this.target;
                String developerKey = (String) this.payload;
                ir.tapsell.sdk.d sdk = ir.tapsell.sdk.d.e();
                sdk.d(app);
                sdk.c("developer-key", developerKey);
                com.google.firebase.messaging.w_2.g.j();
                SdkConfigurationResponseModel sdkConfig = BaseHelper.getSdkConfig();
                // Without a cached configuration a request is enqueued and its response goes to a
                // ResponseCallback; the flag handling in the else branch is not applied in this
                // run.
                if (sdkConfig == null) {
                    String requestId = com.google.firebase.messaging.w_2.W();
                    ResponseCallback responseCallback = new ResponseCallback(app, 2);
                    ResultCallback resultCallback = TrackingUrlSender.resultCallback;
                    ir.tapsell.plus.m_2.e(false, Log.INFO, ir.tapsell.plus.m_2.s("WebServices"), "getSdkConfigurations", null);
                    ((WebService) ServiceProvider.get()).getSdkConfigurations(requestId)
                            .enqueue(responseCallback);
                } else {
                    if (sdkConfig.isIabEnabled()) {
                        new r0(BillingConfig.DEFAULT);
                    }
                    if (sdkConfig.getEnableAppData()) {
                        Executors.newSingleThreadExecutor()
                                .execute(new ir.tapsell.sdk.b_2(app, 3));
                    }
                }

                Context applicationContext = app.getApplicationContext();
                ir.tapsell.sdk.d advertisingSettings = ir.tapsell.sdk.d.e();
                // A null or empty stored advertising ID starts a separate thread running
                // IdFetchTask.
                if (advertisingSettings.a("advertising-client-id") == null
                        || advertisingSettings.a("advertising-client-id").isEmpty()) {
                    Thread advertiserThread = new Thread(new IdFetchTask(applicationContext, 2));
                    advertiserThread.start();
                }

                Context appSetContext = app.getApplicationContext();
                ir.tapsell.sdk.d appSetSettings = ir.tapsell.sdk.d.e();
                // The app set ID is fetched again when it is missing or empty, or when the stored
                // scope is neither "developer" nor "app"; the fetch runs as kind 29, which lands
                // in the default branch.
                if (appSetSettings.a("app-set-id") == null || appSetSettings.a("app-set-id").isEmpty()
                        || !(appSetSettings.a("app-set-scope")
                                .equals("developer")
                        || appSetSettings.a("app-set-scope")
                                .equals("app"))) {
                    Thread appSetIdThread = new Thread(new DispatchTask(29, appSetContext, false, appSetSettings));
                    appSetIdThread.start();
                }

                ir.tapsell.plus.m_2.e(false, Log.INFO, ir.tapsell.plus.m_2.s("TapsellPlatformController"),
                        "Tapsell SDK v. 4.7.4 initialized successfully.", null);
                BaseHelper.checkForUpdate();
                return;
            }
            case 20: {
                Intent intent = (Intent) this.payload;
                n3_2 host = (n3_2) this.target;
                Context hostContext = (Context) host.f;
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
                // that is not an Activity; setFlags replaces any flags the intent already carried.
                if (hostContext instanceof Activity) {
                    hostContext.startActivity(intent);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Context) host.f).startActivity(intent);
                }
                return;
            }
            case 21: {
                // Kind 21: builds the native video ad's view from the loader's templates before
                // telling the listener the request was filled, so the listener receives an ad
                // whose view already exists.
                TapsellNativeVideoAdLoader videoAdLoader = (TapsellNativeVideoAdLoader) this.target;
                videoAdLoader.videoAd.createView(videoAdLoader.inflater, videoAdLoader.contentViewTemplate,
                        videoAdLoader.appInstallationViewTemplate);
                TapsellNativeVideoAdLoadListener videoAdLoadListener = (TapsellNativeVideoAdLoadListener) this.payload;
                if (videoAdLoadListener != null) {
                    videoAdLoadListener.onRequestFilled(videoAdLoader.videoAd);
                }
                return;
            }
            case 22:
                this.drainBatch();
                return;
            case 23:
                // Kind 23: lowers the thread to priority 10, below the default of 0, before
                // running the payload; a failure to change priority is ignored so the payload
                // still runs.
                try {
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable ignored) {
                }
                ((Runnable) this.payload).run();
                return;
            case 24: {
                // Kind 24: removes the wizard view from the parent given as payload.
                ViewGroup parentView = (ViewGroup) (ViewParent) this.payload;
                ImageWizardView showImageWizardView = (ImageWizardView) this.target;
                parentView.removeView(showImageWizardView);
                return;
            }
            case 25: {
                // Kind 25: returns the stored app set ID, or a new random UUID when none is stored
                // or it has expired; the task source gets b on success and a on any storage
                // failure.
                AppSetIdClient appSetIdClient = (AppSetIdClient) this.payload;
                com.google.android.gms.tasks.i_2 taskCompletionSource = (com.google.android.gms.tasks.i_2) this.target;
                Context mContext = (Context) appSetIdClient.context;
                String appSetId = AppSetIdClient.getPreferences(mContext).getString("app_set_id", null);
                long lastUsedTime = AppSetIdClient.getPreferences(mContext).getLong("app_set_id_last_used_time", -1L);
                // a stored ID expires 390 days after it was last used
                long millis = lastUsedTime != -1L ? lastUsedTime + 33696000000L : -1L;
                if (appSetId == null || System.currentTimeMillis() > millis) {
                    appSetId = UUID.randomUUID().toString();

                    try {
                        String str;
                        // The new ID is written with commit so a failed write is known at once;
                        // the failure is logged with the package name and turned into
                        // AppSetException.
                        if (!mContext.getSharedPreferences("app_set_id_storage", 0).edit()
                                .putString("app_set_id", appSetId).commit()) {
                            str = String.valueOf(mContext.getPackageName());
                            Log.e("AppSet", str.length() != 0 ?
                                    "Failed to store app set ID generated for App ".concat(str) :
                                    new String("Failed to store app set ID generated for App "));
                            throw new AppSetException("Failed to store the app set ID.");
                        }
                        // After the ID is saved, the last-used and creation times are written; a
                        // failed creation-time write still fails the task even though the ID is
                        // already stored.
                        AppSetIdClient.touchLastUsedTime(mContext);
                        SharedPreferences entry = mContext.getSharedPreferences("app_set_id_storage", 0);
                        long creationTime = System.currentTimeMillis();
                        if (!entry.edit().putLong("app_set_id_creation_time", creationTime).commit()) {
                            str = String.valueOf(mContext.getPackageName());
                            Log.e("AppSet", str.length() != 0 ?
                                    "Failed to store app set ID creation time for App ".concat(str) :
                                    new String("Failed to store app set ID creation time for App "));
                            throw new AppSetException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetException exception) {
                        taskCompletionSource.a(exception);
                        return;
                    }
                } else {
                    try {
                        // An ID that is still valid only has its last-used time refreshed, which
                        // pushes its expiry forward.
                        AppSetIdClient.touchLastUsedTime(mContext);
                    } catch (AppSetException exception) {
                        taskCompletionSource.a(exception);
                        return;
                    }
                }
                // The second AppSetIdInfo argument is the constant 1 whichever path produced the
                // ID.
                taskCompletionSource.b(new AppSetIdInfo(appSetId, 1));
                return;
            }
            case 26: {
                // Kind 26: handles the connection result for one API client. If the manager no
                // longer holds a connection for the key nothing happens, and a non-zero code is
                // passed to onConnectionFailed.
                ConnectionResult result = (ConnectionResult) this.payload;
                ServiceConnector connector = (ServiceConnector) this.target;
                RemoteClient remoteClient = (RemoteClient) connector.client;
                ClientConnection clientConnection =
                        (ClientConnection) ((ApiManager) connector.manager).connections.get((ApiKey) connector.apiKey);
                if (clientConnection == null) {
                    return;
                }

                if (result.b != 0) {
                    clientConnection.onConnectionFailed(result, null);
                    return;
                }

                connector.connected = true;
                // Clients that need sign-in get the remote service only once an account accessor
                // has been stored, as kind 27 does; other clients request it directly with their
                // own scopes.
                if (remoteClient.requiresSignIn()) {
                    if (!connector.connected) {
                        return;
                    }

                    AccountAccessor accessor = (AccountAccessor) connector.accountAccessor;
                    if (accessor != null) {
                        remoteClient.getRemoteService(accessor, (Set) connector.scopes);
                    }
                } else {
                    try {
                        remoteClient.getRemoteService(null, remoteClient.getScopes());
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        remoteClient.disconnect("Failed to get service from broker.");
                        clientConnection.onConnectionFailed(new ConnectionResult(10), null);
                    }
                }
                return;
            }
            case 27: {
                // Kind 27: applies a sign-in result. On success the returned binder becomes an
                // AccountAccessor, which is stored with the scopes on the connector and used at
                // once if the connector is already connected; failures go to onFailure, and the
                // sign-in client is disconnected on both the success and failure paths.
                SignInResultHandler signInResultCoordinator = (SignInResultHandler) this.target;
                zak signInResultFuture = (zak) this.payload;
                ConnectionResult connectionResult = signInResultFuture.b;
                if (connectionResult.b == 0) {
                    zav resolveAccountResponse = signInResultFuture.c;
                    ValueComparator.checkNotNull(resolveAccountResponse);
                    ConnectionResult accountResult = resolveAccountResponse.c;
                    if (accountResult.b != 0) {
                        String description = String.valueOf(accountResult);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                trace);
                        signInResultCoordinator.connector.onFailure(accountResult);
                        signInResultCoordinator.signInClient.disconnect();
                        return;
                    }

                    ServiceConnector connector = signInResultCoordinator.connector;
                    AccountAccessor accessor = null;
                    IBinder binder = resolveAccountResponse.b;
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process; otherwise a proxy wraps the binder for cross-process calls.
                    if (binder != null) {
                        int stubCode = AbstractStub.code;
                        IInterface localInterface =
                                binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor) localInterface;
                        } else {
                            accessor = new AccountAccessorProxy(binder,
                                    "com.google.android.gms.common.internal.IAccountAccessor", 3);
                        }
                    }

                    Set scopes = signInResultCoordinator.scopes;
                    // A missing accessor or scope set is reported to the connector as a
                    // ConnectionResult with code 4.
                    if (accessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connector.onFailure(new ConnectionResult(4));
                    } else {
                        connector.accountAccessor = accessor;
                        connector.scopes = scopes;
                        if (connector.connected) {
                            ((RemoteClient) connector.client).getRemoteService(accessor, scopes);
                        }
                    }
                } else {
                    signInResultCoordinator.connector.onFailure(connectionResult);
                }

                signInResultCoordinator.signInClient.disconnect();
                return;
            }
            case 28:
                this.resolveError();
                return;
            // Default branch, used by kind 29: reads ad info for the context and stores its app
            // set ID and scope in the settings only when the ID is non-empty; any exception leaves
            // the stored values unchanged.
            default:
                try {
                    AdInfo adInfo = j0_2.l((Context) this.payload);
                    if (adInfo.getAppSetId() == null || adInfo.getAppSetId().isEmpty()) {
                        return;
                    }

                    String appSetId = adInfo.getAppSetId();
                    String appSetScope = adInfo.getAppSetScope();
                    ir.tapsell.sdk.d settings = (ir.tapsell.sdk.d) this.target;
                    settings.c("app-set-id", appSetId);
                    settings.c("app-set-scope", appSetScope);
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
