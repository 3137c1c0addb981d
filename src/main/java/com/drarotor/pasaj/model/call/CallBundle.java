/*
 * Holds the state of one call and serves as the presenter's view, the proximity sensor listener
 * and the listener for the WebView's JavaScript bridge. Synchronized static methods keep a single
 * current instance: initiate replaces it, get reads it and clear drops it. After the access token
 * is validated, the WebView loads the call page. Outgoing JavaScript messages wait in a queue
 * until the handshake is ensured and are then run in order on the WebView's thread. Speaker, audio
 * mode and a proximity wake lock follow the earpiece flag, and onCallEnded tears the call down.
 */
package com.drarotor.pasaj.model.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.call.CallContract;
import com.drarotor.pasaj.call.CallFragment;
import com.drarotor.pasaj.call.CallInterface;
import com.drarotor.pasaj.call.CallPresenter;
import com.drarotor.pasaj.call.service.CallKeepAliveService;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Contains necessary information for a call. Contains itself in a singleton manner.
 */
public class CallBundle implements Parcelable, CallContract.View, SensorEventListener, CallInterface.Listener {
    /** Indicates whether the activity has just been created. */
    private boolean mIsActivityFirstInitiated = true;

    /**
     * Caller details. Its initiator flag decides whether the call page gets a recipient id
     * parameter or an X-Offer header.
     */
    private CallerInfo mCallerInfo;
    private String mOfferMessage;

    /**
     * Fifteen seconds. Each setWebViewLoaded(false) starts a timer of this length, and the timer
     * ends the call unless setWebViewLoaded(true) cancels it first.
     */
    private static final long WEB_VIEW_LOAD_TIMEOUT_MILLIS = 15000L;
    /**
     * Transient fields hold live platform objects. Gson skips them when writeToParcel serializes
     * the bundle.
     */
    private transient PermissionRequest mWebViewPermissionRequest;
    /**
     * Passed to onCallEnded when the load timeout fires. If it is null, the call ends without an
     * error toast.
     */
    private String mLoadErrorMessage;
    private boolean mWebViewAvailable = true;
    /**
     * When true, onAccessTokenValidated does not load the call page again.
     */
    private boolean mWebViewReloaded = false;
    private transient ScheduledFuture<?> mWebViewLoadingTimeoutFuture;
    private transient WebView mWebView;
    /**
     * Until this is true, executeJavaScriptMessage queues scripts instead of loading them into the
     * WebView.
     */
    private boolean mIsHandshakeEnsured = false;
    /**
     * First-in, first-out list of script URLs. Being an ArrayDeque, it rejects null elements.
     */
    private Queue<String> mQueuedJavaScriptMessages = new ArrayDeque<>();
    private boolean mIsWebViewLoaded;

    /**
     * passWsMessage compares against this id when its runnable runs, so messages addressed to any
     * other id are dropped.
     */
    private String mCallId;
    private boolean mIsAnswered = false;
    private boolean mIsCallFinished = false;
    private boolean mIsShowingProgress;
    private boolean mIsSilenceRequested;

    private transient CallActivity mActivityInstance;
    /**
     * Looked up from the application context when the object is constructed.
     */
    private transient AudioManager mAudioManager = (AudioManager) MainApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    private transient SensorManager mSensorManager;
    private transient Sensor mProximity;
    private transient PowerManager.WakeLock mProximityWakeLock;
    /**
     * True while audio goes to the earpiece. Together with mFaceDistance, it decides whether the
     * proximity wake lock is held.
     */
    private boolean mIsPlayingThroughEarpiece;
    /**
     * Last proximity reading. It starts at 0, so with the earpiece in use the wake lock is
     * acquired even before the sensor reports.
     */
    private float mFaceDistance;

    private transient CallPresenter mPresenter;

    /**
     * Reads back the JSON string that writeToParcel wrote, parses it with Gson into a temporary
     * bundle, and copies that bundle's fields into this one.
     */
    public CallBundle(Parcel source) {
        this(
                new GsonBuilder().create().fromJson(
                        source.readString(),
                        CallBundle.class
                )
        );
    }

