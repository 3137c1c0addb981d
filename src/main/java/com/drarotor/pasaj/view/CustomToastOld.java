/*
 * Shows styled toast messages of four kinds: each message inflates a layout, colours its glow,
 * frame and icon by type, then either hands it to a system Toast when the app's notifications are
 * enabled or, when they are not and the context is an Activity, queues the view to be drawn inside
 * that activity's own layout. The in-window path uses a static FIFO queue and a static busy flag,
 * so only one queued view starts at a time. processToastQueue takes the head, fades it in after
 * adding it to the first child of the content view, and a delayed callback later fades it out,
 * removes it, releases the flag and pulls the next view. The overloads taking a string resource
 * resolve the text first and end in the String form of showMessage.
 */
package com.drarotor.pasaj.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.ColorUtils;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.KeyboardUtil;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The lint warning about inflating with a null root is silenced; the inflated toast view gets its
 * layout parameters later, either from processToastQueue when it is added to a container or from
 * the system Toast.
 */
@SuppressLint("InflateParams")
public class CustomToastOld {
    public static final String EXTRA_TOAST_TYPE = "messageType";
    public static final String EXTRA_TOAST_TEXT = "messageText";

    /**
     * Views waiting to be shown in-window, oldest first. Only showMessage adds to it and only
     * processToastQueue removes from it, one view per show cycle. Being static, queued views keep
     * their Activity context reachable until they are polled.
     */
    private static final Queue<View> sToastViewQueue = new LinkedList<>();
    /**
     * True from the moment processToastQueue polls a view until onToastAnimationEnd starts its
     * fade-out, or until the catch block releases it after a setup failure; while true, new calls
     * leave the queue untouched.
     */
    private static boolean sProcessingQueue = false;

    public enum ToastType {
        ERROR, SUCCESS, WARNING, INFO
    }

    /**
     * The app-wide notification setting is what showMessage uses to choose between a real Toast
     * and the in-window fallback.
     */
    public static boolean areToastsEnabled() {
        return NotificationManagerCompat.from(MainApplication.getAppContext()).areNotificationsEnabled();
    }

    /**
     * Looks up the platform's default toast gravity by its internal resource name at runtime;
     * getIdentifier returns 0 when no such resource exists, and then bottom-centre is kept.
     */
    private static int compatGetToastDefaultGravity(Context context) {
        int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        Resources res = Resources.getSystem();
        int resId = res.getIdentifier("config_toastDefaultGravity", "integer", "android");
        if (resId != 0) {
            gravity = context.getResources().getInteger(resId);
        }
        return gravity;
    }

    /**
     * A null context falls back to the application context, which is enough because it is only
     * used to resolve the string.
     */
    private static String getString(Context context, @StringRes int resId) {
        if (context == null)
            context = MainApplication.getAppContext();
        return context.getString(resId);
    }

    /**
     * The animator runs from 0 to 1, so the forward run fades the view in and the reversed run
     * fades it out.
     */
    private static void setToastAlpha(View toast, ValueAnimator animation) {
        toast.setAlpha((float) animation.getAnimatedValue());
    }

    /**
     * Runs on the main looper after the display delay. Setting the shared flag first makes the
     * listener treat the coming start and end as the fade-out, so the end removes the view. The
     * busy flag is released at once, so the next queued view may begin fading in while this one is
     * still fading out.
     */
    private static void onToastAnimationEnd(final boolean[] isToastCancelled, ValueAnimator toastAnimation) {
        isToastCancelled[0] = true;
        toastAnimation.reverse();

        sProcessingQueue = false;
        processToastQueue();

    }

