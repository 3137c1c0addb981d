/*
 * Decides how a styled toast reaches the screen and supplies the shared plumbing, so an
 * implementer only provides the view through createMessageCustomView. Every show call funnels into
 * showMessage with a String. When the app may post notifications, a system Toast carries the view.
 * Otherwise, for an Activity context, the view is queued and drawn inside the Activity's own
 * layout. The queue and its busy flag live in the companion object, so all implementers share
 * them, and nothing but the main looper orders the delayed steps that drain them.
 */
package com.drarotor.pasaj.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationManagerCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.KeyboardUtil
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.LinkedList

interface CustomToastInterface {
    /**
     * Read afresh on every access, so a change to the app's notification permission takes effect
     * on the next toast.
     */
    val toastsEnabled
        get() = NotificationManagerCompat.from(MainApplication.getAppContext()).areNotificationsEnabled()

    /**
     * A null context still resolves the string through the application context, but with
     * CustomToast nothing is then shown, because its view builder needs a context.
     */
    fun showError(context: Context?, @StringRes message: Int) = showError(context, context.getString(message))

    fun showSuccess(context: Context?, @StringRes message: Int) = showSuccess(context, context.getString(message))

    fun showInfo(context: Context?, @StringRes message: Int) = showInfo(context, context.getString(message))

    fun showWarning(context: Context?, @StringRes message: Int) = showWarning(context, context.getString(message))

    fun showMessage(type: ToastType, context: Context?, message: Any?) {
        // The Int branch calls the @StringRes overload; any other type, including null, is dropped
        // without a log.
        if (message is Int) showMessage(type, context, message.toInt()) else if (message is String) showMessage(type, context, message)
    }

    fun updateToastBottomInset(activity: Activity?) {
        if (activity == null) return

        // Only activities whose layout contains a view with this id are adjusted; other activities
        // are left unchanged.
        val toastContainer = activity.findViewById<ViewGroup>(R.id.toast_layout_root) ?: return
        // The offset is the platform's own toast offset, looked up by name among framework
        // resources. The stored keyboard height is added to the bottom margin while the keyboard
        // shows, so the toast sits above it: an offset of 64 px with a 300 px keyboard gives a
        // bottomMargin of 364 px.
        val toastOffset = activity.resources.getDimensionPixelSize(Resources.getSystem().getIdentifier("toast_y_offset", "dimen", "android"))
        val keyboardHeight = if (KeyboardUtil.isShowingKeyboard()) SharedPreference.Miscellaneous.getInstance().getKeyboardHeight() else 0
        val gravity = activity.compatGetToastDefaultGravity()

        val lp = toastContainer.layoutParams
        // The specific LayoutParams branches must stay above MarginLayoutParams, which they all
        // extend; other params types, including ConstraintLayout's, get only the margins.
        when (lp) {
            is FrameLayout.LayoutParams -> {
                lp.gravity = gravity
                lp.topMargin = toastOffset
                lp.bottomMargin = toastOffset + keyboardHeight
            }
            is LinearLayout.LayoutParams -> {
                lp.gravity = gravity
                lp.topMargin = toastOffset
                lp.bottomMargin = toastOffset + keyboardHeight
            }
            is RelativeLayout.LayoutParams -> {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                lp.topMargin = toastOffset
                lp.bottomMargin = toastOffset + keyboardHeight
            }
            is ViewGroup.MarginLayoutParams -> {
                lp.topMargin = toastOffset
                lp.bottomMargin = toastOffset + keyboardHeight
            }
        }
        // Assigning the params back requests a new layout, so the changed margins take effect.
        toastContainer.layoutParams = lp
    }

    fun showError(context: Context?, message: String) = showMessage(ToastType.ERROR, context, message)

    fun showSuccess(context: Context?, message: String) = showMessage(ToastType.SUCCESS, context, message)

    fun showInfo(context: Context?, message: String) = showMessage(ToastType.INFO, context, message)

    fun showWarning(context: Context?, message: String) = showMessage(ToastType.WARNING, context, message)

    fun showMessage(type: ToastType, context: Context?, @StringRes message: Int) {
        if (context == null) return

        try {
            showMessage(type, context, context.getString(message))
        } catch (throwable: Resources.NotFoundException) {
            throwable.printStackTrace()
            Logger.sLog(true, CustomToast::class.java, "Could not find string resource while trying to show ${type.name} toast message: $message", throwable)
        }
    }

    fun showMessage(type: ToastType, context: Context?, message: String) {
        // A null view from the implementer cancels the toast.
        val toastMessageView = createMessageCustomView(type, context, message) ?: return

        // When notifications are off, the view is drawn inside the window instead; a non-Activity
        // context in that case shows nothing.
        if (toastsEnabled) {
            val customToast = Toast(context)
            customToast.duration = Toast.LENGTH_LONG
            customToast.view = toastMessageView
            customToast.show()
        } else if (context is Activity) {
            // Queue first, then process: if a view is already being held on screen, the call
            // returns at once, and this view waits for the chain that the delayed callback
            // continues.
            toastMessageView.addToQueue()
            processToastQueue()
        }

    }

