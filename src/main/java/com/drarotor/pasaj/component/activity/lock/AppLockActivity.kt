/*
 * Gates the app behind a passcode and hosts the app-lock settings, both as destinations of one
 * navigation graph. onCreate reads the open-settings flag and inflates the layout. It then
 * measures the nav host once, tracks status-bar and keyboard heights from window insets, and sets
 * the graph with passcode arguments. Each destination change moves the visibility hint to the new
 * front fragment, which reports back through the listener methods that set a result and finish. In
 * settings mode, leaving the screen without finishing ends it with RESULT_CANCELED and a
 * timestamp. Many BaseActivity hooks are empty here.
 */
package com.drarotor.pasaj.component.activity.lock

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.drarotor.pasaj.FirebaseAnalyticsSingleton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getCurrentNavigationFragment
import com.drarotor.pasaj.component.setBottomPadding
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.activity.intro.IntroActivity
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.lock.PasscodeFragment
import com.drarotor.pasaj.component.fragment.lock.PasscodeFragmentArgs
import com.drarotor.pasaj.component.fragment.lock.PasscodeFragmentDirections
import com.drarotor.pasaj.component.fragment.lock.settings.AppLockSettingsFragment
import com.drarotor.pasaj.component.fragment.lock.settings.AppLockSettingsFragmentDirections
import com.drarotor.pasaj.databinding.ActivityAppLockBinding
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.CustomDialogFragmentNavigator
import com.drarotor.pasaj.util.KeyboardUtil
import com.drarotor.pasaj.view.CustomToast
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Works as a listener for its own fragments and its NavController, so the fragments drive the
 * result and finishing through the overrides below.
 */
class AppLockActivity : BaseActivity(), BaseFragment.AuthorizeListener, BaseFragment.BaseListener, NavController.OnDestinationChangedListener, PasscodeFragment.Listener, AppLockSettingsFragment.Listener {
    /** A weak reference to the last visible fragment to notify it in the fragment visibility change. */
    private var lastVisibleFragment: WeakReference<Fragment>? = null
    /** Notifies the last frontmost or created fragment's visibility hint. */
    private fun notifyFragmentVisibilityChange(currentFragment: Fragment?) {
        // Clears the hint on the previous fragment before setting it on the new one; the weak
        // reference lets a destroyed fragment be collected. A null fragment is stored as an empty
        // reference.
        lastVisibleFragment?.get()?.setUserVisibleHint(false)
        currentFragment?.setUserVisibleHint(true)
        lastVisibleFragment = WeakReference(currentFragment)
    }

    /** Notifies the current frontmost or created fragment about onPreKeyboardVisibilityChange(). */
    private fun notifyPreKeyboardVisibility(visible: Boolean) {
        (currentFragment as? BaseFragment<*>)?.onPreKeyboardVisibilityChange(visible)
    }

    /** Notifies the current frontmost or created fragment about onDisplaySizeChanged(). */
    internal fun notifyUpdatedDisplaySize() {
        (currentFragment as? BaseFragment<*>)?.onDisplaySizeChanged()
    }

    /** Notifies the current frontmost or created fragment about updateStatusBarHeight(). */
    private fun notifyUpdatedStatusBarHeight() {
        (currentFragment as? BaseFragment<*>)?.let {
            // Reapplies the top margin after the fragment recomputes its height, since
            // setStatusBarVisibility reads sStatusBarHeight.
            it.updateStatusBarHeight()
            setStatusBarVisibility(it.statusBarVisibility)
        }
    }

    /**
     * Returns the value last recorded by the insets listener in onCreate.
     */
    override fun getStatusBarHeight() = sStatusBarHeight

    /**
     * This screen has no ads, progress, tabs, orientation or localhost state, so these
     * BaseActivity hooks do nothing.
     */
    override fun initAdivery() {}

    override fun setActivityProgress(progress: Float) {}

    override fun showActivityProgress() {}

    override fun hideActivityProgress() {}

    override fun setWindowOrientation(landscape: Boolean) {}

    override fun showBottomTabs() {}

    override fun hideBottomTabs() {}

    override fun updateLocalhostStatus() {}

    /**
     * Always false, since the progress hooks above are no-ops.
     */
    override fun isShowingProgress() = false

    /**
     * A no-op here because onCreate adds FLAG_SECURE unconditionally.
     */
    override fun setSecureFlag(secure: Boolean) {}