    /**
     * Starts at most one view per call and only when no view is in its cycle; an empty queue does
     * nothing. Example: three messages queued quickly with notifications off; the first starts at
     * once, the second starts when the first's delayed callback runs about 3500 ms later, and the
     * third about 3500 ms after that.
     */
    private static void processToastQueue() {
        if (!sProcessingQueue) {
            View toast = sToastViewQueue.poll();
            if (toast != null) {
                sProcessingQueue = true;
                Context context = toast.getContext();
                try {
                    // A one-element array so the listener and the delayed lambda share a flag that
                    // changes after they are created: false during the fade-in, true once the
                    // fade-out is requested.
                    final boolean[] isReverse = new boolean[]{false};
                    ValueAnimator animation = ValueAnimator.ofFloat(0, 1);
                    animation.setInterpolator(new DecelerateInterpolator());
                    // The fade length is the platform's medium animation time, used for both
                    // fading in and out.
                    animation.setDuration(MainApplication.getAppContext().getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    animation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation, boolean isReverse) {
                            // The view is attached only when the forward run starts; on the
                            // reversed run it is already in the container.
                            if (!isReverse) {
                                // The Activity cast relies on showMessage queueing only views
                                // inflated from an Activity context. The toast goes into the first
                                // child of the content frame, the root of the activity's own
                                // layout.
                                ViewGroup contentView = (ViewGroup) ((Activity) context).getWindow().findViewById(android.R.id.content);
                                ViewGroup container = (ViewGroup) contentView.getChildAt(0);
                                // Both margins use the platform toast offset, found by name. When
                                // the keyboard is showing, the stored keyboard height is added to
                                // the bottom margin, e.g. offset 24 px and keyboard 600 px give
                                // bottomMargin 624 px.
                                int toastMargin = context.getResources().getDimensionPixelSize(Resources.getSystem().getIdentifier("toast_y_offset", "dimen", "android"));
                                int bottomInset = KeyboardUtil.isShowingKeyboard() ? SharedPreference.Miscellaneous.getInstance().getKeyboardHeight() : 0;
                                int gravity = compatGetToastDefaultGravity(context);
                                ViewGroup.MarginLayoutParams layoutParams;
                                // Gravity must be carried by the container's own LayoutParams
                                // type. RelativeLayout has no gravity field, so rules pin the view
                                // bottom-centre; any other container type gets margins only and
                                // places the view by its own defaults.
                                if (container instanceof FrameLayout) {
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.gravity = gravity;
                                    params.topMargin = toastMargin;
                                    params.bottomMargin = toastMargin + bottomInset;
                                    layoutParams = params;
                                } else if (container instanceof LinearLayout) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.gravity = gravity;
                                    params.topMargin = toastMargin;
                                    params.bottomMargin = toastMargin + bottomInset;
                                    layoutParams = params;
                                } else if (container instanceof RelativeLayout) {
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.topMargin = toastMargin;
                                    params.bottomMargin = toastMargin + bottomInset;
                                    layoutParams = params;
                                } else {
                                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.topMargin = toastMargin;
                                    params.bottomMargin = toastMargin + bottomInset;
                                    layoutParams = params;
                                }
                                container.addView(toast, layoutParams);

                                // Removes any LayoutTransition from the container, so later child
                                // changes there, including the toast's removal, are not animated
                                // by it.
                                container.setLayoutTransition(null);
                            }
                        }

                        // Platforms before API 26 call only this one-argument form, so it forwards
                        // with the tracked flag in place of the framework's direction.
                        @Override
                        public void onAnimationStart(Animator animation) {
                            onAnimationStart(animation, isReverse[0]);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            // Only the end of the fade-out detaches the view; the index check
                            // skips removal when the view is no longer a child of that container.
                            if (isReverse) {
                                ViewGroup contentView = (ViewGroup) ((Activity) context).getWindow().findViewById(android.R.id.content);
                                ViewGroup container = (ViewGroup) contentView.getChildAt(0);
                                int childIndex = container.indexOfChild(toast);
                                if (childIndex != -1)
                                    container.removeViewAt(childIndex);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            onAnimationEnd(animation, isReverse[0]);
                        }
                    });
                    animation.addUpdateListener(animator -> setToastAlpha(toast, animator));
                    animation.start();
                    // Fade the toast out again after it has been shown for a while
                    new Handler(Looper.getMainLooper()).postDelayed(() -> onToastAnimationEnd(isReverse, animation), 3500);
                } catch (Throwable t) {
                    // A failure while setting up releases the busy flag and drops the polled view;
                    // the remaining queue is not restarted here and waits for the next showMessage
                    // call.
                    t.printStackTrace();
                    sProcessingQueue = false;
                }
            }
        }
    }

    /**
     * Re-applies the offset, keyboard inset and gravity to an attached view with id
     * toast_layout_root, for example after the keyboard opens or closes. The existing params are
     * changed in place; params of any other type are left as they are.
     */
    public static void updateToastBottomInset(Activity activity) {
        if (activity != null) {
            LinearLayout containerView = activity.findViewById(R.id.toast_layout_root);
            if (containerView != null) {
                int toastMargin = activity.getResources().getDimensionPixelSize(Resources.getSystem().getIdentifier("toast_y_offset", "dimen", "android"));
                int bottomInset = KeyboardUtil.isShowingKeyboard() ? SharedPreference.Miscellaneous.getInstance().getKeyboardHeight() : 0;
                int gravity = compatGetToastDefaultGravity(activity);
                ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                    params.gravity = gravity;
                    params.topMargin = toastMargin;
                    params.bottomMargin = toastMargin + bottomInset;
                } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                    params.gravity = gravity;
                    params.topMargin = toastMargin;
                    params.bottomMargin = toastMargin + bottomInset;
                } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.topMargin = toastMargin;
                    params.bottomMargin = toastMargin + bottomInset;
                } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                    params.topMargin = toastMargin;
                    params.bottomMargin = toastMargin + bottomInset;
                }
                // Setting the same object back is what asks the view to lay out again with the
                // changed margins.
                containerView.setLayoutParams(layoutParams);
            }
        }
    }

    public static void showError(Context context, @StringRes int text) {
        showError(context, getString(context, text));
    }

    public static void showInfo(Context context, @StringRes int text) {
        showInfo(context, getString(context, text));
    }

    /**
     * Chooses the overload by runtime type: an Integer is treated as a string resource id and a
     * String is shown as is; any other value, null included, shows nothing.
     */
    public static void showMessage(ToastType messageType, Context context, Object text) {
        if (text instanceof Integer)
            showMessage(messageType, context, ((Integer) text).intValue());
        else if (text instanceof String)
            showMessage(messageType, context, (String) text);
    }

    public static void showSuccess(Context context, @StringRes int text) {
        showSuccess(context, getString(context, text));
    }

    public static void showWarning(Context context, @StringRes int text) {
        showWarning(context, getString(context, text));
    }

    public static void showError(Context context, String text) {
        showMessage(ToastType.ERROR, context, text);
    }

    public static void showInfo(Context context, String text) {
        showMessage(ToastType.INFO, context, text);
    }

    public static void showSuccess(Context context, String text) {
        showMessage(ToastType.SUCCESS, context, text);
    }

    public static void showWarning(Context context, String text) {
        showMessage(ToastType.WARNING, context, text);
    }

    /**
     * A null context shows nothing; a missing resource id is logged and no toast is shown.
     */
    public static void showMessage(ToastType messageType, Context context, @StringRes int text) {
        if (context != null) {
            try {
                showMessage(messageType, context, context.getString(text));
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
                Logger.sLog(true, CustomToast.class, "Could not find string resource while trying to show " + messageType.name() + " toast message: " + text, ex);
            }
        }
    }

    /**
     * A null context shows nothing. With notifications off and a non-Activity context, the message
     * is dropped without any trace.
     */
    public static void showMessage(ToastType messageType, Context context, String text) {
        if (context != null) {
            View toastLayout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);

            LinearLayout container = toastLayout.findViewById(R.id.container);
            ImageView icon = toastLayout.findViewById(R.id.icon);
            TextView textView = toastLayout.findViewById(R.id.text);

            int color, resId;
            // Each type picks a colour and an icon; the same colour drives the glow, the border
            // and the darkened fill below.
            switch (messageType) {
                case ERROR:
                    color = Config.getColor(context, R.color.red);
                    resId = R.drawable.toast_error;
                    break;
                case SUCCESS:
                    color = Config.getColor(context, R.color.dark_green);
                    resId = R.drawable.toast_success;
                    break;
                case WARNING:
                    color = Config.getColor(context, R.color.orange);
                    resId = R.drawable.toast_warning;
                    break;
                case INFO:
                    color = Config.getColor(context, R.color.colorAccent);
                    resId = R.drawable.toast_info;
                    break;
                default:
                    color = 0;
                    resId = R.color.transparent;
                    break;
            }

            // The outer view gets the tinted glow; the inner card has 16 dp corners, a 1 dp border
            // in the type colour, and a fill that is that colour blended 85% toward black.
            toastLayout.setBackground(Config.tintDrawable(context, R.drawable.circle_glow, color));
            container.setBackground(DrawableBuilder.gradient().cornersDp(16).strokeDp(1, color).color(ColorUtils.blendARGB(color, Color.BLACK, 0.85f)).build());
            icon.setImageResource(resId);

            textView.setText(text);

            if (areToastsEnabled()) {
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastLayout);
                toast.show();
            } else if (context instanceof Activity) {
                //Redrawing a message for the toasts that can't be displayed because the app notifications are not activated on the device
                sToastViewQueue.add(toastLayout);
                processToastQueue();
            }
        }
    }
}