    fun View.addToQueue() = sToastViewQueue.add(this)

    @SuppressLint("WrongViewCast")
    fun processToastQueue() {
        // The flag lets only one queued view be held on screen at a time; only the delayed
        // callback or the catch below clears it.
        if (sProcessingQueue) return

        // An empty queue leaves the flag false, which ends the chain.
        val toastView = sToastViewQueue.poll() ?: return
        sProcessingQueue = true
        val context = toastView.context
        try {
            val toastAnimator = ControlledValueAnimator.builder(arrayOf(0f, 1f), { value -> toastView.alpha = value })
                    .interpolator(DecelerateInterpolator())
                    .duration(MainApplication.getAppContext().resources.getInteger(android.R.integer.config_mediumAnimTime))
                    .listener(object : ControlledValueAnimator.Listener<Float>() {
                        override fun onAnimationStart(animator: ControlledValueAnimator<Float>, isReversed: Boolean, isCancelled: Boolean) {
                            if (!isReversed) {
                                // The toast goes into the first child of the content frame, which
                                // is the root of the Activity's layout. Params match that root's
                                // type, so the toast sits bottom-centred where the type allows,
                                // with the same margins updateToastBottomInset uses.
                                val rootView = (context as Activity).window.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                                val toastOffset = (context as Activity).resources.getDimensionPixelSize(Resources.getSystem().getIdentifier("toast_y_offset", "dimen", "android"))
                                val keyboardHeight = if (KeyboardUtil.isShowingKeyboard()) SharedPreference.Miscellaneous.getInstance().getKeyboardHeight() else 0
                                val gravity = context.compatGetToastDefaultGravity()
                                val lp = when (rootView) {
                                    is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        this.gravity = gravity
                                        topMargin = toastOffset
                                        bottomMargin = toastOffset + keyboardHeight
                                    }
                                    is LinearLayout -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        this.gravity = gravity
                                        topMargin = toastOffset
                                        bottomMargin = toastOffset + keyboardHeight
                                    }
                                    is RelativeLayout -> RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        topMargin = toastOffset
                                        bottomMargin = toastOffset + keyboardHeight
                                    }
                                    is ConstraintLayout -> ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        startToStart = ConstraintSet.PARENT_ID
                                        endToEnd = ConstraintSet.PARENT_ID
                                        bottomToBottom = ConstraintSet.PARENT_ID
                                        topMargin = toastOffset
                                        bottomMargin = toastOffset + keyboardHeight
                                    }
                                    else -> ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        topMargin = toastOffset
                                        bottomMargin = toastOffset + keyboardHeight
                                    }
                                }
                                rootView.addView(toastView, lp)
                                // Clearing the root's layout transition stops it from animating
                                // later child changes, such as this view's removal.
                                rootView.layoutTransition = null
                            }
                        }

                        override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, isReversed: Boolean, isCancelled: Boolean) {
                            // Only the reversed run, the fade-out, detaches the view; a forward
                            // end leaves it showing.
                            if (isReversed) {
                                val rootView = (context as Activity).window.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                                // indexOfChild returns -1 when the view is already gone, which
                                // skips the removal.
                                rootView.indexOfChild(toastView).takeIf { it != -1 }?.let {
                                    rootView.removeViewAt(it)
                                }
                            }
                        }
                    })
                    .withNeutralInitialState()
                    .build()
            toastAnimator.start()

            // After 3500 ms the fade-out starts and the next view is processed at once, so its
            // fade-in overlaps the old view's fade-out. Three queued views start at about 0, 3.5
            // and 7 seconds.
            mainHandler.postDelayed({
                toastAnimator.reverse()
                sProcessingQueue = false
                processToastQueue()
            }, 3500L)
        } catch (throwable: Throwable) {
            // The view polled for this run is not re-queued; clearing the flag lets the next call
            // pick up the rest.
            throwable.printStackTrace()
            sProcessingQueue = false
        }
    }

    /**
     * Returns the view to show for this type and message, or null to show nothing; showMessage
     * puts it in a Toast or in the Activity's layout.
     */
    fun createMessageCustomView(type: ToastType, context: Context?, message: String): View?

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        // FIFO order: add appends a view and poll takes the oldest one.
        private val sToastViewQueue = LinkedList<View>()
        private var sProcessingQueue = false

        const val EXTRA_TOAST_TEXT = "messageText"
        const val EXTRA_TOAST_TYPE = "messageType"
    }

    private fun Context.compatGetToastDefaultGravity(): Int {
        // getIdentifier returns 0 when the framework lacks this resource, which selects the
        // bottom, centred fallback.
        val configToastDefaultGravityId = Resources.getSystem().getIdentifier("config_toastDefaultGravity", "integer", "android")
        return if (configToastDefaultGravityId != 0) resources.getInteger(configToastDefaultGravityId)
        else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    /**
     * A null receiver falls back to the application context, so the lookup needs no Activity.
     */
    private fun Context?.getString(@StringRes messageRes: Int) = (this ?: MainApplication.getAppContext()).getString(messageRes)

    enum class ToastType {
        ERROR, SUCCESS, WARNING, INFO
    }
}