    override fun setFullscreenFlag(fullscreen: Boolean) {
        window.apply { if (fullscreen) addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) else clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) }
    }

    override fun setStatusBarColor(@ColorInt color: Int) {
        window.statusBarColor = color
    }

    override fun setNavigationBarColor(@ColorInt color: Int) {
        var navigationBarColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) window.navigationBarColor = navigationBarColor //will solely be handled by the system

        else if (Config.isBright(navigationBarColor)) // manually darken the navigation bar color
            navigationBarColor = ColorUtils.blendARGB(navigationBarColor, Color.BLACK, 0.1f)
        window.navigationBarColor = navigationBarColor
    }

    override fun setViewUiFlags(statusBarColor: Int, navigationBarColor: Int) {
        // On R and above the light-bar bits are masked for both bars and set only for light
        // colors, while layout-stable plus layout-fullscreen lets content draw under the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            window.decorView.apply {
                windowInsetsController?.setSystemBarsAppearance(
                    (if (Config.isLight(statusBarColor)) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0) or (if (Config.isLight(navigationBarColor)) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0),
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )

                @Suppress("DEPRECATION")
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // The M–Q path sets the same bits through systemUiVisibility; the light navigation bar
            // flag is only added on O and above.
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or (if (Config.isLight(statusBarColor)) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0) or (if (Config.isLight(navigationBarColor) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0)
        else
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun setStatusBarVisibility(visible: Boolean) {
        // Only acts when visible is true and the fragment has a view; false leaves any existing
        // margin unchanged. The layout params are cast to MarginLayoutParams to set the top margin
        // to the status-bar height.
        currentFragment?.takeIf { visible }?.view?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, sStatusBarHeight, 0, 0)
            it.layoutParams = params
        }
    }

    override fun openDialog(dialog: DialogFragment): Boolean {
        // Adds the dialog tagged by its simple class name; commitAllowingStateLoss avoids the
        // exception a commit would throw after state is saved. Always reports true.
        dialog.showsDialog = true
        @Suppress("DEPRECATION") supportFragmentManager.beginTransaction().apply {
            add(dialog, dialog.javaClass.simpleName)
            commitAllowingStateLoss()
        }

        return true
    }

    override fun showUnauthorized() {
        // Runs the logged-out cleanup, then restarts at the intro screen with a cleared top and
        // finishes this screen.
        Config.loggedOutOperations(true)
        startActivity(Intent(this, IntroActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    override fun onBackPressed() {
        // Lets the front fragment consume back first; only an explicit true stops the default
        // handling.
        if ((currentFragment as? BaseFragment<*>)?.onBackPressed() == true) return
        super.onBackPressed()
    }

    override fun onFragmentVisibilityHintUpdated(fragment: BaseFragment<*>, visible: Boolean) {
        // Only visible fragments with a name are logged. The companion fields are shared by every
        // instance.
        if (visible && fragment.name != null) {
            mFirebaseAnalytics.setCurrentScreen(this, fragment.uniqueTag, fragment.name)
            currentPageTag = fragment.uniqueTag
            currentPageName = fragment.name
        }
    }


    /**
     * Read from the launch intent; it decides the early RESULT_OK, the graph argument and the
     * finish-on-stop behaviour.
     */
    private var shouldOpenSettings = false
    private var binding: ActivityAppLockBinding? = null

    /**
     * Recomputed on each access, so it always reflects the current back stack.
     */
    private val currentFragment: Fragment?
        get() = getCurrentNavigationFragment(supportFragmentManager)

    private val navHostFragment: NavHostFragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment).takeIf { it is NavHostFragment } as NavHostFragment?

    private val navController: NavController?
        get() = navHostFragment?.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the lock screen out of screenshots and recent-apps thumbnails.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        shouldOpenSettings = intent.getBooleanExtra(EXTRA_OPEN_SETTINGS, false)
        if (shouldOpenSettings)
            // In settings mode the result is OK up front, so a plain back exit reports success;
            // onStop may replace it with RESULT_CANCELED.
            setResult(RESULT_OK)

        val binding = ActivityAppLockBinding.inflate(layoutInflater)

        binding.navHostFragment.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // One-shot: the listener removes itself on the first layout pass, then stores
                    // the visible size of the nav host.
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val frame = Rect()
                    it.getLocalVisibleRect(frame)
                    sUsableWidth = frame.width()
                    sUsableHeight = frame.height()
                    notifyUpdatedDisplaySize()
                }
            })

            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                if (!Config.isInFullscreenMode(window)) sStatusBarHeight = insets.systemWindowInsetTop
                val keyboardHeight = insets.systemWindowInsetBottom
                // The bottom inset is taken as the keyboard height; only positive values are
                // saved, so the last known height outlives the keyboard hiding.
                if (keyboardHeight > 0) KeyboardUtil.saveKeyboardHeight(keyboardHeight)

                notifyUpdatedStatusBarHeight()
                notifyPreKeyboardVisibility(keyboardHeight != 0)
                KeyboardUtil.isShowingKeyboard = keyboardHeight != 0
                // Pads the host by the keyboard height so content stays above it; zero removes the
                // padding.
                v.setBottomPadding(keyboardHeight)

                CustomToast.updateBottomInset(this)

                // Returns the insets unconsumed.
                insets
            }

            navController?.apply {
                // setup custom navigator
                navigatorProvider.addNavigator(CustomDialogFragmentNavigator(this@AppLockActivity, navHostFragment!!.childFragmentManager))

                // Relies on the launch intent carrying extras, as start always adds
                // EXTRA_OPEN_SETTINGS; the openSettings argument is overwritten with the flag read
                // above.
                setGraph(R.navigation.app_lock_nav_graph, PasscodeFragmentArgs.fromBundle(intent.extras!!).copy(openSettings = shouldOpenSettings).toBundle())
                // Gives the start destination its visibility hint before the destination listener
                // is attached.
                notifyFragmentVisibilityChange(currentFragment)
                addOnDestinationChangedListener(this@AppLockActivity)
            }
        }

        // The view is attached only after all listeners are installed.
        setContentView(binding.root)
        this.binding = binding
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        notifyFragmentVisibilityChange(currentFragment)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the activity so the controller keeps no reference to it after destruction.
        navController?.removeOnDestinationChangedListener(this)

        binding = null
    }

    override fun onChangePasscodeClicked() {
        // Reopens the passcode flow with its argument set to true.
        navController?.navigate(AppLockSettingsFragmentDirections.actionChangePasscode(true))
    }

    override fun onAppLockDisabled() {
        // Disabling the lock from settings reports OK and closes with the pop animation.
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    override fun onPasscodeAccessGranted(biometric: Boolean) {
        // Logs which unlock method succeeded before returning RESULT_OK.
        FirebaseAnalyticsSingleton.getInstance().logEvent("app_unlocked", bundleOf("method" to if (biometric) "biometric" else "passcode"))
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun showAppLockSettingsFragment() {
        navController?.navigate(PasscodeFragmentDirections.actionOpenAppLockSettings())
    }

    override fun onStop() {
        super.onStop()

        // Skips real finishes and configuration changes, so this only runs when the screen is
        // left, e.g. by pressing home. Only settings mode finishes here, with RESULT_CANCELED and
        // the current time in milliseconds.
        if (!isFinishing && !isChangingConfigurations) {
            if (shouldOpenSettings) {
                setResult(RESULT_CANCELED, Intent().apply { putExtra(EXTRA_FINISH_MILLIS, System.currentTimeMillis()) })
                finish()
            }
        }
    }

    companion object {
        /**
         * Last named screen, written by onFragmentVisibilityHintUpdated.
         */
        var currentPageName: String? = null
        var currentPageTag: String? = null

        const val EXTRA_OPEN_SETTINGS = "openSettings"
        const val EXTRA_FINISH_MILLIS = "finishMillis"
        /**
         * Distinct request codes let the caller tell an unlock result from a settings result.
         */
        const val REQUEST_CODE_ENTER_PASSCODE = 337
        const val REQUEST_CODE_OPEN_SETTINGS = 465

        /**
         * Starts the [AppLockActivity] instance.
         */
        @JvmOverloads
        @JvmStatic
        fun start(activity: Activity, openSettings: Boolean = false) {
            // The extra is always present, which the extras!! in onCreate depends on; openSettings
            // also chooses the request code.
            val intent = Intent(activity, AppLockActivity::class.java).putExtra(EXTRA_OPEN_SETTINGS, openSettings)
            if (openSettings) activity.startActivityForResult(intent, REQUEST_CODE_OPEN_SETTINGS)
            else activity.startActivityForResult(intent, REQUEST_CODE_ENTER_PASSCODE)
        }
    }
}
