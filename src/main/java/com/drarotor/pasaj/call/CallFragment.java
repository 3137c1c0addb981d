/*
 * Hosts a call screen built around a WebView that is kept in the CallBundle singleton rather than
 * in the fragment. That lets it outlive recreation of the fragment's view. On first creation the
 * WebView gets its clients, settings and the CallInterface bridge. On later creations it is
 * detached from its old parent and reused. A shimmering calling overlay covers the screen until
 * CallFragment$3 reports a successful page load and fades it out. Microphone requests from the
 * page are bridged to Android runtime permissions, and the pending request is kept in the bundle
 * until the result arrives.
 */
package com.drarotor.pasaj.call;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.call.CallBundle;

import dagger.android.support.AndroidSupportInjection;

import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public class CallFragment extends BaseFragment<CallFragment.Listener> {
    private static final int WEB_VIEW_RETRY_DELAY = 1000;
    /**
     * Request code that links the RECORD_AUDIO request made in onPermissionRequest to its result
     * in onRequestPermissionsResult.
     */
    private static final int AUDIO_RECORD_PERMISSION_REQUEST = 8465;

    private RelativeLayout mMainContainer;
    private ShimmerLayout mCallingLayout;

    private ScheduledFuture<?> mFuture;

    /* **************** Constructor and init **************** */

    public static CallFragment newInstance(String tag) {
        CallFragment callFragment = new CallFragment();

        // The tag goes into the arguments bundle through BaseFragment.init.
        Bundle bundle = BaseFragment.init(tag);
        callFragment.setArguments(bundle);

        return callFragment;
    }

    public static CallBundle bundle() {
        return CallBundle.get();
    }

    public static ShimmerLayout getCallingLayout(CallFragment fragment) {
        // Static accessor used by the anonymous animator listener to reach the overlay field.
        return fragment.mCallingLayout;
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    /* ******************* Lifecycle methods ******************* */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mListener.setInitialVisibleHint();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection happens before super.onCreate, the order dagger-android support injection
        // expects for fragments.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View callView = inflater.inflate(R.layout.fragment_call, container, false);

        mMainContainer = callView.findViewById(R.id.main_container);
        mCallingLayout = callView.findViewById(R.id.calling_layout);
        // If the reused WebView already loaded its page, the overlay starts hidden so it does not
        // cover a live call.
        if (!bundle().isWebViewLoaded()) mCallingLayout.setVisibility(View.VISIBLE);
        else mCallingLayout.setVisibility(View.GONE);

        // The animator runs alpha from 1 to 0 over 300 ms, accelerating, and hides the overlay
        // when it ends. It only starts when CallFragment$3 sees a successful load.
        ValueAnimator loadingHideAnimator = ValueAnimator.ofFloat(1, 0);
        loadingHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getCallingLayout(CallFragment.this).setVisibility(View.GONE);
            }
        });
        loadingHideAnimator.addUpdateListener(animation -> {
            if (mCallingLayout != null) mCallingLayout.setAlpha((float) animation.getAnimatedValue());
        });
        loadingHideAnimator.setDuration(300);
        loadingHideAnimator.setInterpolator(new AccelerateInterpolator());

        // The WebView is created once, with the application context, so it can be kept in the
        // bundle across fragment views.
        if (!bundle().hasWebView()) {
            try {
                bundle().setWebView(new WebView(MainApplication.getAppContext()));
                // The WebView stays hidden until the page reports a call id, so error bodies are
                // never shown to the user.
                bundle().hideWebView();

                bundle().getWebView().setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        String messageToLog = String.format(Locale.ENGLISH, "An error occurred on line %s of %s: %s", consoleMessage.lineNumber(), consoleMessage.sourceId(), consoleMessage.message());
                        // Console errors from the page are also reported to the server; other
                        // levels are only logged locally.
                        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR)
                            Logger.logExceptionWithServer(true, "CallWebViewConsoleMessage", messageToLog);
                        else
                            Logger.log("CallWebViewConsoleMessage", messageToLog);

                        return super.onConsoleMessage(consoleMessage);
                    }

                    @Override
                    public void onProgressChanged(WebView webView, int newProgress) {
                        // Speaker mode is reapplied on every progress update: the speaker is on
                        // unless audio is playing through the earpiece.
                        if (CallBundle.hasInstance()) bundle().changeInCallSpeakerMode(!bundle().isPlayingThroughEarpiece());
                    }

                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        if (CallBundle.hasInstance()) {
                            // The request is stored so that onRequestPermissionsResult can grant
                            // or deny it once the user answers. Only audio capture is acted on
                            // here, and a request that names no audio capture gets no answer from
                            // this method.
                            bundle().setWebViewPermissionRequest(request);
                            String[] requestedResources = request.getResources();
                            for (String r : requestedResources) {
                                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
                                    // The webpage is requesting microphone permission.
                                    if (ContextCompat.checkSelfPermission(MainApplication.getAppContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                                        CallFragment.this.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_RECORD_PERMISSION_REQUEST);
                                    else request.grant(request.getResources());
                                }
                            }
                        }
                    }
                });
                // The WebView client gets the fade animator so it can hide the overlay after a
                // successful load.
                bundle().getWebView().setWebViewClient(new CallFragment$3(this, loadingHideAnimator));

                WebSettings settings = bundle().getWebView().getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(false);
                settings.setDomStorageEnabled(true);
                settings.setMediaPlaybackRequiresUserGesture(false);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                bundle().getWebView().setVerticalScrollBarEnabled(false);
                bundle().getWebView().setHorizontalScrollBarEnabled(false);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                // Software rendering is forced for this WebView's layer.
                bundle().getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Exposes the bridge to page scripts under this name, with the bundle as its
                // listener.
                bundle().getWebView().addJavascriptInterface(new CallInterface(bundle()), "PatoghCallInterface");
            } catch (Exception ex) {
                Logger.sLog(true, CallFragment.class, "An error occurred while initializing WebView: ", ex);
                // With the WebView marked unavailable it is never added below, and only the
                // overlay is shown.
                bundle().setWebViewAvailable(false);
            }
        } else if (bundle().getWebView().getParent() != null) {
            ((RelativeLayout) bundle().getWebView().getParent()).removeView(bundle().getWebView());
            // A View can have only one parent, so the reused WebView is detached from the old
            // layout before it is added again. The reload flag is raised at the same time.
            bundle().setWebViewReloaded(true);
        }

        if (bundle().isWebViewAvailable())
            mMainContainer.addView(bundle().getWebView(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        return callView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);

        // Only the activity's first start triggers token validation, and that validation leads to
        // the page load.
        if (bundle().isActivityFirstInitiated()) CallFragment.bundle().getPresenter().validateAccessToken();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == AUDIO_RECORD_PERMISSION_REQUEST) {
            // An empty result array means the request was interrupted. It counts as a denial, and
            // its temporary message asks to try again.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // If user has rejected the permission, if he rejected it for a second time, we should show a permanent rejection message
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showErrorMessage(R.string.microphone_permission_shall_be_granted_through_settings);

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", MainApplication.getAppContext().getPackageName(), null));
                    CallFragment.this.startActivity(intent);

                    if (bundle().getWebViewPermissionRequest() != null) bundle().getWebViewPermissionRequest().deny();
                } else {
                    // If the permission was rejected and it's not a permanent reject, just show a temporary rejection message
                    showErrorMessage(grantResults.length > 0 ? R.string.microphone_permission_rationale : R.string.microphone_permission_rationale_try_again);

                    if (bundle().getWebViewPermissionRequest() != null) bundle().getWebViewPermissionRequest().deny();
                }
            } else {
                // The permission was granted. If no page request is waiting, the host activity is
                // asked to finish; otherwise the stored request is granted with the resources it
                // asked for.
                if (bundle().getWebViewPermissionRequest() == null) mListener.finishActivity();
                else bundle().getWebViewPermissionRequest().grant(bundle().getWebViewPermissionRequest().getResources());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (CallBundle.hasInstance()) {
            // A call that never completed its handshake ends when the fragment is destroyed. After
            // the handshake the WebView is only detached, so a later fragment view can reattach
            // the same instance.
            if (!bundle().isHandshakeEnsured()) bundle().onCallEnded(null);
            else if (bundle().hasWebView() && bundle().getWebView().getParent() != null)
                ((RelativeLayout) bundle().getWebView().getParent()).removeView(bundle().getWebView());
        }
    }

    /* *********************** Interface *********************** */

    public interface Listener {
        void setInitialVisibleHint();
        void finishActivity();
    }
}
