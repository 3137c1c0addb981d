package com.drarotor.pasaj.component.fragment.lock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drarotor.pasaj.FirebaseAnalyticsSingleton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.length
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.databinding.FragmentPasscodeBinding
import com.drarotor.pasaj.databinding.PasscodeNonScrollableContentBinding
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.lazyMutable
import com.drarotor.pasaj.util.prefs.SharedPreference.SecureDefault
import com.drarotor.pasaj.util.prefs.SharedPreference.SecureUserBasedDefault
import com.drarotor.pasaj.view.CustomToast

/**
 * The passcode fragment that either creates a passcode at first (or changes), or validates a passcode for the user.
 *
 * Use the [PasscodeFragment.newInstance] factory method to create an instance of this fragment.
 */
class PasscodeFragment : BaseBindingFragment<FragmentPasscodeBinding, PasscodeFragment.Listener>(), PasscodeAdapter.Listener {
    /**
     * The interface that the parent must conform to in order to get notified of the passcode checks.
     */
    interface Listener {

        /**
         * Notifies when a user validates their credential (via passcode or fingerprint authentication) successfully.
         *
         * @param isFingerprintAuthentication Indicates whether the credential matched fingerprint authentication or database passcode.
         */
        fun onPasscodeAccessGranted(isFingerprintAuthentication: Boolean)

        /**
         * Notifies to show the app lock settings fragment to continue the app lock initialization.
         */
        fun showAppLockSettingsFragment()
    }

    private val args: PasscodeFragmentArgs by navArgs()

    private var FragmentPasscodeBinding.nonScrollableContent: PasscodeNonScrollableContentBinding?
            by lazyMutable { binding?.let { PasscodeNonScrollableContentBinding.bind(it.root) } }

    /**
     * Gets the value whether to turn the fingerprint authentication on or not depending on the status of the database and [Config.canUseFingerprint].
     */
    override val canUseFingerprint: Boolean
        get() =
        !args.openSettings && // If intended to open settings is active, fingerprint authentication is moot
        !args.isPasscodeChange && // Fingerprint is turned off when changing the passcode
        Config.canUseFingerprint() && // If the device isn't compatible with fingerprint authentication, app lock via fingerprint is moot
        // Returns whether fingerprint is enabled for the user in order to know whether to start fingerprint authentication
        SecureUserBasedDefault.getInstance().getAppLockAuthViaFingerprint()

    private val enteredPasscode = StringBuilder(MAX_PASSCODE_LENGTH) // The active entered passcode
    /*
     * The passcode set at the first step of two-step passcode assignment process in which the user has to reenter the passcode as a matter of confirmation.
     * This value will be empty for passcode validation (since they can't enter the passcode twice), or when it's the first step of the passcode assignment.
     * When the entered passcode at the second step is equal with this value, then app lock will be initialized or the passcode will be updated (if passcode change intended).
     * Otherwise, everything should be reset at the second step, until the confirmation matches.
     */
    private val unconfirmedEnteredPasscode = StringBuilder(MAX_PASSCODE_LENGTH)

    @OptIn(ExperimentalStdlibApi::class)
    private val enteredPasscodeHash: String // Gets the string value of the entered passcode, hashed via the md5 algorithm.
        get() = Config.md5(enteredPasscode.toString().toByteArray()).toHexString()

    /*
     * The remaining seconds until the app lock accepts the next attempt to unlock:
     * RETRY_TIME_STEP_SECS for each failed attempt counted from MAX_INITIAL_FAILED_ATTEMPTS, minus the seconds passed since the last failed attempt.
     */
    private val retryReadyRemainingSeconds: Long
        get() = SecureUserBasedDefault.getInstance().let {
            val elapsedSeconds = (System.currentTimeMillis() - it.getPasscodeFailedAttemptLastDate()) / 1000
            (MAX_INITIAL_FAILED_ATTEMPTS..it.getPasscodeFailedAttempts()).length() * RETRY_TIME_STEP_SECS - elapsedSeconds
        }