    /**
     * A null callId is replaced by a random UUID. The presenter is created with this bundle as its
     * view, and a proximity screen-off wake lock is created but not yet acquired.
     */
    public CallBundle(CallerInfo callerInfo, String offerMessage, String callId) {
        mCallerInfo = callerInfo;
        mOfferMessage = offerMessage;
        if(callId != null)
            mCallId = callId;
        else
            resetCallId();

        mPresenter = new CallPresenter(this);

        setProximityWakeLock(((PowerManager) MainApplication.getAppContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Patogh:CallProximityWakeLock"));
        // The assignment sets the earpiece flag from the initiator flag before the call. For
        // example, an initiator gets earpiece = true and then changeInCallSpeakerMode(false),
        // while a receiver starts on the speaker.
        changeInCallSpeakerMode(!(mIsPlayingThroughEarpiece = callerInfo.isCallInitiator()));
    }

    public CallBundle(CallBundle callBundle) {
        Clone.copyFields(callBundle, this);
    }

    /**
     * Android's unparcelling entry point; each instance is built through the Parcel constructor.
     */
    public static final Creator<CallBundle> CREATOR = new Creator<CallBundle>() {
        @Override
        public CallBundle createFromParcel(Parcel in) {
            return new CallBundle(in);
        }

        @Override
        public CallBundle[] newArray(int size) {
            return new CallBundle[size];
        }
    };

    /**
     * Drops any pending load timeout, so the timeout cannot end the call after the page has loaded
     * or after teardown.
     */
    private void cancelWebViewLoadingTimeoutFuture() {
        FragmentExecutorHelper.cancel(mWebViewLoadingTimeoutFuture);
        mWebViewLoadingTimeoutFuture = null;
    }

    /**
     * The current call, guarded by the class-level lock of the synchronized static methods below.
     */
    private static CallBundle sInstance;

    /**
     * Clears the current instance of the {@link CallBundle}.
     */
    public synchronized static void clear(){
        // Only forgets the reference. It does not call onCallEnded, so the WebView, service and
        // wake lock are left as they are.
        sInstance = null;
    }

    @Nullable
    public synchronized static CallBundle get(){
        return sInstance;
    }

    public synchronized static boolean hasInstance(){
        return sInstance != null;
    }

    /**
     * Creates a new Instance of {@link CallBundle} with the provided parameters. Using this method ensures the singleton property of this class.
     *
     * @param callerInfo caller information
     * @param offerMessage offer message
     * @param callId the id provided to the server to initiate call
     */
    public synchronized static void initiate(@NonNull CallerInfo callerInfo, String offerMessage, String callId){
        // Overwrites any previous instance without ending it. Callers end the old call first if
        // one is running.
        sInstance = new CallBundle(callerInfo, offerMessage, callId);
    }

    /**
     * Drains the queue on the WebView's thread. Because onHandshakeEnsured sets the flag before
     * calling this, each polled script is loaded rather than queued again.
     */
    private void passQueuedJavaScriptMessages() {
        if(hasWebView())
            getWebView().post(() -> {
                int size = getQueuedJavaScriptMessages().size();
                Logger.log(CallFragment.class, "Passing " + size + " message(s) to JavaScript...");
                String message;
                while ((message = getQueuedJavaScriptMessages().poll()) != null) {
                    executeJavaScriptMessage(message);
                }
            });
    }

    private void updateSpeakerMode(boolean speakerOn){
        getAudioManager().setSpeakerphoneOn(speakerOn);
    }

    /**
     * Converts the JSON into a script URL through CallInterface and only enqueues it. It runs at
     * the next flush, even if the handshake is already done.
     */
    public void addJavaScriptMessageToQueue(JSONObject jsonObject) {
        mQueuedJavaScriptMessages.add(CallInterface.getJavaScriptWsMessageMethodCallUrl(jsonObject));
    }

    @Override
    public void changeInCallSpeakerMode(boolean useSpeaker) {
        updateAudioMode(true);
        setPlayingThroughEarpiece(!useSpeaker);
        checkAndUpdateWakeLock();
        updateSpeakerMode(useSpeaker);
    }

    @SuppressLint("WakelockTimeout")
    public void checkAndUpdateWakeLock() {
        if(isPlayingThroughEarpiece() && getFaceDistance() == 0){
            if (!getProximityWakeLock().isHeld()) getProximityWakeLock().acquire();
        } else {
            if (getProximityWakeLock().isHeld()) getProximityWakeLock().release();
        }
    }

    public void clearLoadErrorMessage() {
        mLoadErrorMessage = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Queues the script while the handshake is pending or no WebView is set. Otherwise it loads
     * the URL at once.
     */
    public void executeJavaScriptMessage(String js) {
        if(!isHandshakeEnsured() || !hasWebView()) {
            getQueuedJavaScriptMessages().add(js);
            return;
        }

        getWebView().loadUrl(js);
        Logger.log(CallFragment.class, "WebView js method call: " + js);
    }

    public CallActivity getActivityInstance() {
        return mActivityInstance;
    }

    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    public String getCallId() {
        return mCallId;
    }

    public CallerInfo getCallerInfo() {
        return mCallerInfo;
    }

    public float getFaceDistance() {
        return mFaceDistance;
    }

    public String getOfferMessage() {
        return mOfferMessage;
    }

    public CallPresenter getPresenter() {
        return mPresenter;
    }

    public Sensor getProximity() {
        return mProximity;
    }

    public PowerManager.WakeLock getProximityWakeLock() {
        return mProximityWakeLock;
    }

    public Queue<String> getQueuedJavaScriptMessages() {
        return mQueuedJavaScriptMessages;
    }

    public SensorManager getSensorManager() {
        return mSensorManager;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public PermissionRequest getWebViewPermissionRequest() {
        return mWebViewPermissionRequest;
    }

    /**
     * The UI-forwarding methods use this check, so nothing is sent to a missing or destroyed
     * activity.
     */
    public boolean hasValidActivityInstance() {
        return mActivityInstance != null && !mActivityInstance.isDestroyed();
    }

    public boolean hasWebView() {
        return mWebView != null;
    }

    @Override
    public void hideActivityProgress() {
        if ( hasValidActivityInstance() ) getActivityInstance().hideActivityProgress();
    }

    /**
     * Marking the page as not loaded also restarts the load timeout.
     */
    public void hideWebView() {
        setWebViewLoaded(false);
        if ( hasWebView() ) getWebView().setVisibility( View.INVISIBLE );
    }

    public boolean isActivityFirstInitiated() {
        return mIsActivityFirstInitiated;
    }

    /**
     * Always true, so the presenter treats this bundle as an attached view.
     */
    @Override
    public boolean isAdded() {
        return true;
    }

    public boolean isAnswered() {
        return mIsAnswered;
    }

    /**
     * Always true, for the same reason as isAdded.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    public boolean isCallFinished() {
        return mIsCallFinished;
    }

    public boolean isCallInitiator() {
        return mCallerInfo.isCallInitiator();
    }

    public boolean isHandshakeEnsured() {
        return mIsHandshakeEnsured;
    }

    public boolean isPlayingThroughEarpiece() {
        return mIsPlayingThroughEarpiece;
    }

    public boolean isShowingProgress() {
        return mIsShowingProgress;
    }

    public boolean isSilenceRequested() {
        return mIsSilenceRequested;
    }

    public boolean isWebViewAvailable() {
        return mWebViewAvailable;
    }

    public boolean isWebViewLoaded() {
        return mIsWebViewLoaded;
    }

    public boolean isWebViewReloaded() {
        return mWebViewReloaded;
    }

    @Override
    public void onAccessTokenValidated() {
        if ( !hasWebView() || !isWebViewAvailable() )
            return;

        if (!isWebViewReloaded()) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
            headers.put("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix());
            headers.put("X-Client-Version", String.valueOf(607));
            headers.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);

            Uri.Builder builder = Uri.parse(Endpoints.MESSAGING.CALL).buildUpon();
            if (isCallInitiator())
                builder.appendQueryParameter("recipientSId", String.valueOf(getCallerInfo().getSId()));
            else
                headers.put("X-Offer", getOfferMessage());
            builder.appendQueryParameter("id", getCallId());
            builder.appendQueryParameter("clientId", Config.getClientId());
            // The theme is 1 in dark mode and 0 otherwise. It is judged from the activity
            // instance.
            builder.appendQueryParameter("theme", String.valueOf(Config.isOnDarkMode(getActivityInstance()) ? 1 : 0));

            String callerName = getCallerInfo().getName();
            String callId = getCallId();
            Logger.log(CallFragment.class, "Initiating call to \"" + callerName + "\": " + callId);
            getWebView().loadUrl(builder.toString(), headers);
        }
    }

    @Override
    public void onAccuracyChanged( Sensor sensor, int i ) {

    }

    @Override
    public void onCallAnswered() {
        setAnswered(true);
        changeInCallSpeakerMode(false);
        Context context = MainApplication.getAppContext();
        Intent intent = new Intent(context, CallKeepAliveService.class);
        intent.setAction("com.drarotor.pasaj.call.service.UPDATE_NOTIFICATION");
        CallKeepAliveService.start(intent);
    }

    @Override
    public void onCallEnded(String errorMessage) {
        String callerName = getCallerInfo().getName();
        String callId = getCallId();
        Logger.logStackTrace(CallFragment.class, "Terminating call to " + callerName + ": " + callId);

        setCallFinished(true);

        if(errorMessage != null)
            showErrorMessage(errorMessage);

        // Destruction is posted to the WebView's own thread. Inside the post, hasWebView is
        // checked again because mWebView may already be null by the time the post runs.
        if(hasWebView())
            getWebView().post(() -> {
                if(hasWebView()) {
                    if (getWebView().getParent() != null)
                        ((ViewGroup) getWebView().getParent()).removeView(getWebView());
                    getWebView().destroy();
                    mWebView = null;
                }
            });

        CallKeepAliveService.stop();
        // Cancelling here keeps a pending load timeout from calling onCallEnded a second time.
        cancelWebViewLoadingTimeoutFuture();

        if (getSensorManager() != null) getSensorManager().unregisterListener(this);
        if (getProximityWakeLock() != null && getProximityWakeLock().isHeld()) getProximityWakeLock().release();

        // The presenter is destroyed but the reference is kept, so the getPresenter null checks
        // elsewhere still see it.
        getPresenter().destroy();

        if(hasValidActivityInstance())
            getActivityInstance().finishActivity();

        setActivityInstance(null);
    }

    @Override
    public void onHandshakeEnsured() {
        // The flag is set before the flush, so the flushed scripts execute instead of going back
        // into the queue. The current speaker choice is then applied again.
        setHandshakeEnsured(true);
        passQueuedJavaScriptMessages();
        changeInCallSpeakerMode(!mIsPlayingThroughEarpiece);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only proximity events count. The first value is the distance reading, and it decides the
        // wake lock state.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            setFaceDistance(sensorEvent.values[0]);
            checkAndUpdateWakeLock();
        }
    }

    /**
     * Records the request and asks the keep-alive service to update its notification. Audio
     * routing is not changed here.
     */
    public void onSilenceRequested() {
        setSilenceRequested(true);

        Context context = MainApplication.getAppContext();
        Intent intent = new Intent( context, CallKeepAliveService.class );
        intent.setAction( "com.drarotor.pasaj.call.service.UPDATE_NOTIFICATION" );
        CallKeepAliveService.start( intent );
    }

    @Override
    public void onWebViewContentLoaded() {
        Logger.log(CallFragment.class, "onWebViewContentLoaded()");
    }

    @Override
    public void passJavaScriptMessage(String jsMessage) {
        if(getPresenter() != null)
            getPresenter().passJavaScriptMessage(jsMessage);
    }

    @Override
    public Runnable passWsMessage(String callId, JSONObject jsonObject) {
        return () -> {
            if(!callId.equals(getCallId()))
                return;

            executeJavaScriptMessage(CallInterface.getJavaScriptWsMessageMethodCallUrl(jsonObject));
        };
    }

    public void resetCallId(){
        mCallId = UUID.randomUUID().toString();
    }

    /**
     * Applies the current earpiece flag again without changing it: communication mode, the wake
     * lock check, then the speakerphone.
     */
    public void resetSpeakerMode () {
        updateAudioMode(true);
        checkAndUpdateWakeLock();
        updateSpeakerMode(!mIsPlayingThroughEarpiece);
    }

    public void setActivityFirstInitiated( boolean activityFirstInitiated ) {
        mIsActivityFirstInitiated = activityFirstInitiated;
    }

    public void setActivityInstance( CallActivity activityInstance ) {
        mActivityInstance = activityInstance;
    }

    public void setAnswered( boolean answered ) {
        mIsAnswered = answered;
    }

    public void setAudioManager( AudioManager audioManager ) {
        mAudioManager = audioManager;
    }

    @Override
    public void setCallCompatibility(CallCompat callCompatibility) {
        Logger.log( "In-CallCompatCheck", "Call compatibility status: " + callCompatibility );
        if(getPresenter() != null)
            getPresenter().setCallCompatibility(callCompatibility);
    }

    public void setCallFinished( boolean callFinished ) {
        mIsCallFinished = callFinished;
    }

    public void setCallId( String callId ) {
        mCallId = callId;
    }

    public void setCallerInfo( CallerInfo callerInfo ) {
        mCallerInfo = callerInfo;
    }

    public void setFaceDistance( float faceDistance ) {
        mFaceDistance = faceDistance;
    }

    public void setHandshakeEnsured(boolean handshakeEnsured) {
        mIsHandshakeEnsured = handshakeEnsured;
    }

    /**
     * Resolves the string resource through the first context available: the live activity, then
     * the WebView's context, then the application context.
     */
    public void setLoadErrorMessage( @StringRes int messageRes ) {
        Context context;
        if( hasValidActivityInstance() )
            context = getActivityInstance();
        else if ( mWebView != null )
            context = mWebView.getContext();
        else
            context = MainApplication.getAppContext();

        mLoadErrorMessage = context.getString( messageRes );
    }

    public void setLoadErrorMessage( String loadErrorMessage ) {
        mLoadErrorMessage = loadErrorMessage;
    }

    public void setOfferMessage( String offerMessage ) {
        mOfferMessage = offerMessage;
    }

    public void setPlayingThroughEarpiece( boolean playingThroughEarpiece ) {
        mIsPlayingThroughEarpiece = playingThroughEarpiece;
    }

    public void setPresenter( CallPresenter presenter ) {
        mPresenter = presenter;
    }

    public void setProximity( Sensor proximity ) {
        mProximity = proximity;
    }

    public void setProximityWakeLock( PowerManager.WakeLock proximityWakeLock ) {
        mProximityWakeLock = proximityWakeLock;
    }

    public void setQueuedJavaScriptMessages( Queue<String> queuedJavaScriptMessages ) {
        mQueuedJavaScriptMessages = queuedJavaScriptMessages;
    }

    public void setSensorManager( SensorManager sensorManager ) {
        mSensorManager = sensorManager;
    }

    public void setShowingProgress( boolean showingProgress ) {
        mIsShowingProgress = showingProgress;
    }

    public void setSilenceRequested( boolean silenceRequested ) {
        mIsSilenceRequested = silenceRequested;
    }

    public void setWebView( @Nullable WebView webView ) {
        mWebView = webView;
    }

    public void setWebViewAvailable( boolean webViewAvailable ) {
        mWebViewAvailable = webViewAvailable;
    }

    /**
     * Both branches cancel the pending timeout. False then starts a new 15-second timer. For
     * example, hiding the page at 0 s and showing it at 10 s cancels the timer; with no show by 15
     * s, onCallEnded(mLoadErrorMessage) runs on the executor.
     */
    public void setWebViewLoaded( boolean webViewLoaded ) {
        mIsWebViewLoaded = webViewLoaded;

        if ( webViewLoaded )
            cancelWebViewLoadingTimeoutFuture();
        else {
            cancelWebViewLoadingTimeoutFuture();
            mWebViewLoadingTimeoutFuture =
                    FragmentExecutorHelper.schedule( WEB_VIEW_LOAD_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS, () -> onCallEnded( mLoadErrorMessage ) );
        }
    }

    public void setWebViewPermissionRequest( PermissionRequest webViewPermissionRequest ) {
        mWebViewPermissionRequest = webViewPermissionRequest;
    }

    public void setWebViewReloaded( boolean webViewReloaded ) {
        mWebViewReloaded = webViewReloaded;
    }

    @Override
    public void showActivityProgress() {
        if ( hasValidActivityInstance() ) getActivityInstance().showActivityProgress();
    }

    @Override
    public void showErrorMessage(Object o) {
        if(hasValidActivityInstance())
            getActivityInstance().runOnUiThread(() -> {
                if (o instanceof Integer) CustomToast.error(getActivityInstance(), (int) o);
                else if (o instanceof String) CustomToast.error(getActivityInstance(), (String) o);
            });
    }

    @Override
    public void showUnauthorized() {
        if ( hasValidActivityInstance() ) getActivityInstance().showUnauthorized();
    }

    public void showWebView() {
        setWebViewLoaded(true);
        if ( hasWebView() ) getWebView().setVisibility( View.VISIBLE );
    }

    /**
     * Always lowers music by one step of its ratio. Voice is lowered too only when
     * alternateStreams is true. The result never goes below the stream minimum on API 28 and
     * above, or below 1 on older versions.
     */
    public void turnDownCallVolume(boolean alternateStreams) {
        int musicMaxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int voiceMaxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        // The ratio is the larger maximum divided by the smaller, with the divisor at least 1. For
        // example, music max 15 and voice max 5 give 3, so music steps by 3 and voice by 1, and
        // both streams keep a similar proportion.
        int voiceQuotientRatio = (alternateStreams ? Math.max(musicMaxVolume, voiceMaxVolume) / Math.max(1, Math.min(musicMaxVolume, voiceMaxVolume)) : 1);
        int musicQuotientRatio = (alternateStreams && musicMaxVolume > voiceMaxVolume ? voiceQuotientRatio : 1);
        voiceQuotientRatio = (alternateStreams && voiceMaxVolume > musicMaxVolume ? voiceQuotientRatio : 1);

        getAudioManager().setStreamVolume(
                AudioManager.STREAM_MUSIC,
                Math.max(
                        getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC) - musicQuotientRatio, Build.VERSION.SDK_INT >= 28 ?
                                getAudioManager().getStreamMinVolume(AudioManager.STREAM_MUSIC) : 1),
                AudioManager.FLAG_PLAY_SOUND
        );

        if(alternateStreams)
            getAudioManager().setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    Math.max(
                            getAudioManager().getStreamVolume(AudioManager.STREAM_VOICE_CALL) - voiceQuotientRatio, Build.VERSION.SDK_INT >= 28 ?
                                    getAudioManager().getStreamMinVolume(AudioManager.STREAM_VOICE_CALL) : 1),
                    AudioManager.FLAG_PLAY_SOUND
            );
    }

    /**
     * Works like turnDownCallVolume with the same ratios, but raises the volumes and caps each
     * stream at its maximum instead of a floor.
     */
    public void turnUpCallVolume(boolean alternateStreams) {
        int musicMaxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int voiceMaxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        int voiceQuotientRatio = (alternateStreams ? Math.max(musicMaxVolume, voiceMaxVolume) / Math.max(1, Math.min(musicMaxVolume, voiceMaxVolume)) : 1);
        int musicQuotientRatio = (alternateStreams && musicMaxVolume > voiceMaxVolume ? voiceQuotientRatio : 1);
        voiceQuotientRatio = (alternateStreams && voiceMaxVolume > musicMaxVolume ? voiceQuotientRatio : 1);

        getAudioManager().setStreamVolume(
                AudioManager.STREAM_MUSIC,
                Math.min(getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC) + musicQuotientRatio, musicMaxVolume),
                AudioManager.FLAG_PLAY_SOUND
        );

        if(alternateStreams) {
            getAudioManager().setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    Math.min(getAudioManager().getStreamVolume(AudioManager.STREAM_VOICE_CALL) + voiceQuotientRatio, voiceMaxVolume),
                    AudioManager.FLAG_PLAY_SOUND
            );
        }
    }

    /**
     * True switches to in-communication mode for the call, and false restores normal mode.
     */
    public void updateAudioMode (boolean callHasStarted) {
        if(callHasStarted)
            getAudioManager().setMode(AudioManager.MODE_IN_COMMUNICATION);
        else
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The call's state is written as a single JSON string with Gson; the transient WebView,
        // screen, presenter, managers and wake lock stay out. createFromParcel reads it back in that form.
        dest.writeString(
                new GsonBuilder().create().toJson(
                        this,
                        CallBundle.class
                )
        );
    }
}