    /**
     * Gets value indicating that a new password entry is desired (when none set at first or to change old).
     */
    private val shouldAssignNewPasscode: Boolean
        get() = // A new password is desired when the app lock initialization is at first time or the password change is desired (setting the foundation for unlocking ability).
        !SecureDefault.getInstance().isPasscodeSet() || args.isPasscodeChange

    private lateinit var adapter: PasscodeAdapter
    private var biometricPrompt: BiometricPrompt? = null

    override val statusBarVisible: Boolean = false

    override fun getStatusBarColor(): Int = Config.getARGBColor(Color.BLACK, .25f)

    /**
     * At the confirmation step of the passcode assignment, resets all entered passcode data so the assignment starts over; otherwise falls back to the default behavior.
     */
    override fun onBackPressed(): Boolean {
        // If the first step of the assignment has been passed, start over
        if (unconfirmedEnteredPasscode.isNotEmpty()) {
            enteredPasscode.clear()
            unconfirmedEnteredPasscode.clear()
            binding?.apply {
                passcode.eraseAllCharacters(false)
                updateTitle()
            }
            return true
        }

        return super.onBackPressed() // Default super call
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = PasscodeAdapter(this)
    }

    override fun onDestroyView() {
        binding?.nonScrollableContent = null
        biometricPrompt = null
        super.onDestroyView()
    }

    /**
     * Appends the digit to the stack of the entered digits by the user, and to the passcode ui holder to visualize the entered digit.
     * Then checks whether the entered passcode length has reached the max passcode length that will trigger validation processes for the passcode.
     */
    override fun onDigitClicked(view: View, digit: Int) {
        if (enteredPasscode.length < MAX_PASSCODE_LENGTH) {
            enteredPasscode.append(digit)
            binding?.passcode?.appendCharacter("$digit")

            if (enteredPasscode.length == MAX_PASSCODE_LENGTH)
                validateEnteredPasscode()
        }
    }

    /**
     * Gets triggered when the finger print button is pressed.
     * Initiates the fingerprint authentication.
     */
    override fun onFingerprintAuthenticationClicked() {
        biometricPrompt!!.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(string(R.string.authentication))
                .setNegativeButtonText(string(R.string.cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        )
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)

        binding?.apply {
            nestedScrollContainer.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        nestedScrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        nestedScrollContainer.scrollTo(0, digits.bottom)
                    }
                }
            )
        }
    }

    /**
     * Checks whether the fingerprint is available and enabled to start the fingerprint validation.
     */
    override fun onResume() {
        super.onResume()
        // Checked on every resume, so changes to the fingerprint settings are taken into account
        if (canUseFingerprint) { // If possible use fingerprint authentication
            biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    listener?.onPasscodeAccessGranted(true)
                }
            })
            onFingerprintAuthenticationClicked() // Prompt the fingerprint authentication
        }
    }

    /**
     * Validates the entered passcode by regarding some factors:
     *
     * If user wants to assign a new passcode; the first time the entered passcode will be saved, then on the second visit, the same passcode must be entered in order to assign the passcode and initialize the app lock settings.
     *
     * If the user is asking for validating a passcode; if the number of passcode failed attempt is more than the initial limit, then no immediate validation will occur and an error will be shown, telling the user the time remaining until the next attempt.
     */
    private fun validateEnteredPasscode() {
        val defaultSecure = SecureDefault.getInstance()

        if (!shouldAssignNewPasscode) { // If user wants to unlock the app with a passcode
            val remainingSeconds = retryReadyRemainingSeconds
            if (remainingSeconds > 0) { // If should wait for the next attempt
                enteredPasscode.clear() // Clear the entered passcode
                binding?.passcode?.eraseAllCharacters() // Clear passcode entry ui holder

                notifyInvalidPasscode()

                // Show an error message with the remaining time info
                CustomToast.error(activity, string(R.string.wait_period_and_try_again, Config.getDescriptiveTime(context, remainingSeconds)))
                FirebaseAnalyticsSingleton.getInstance().logEvent("passcode_early_retry", bundleOf("remaining_secs" to remainingSeconds))

                return
            }

            // The passcode given didn't match the expected passcode
            if (defaultSecure.getPasscodeHash() != enteredPasscodeHash) {
                enteredPasscode.clear()
                binding?.passcode?.eraseAllCharacters()

                // Records a failed attempt, so the more the attempts increase, the more time it will require to enter the next attempt
                // Failed attempts reset as soon as the correct password is entered
                recordFailedAttempt()
                notifyInvalidPasscode() // Indicates the failed attempt to the user

                return // No more further action is required
            }

            recordSuccessfulAttempt() // Resets failed attempts data
        } else if (unconfirmedEnteredPasscode.isEmpty()) { // If passcode initialization is at the first step
            unconfirmedEnteredPasscode.insert(0, enteredPasscode)
            enteredPasscode.clear() // Clear the entered passcode, and wait for the next validation
            binding?.let {
                it.passcode.eraseAllCharacters()
                it.updateTitle() // Update title to alter the info by necessity
            }
            return
        } else if (unconfirmedEnteredPasscode.toString() != enteredPasscode.toString()) { // If the two steps in initialization didn't match
            enteredPasscode.clear()
            unconfirmedEnteredPasscode.clear() // Clearing this buffer will cause the initialization process to commence from first step
            binding?.let {
                it.passcode.eraseAllCharacters()
                it.updateTitle() // Update title to alter the info by necessity
            }

            notifyInvalidPasscode()
            // Shows an error about the mismatch
            CustomToast.error(activity, R.string.You_have_entered_the_password_incorrectly)
            return
        } else { // If the two steps in initialization has finished
            // Post passcode update for accessing app lock
            defaultSecure.getUserCredential()?.run {
                passcodeHash = enteredPasscodeHash
                defaultSecure.setUserCredential(userCredential = this).apply() // Saves the passcode to the database

                if (args.isPasscodeChange) { // If changing passcode is desired
                    FirebaseAnalyticsSingleton.getInstance().logEvent("passcode_changed", null)
                    findNavController().navigate(PasscodeFragmentDirections.actionSwitchBackToAppLockSettings()) // Navigate to the settings page
                } else {
                    listener?.showAppLockSettingsFragment() // If initializing app lock settings for the first time, then show the "app lock settings" page
                }
            }

            return
        }

        if (args.openSettings) // If settings page should be navigated to
            listener?.showAppLockSettingsFragment()
        else
            listener?.onPasscodeAccessGranted(false) // If instantly open the protected area with the passcode
    }

    /**
     * Notifies the user that the provided passcode is invalid, by applying different feedback effects like haptic feedback and shake animation.
     */
    private fun notifyInvalidPasscode() {
        binding?.let(::shakeTitle) // A shake effect for the title text

        val vibrationDuration = longArrayOf(
            0, // The delay before starting the vibration effect
            150, // The first vibration (0.15 seconds)
            80, // The gap between the two vibrations (0.08 seconds)
            180 // The last vibration (0.18 seconds)
        )

        // Prepare vibrations
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator // Retrieves the device vibrator service on which, the haptic feedback will be shown

        // Starts the vibration effect on the device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // If API is 26 or more, then use vibrator with amplitude control
            val amplitudes = intArrayOf( // The intensity of each timing of the pattern
                0, // The initial delay (not vibrating)
                50, // The intensity of the first vibration
                0, // The gap (not vibrating)
                VibrationEffect.DEFAULT_AMPLITUDE // The last vibration at the default strength
            )

            val vibrationEffect = VibrationEffect.createWaveform(vibrationDuration, amplitudes, -1) // Creating the vibration effect waveform with the patterns and the intensities. The "-1" means not to repeat the pattern.
            vibrator.vibrate(vibrationEffect) // Vibrating the device
        } else { // If API is less than 26, then use deprecated vibrator without amplitude control
            @Suppress("DEPRECATION") // The following code is deprecated (in API 26) and only used on older APIs
            vibrator.vibrate(vibrationDuration, -1) // Vibrate with defined timings (in milliseconds, alternating between off and on), the "-1" means not to repeat the pattern.
        }
    }

    /**
     * Records a failed attempt for passcode validations, and tracks its analytics event for further statistics.
     */
    private fun recordFailedAttempt() {
        SecureUserBasedDefault.getInstance()
            .setPasscodeFailedAttemptLastDate(System.currentTimeMillis()) // Sets the current time as the last failed attempt date
            .increasePasscodeFailedAttempts() // Increases the total number of failed attempts of the passcode
            .apply() // Saves all the data regarding the failed attempts

        // Logs a new event indicating the passcode failed attempts for further analytical evaluation
        FirebaseAnalyticsSingleton.getInstance().logEvent("invalid_unlock_passcode", bundleOf("attempts" to SecureUserBasedDefault.getInstance().getPasscodeFailedAttempts()))
    }

    /**
     * Records a successful attempt (unlock) and clears the last failed attempt date and the number of all the failed attempts done.
     */
    private fun recordSuccessfulAttempt() {
        SecureUserBasedDefault.getInstance()
            .clearPasscodeFailedAttemptLastDate() // Removes the last failed attempt date
            .clearPasscodeFailedAttempts() // Removes all the failed attempts that had been done
            .apply() // Save the changes
    }

    private fun shakeTitle(binding: FragmentPasscodeBinding, x: Float = 3f, num: Int = 0) {
        if (num == 6) return
        ObjectAnimator.ofFloat(binding.title, View.TRANSLATION_X, x.dp(binding.root.context).toFloat()).setDuration(50).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    shakeTitle(binding, if(num == 5) 0f else -x, num + 1)
                }
            })
        }.start()
    }

    private fun FragmentPasscodeBinding.updateTitle() {
        title.setTextRes(
            when {
                unconfirmedEnteredPasscode.isEmpty() -> if (shouldAssignNewPasscode) R.string.set_your_passcode else R.string.enter_your_passcode
                else -> R.string.reenter_your_passcode
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindingCreated(binding: FragmentPasscodeBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        val backButton = binding.nonScrollableContent?.backButton
        // If back button should be visible or not (set by the navigated parameters)
        if (args.openSettings || args.isPasscodeChange)
            backButton.show()
        else
            backButton.hide()

        binding.updateTitle() // Update title text to an appropriate format depending on the info required

        binding.passcode.setString(enteredPasscode.toString())

        // Adding the functionality of the back space button
        binding.backspace.setOnClickListener {
            if (enteredPasscode.takeIfThis { isNotEmpty() }?.apply { deleteCharAt(lastIndex) } != null) { // If a key has been typed before
                binding.passcode.eraseLastCharacter() // Erases the last character inside the passcode holder
            }
        }

        binding.digits.adapter = adapter

        // Setting behavior for forgot text
        binding.forgot.run {
            if (!args.openSettings && !args.isPasscodeChange) { // If not coming from app lock settings, show the forgot passcode dialog
                this?.setOnClickListener {
                    ForgotPasscodeConfirmationDialog.newInstance("ForgotPasscodeConfirmationDialog").let { dialog ->
                        dialog.showsDialog = true
                        childFragmentManager.beginTransaction().add(dialog, "ForgotPasscodeConfirmationDialog").commitAllowingStateLoss()
                    }
                }
                show()
            } else hide() // If coming from app lock settings, don't show forgot passcode
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPasscodeBinding =
        FragmentPasscodeBinding.inflate(inflater, container, false)

    override fun getUniqueTag(): String = getUniqueTag(name)

    companion object {
        /**
         * The maximum passcode length that the app lock allows.
         */
        const val MAX_PASSCODE_LENGTH = 4

        /**
         * The number of failed attempts from which a wait time applies before the next attempt.
         */
        private const val MAX_INITIAL_FAILED_ATTEMPTS = 3

        /**
         * The multiplier value for arranging the wait time depending on the number of attempts initiated by the user.
         */
        private const val RETRY_TIME_STEP_SECS = 5

        /**
         * Gets the unique tag for the fragment by the provided name.
         *
         * @param name The name that identifies the fragment.
         *
         * @return The unique tag of the fragment.
         */
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * Creates a new instance of the [PasscodeFragment] with the provided name.
         *
         * @param name The name that identifies the fragment.
         *
         * @return The created [PasscodeFragment].
         */
        @JvmStatic
        fun newInstance(name: String): PasscodeFragment = PasscodeFragment().apply { arguments = BaseFragment.init(name) }
    }
}
