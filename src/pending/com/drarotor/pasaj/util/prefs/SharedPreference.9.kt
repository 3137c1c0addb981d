package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.CheckResult
import androidx.lifecycle.MutableLiveData
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.profile.rankperks.UnlockedPerks
import com.drarotor.pasaj.model.token.UserCredential

@SuppressLint("ApplySharedPref")
abstract class SharedPreference {

    /**
     * Stores data in the file named after the plain store, with the boolean flag passed as true.
     * The first construction moves credentials out of the plain store.
     */
    class SecureDefault(fallback: Default, context: Context) :
        WithFallback<Default>(fallback, context, Default.getInstance(context).name, true)
    {
        companion object
        {
            private const val PREF_USER_CREDENTIAL = "Cred:%s"
            private const val PREF_ENC_KEY = "enc_key"
            private const val PREF_MIGRATED_TO_ENCRYPTED_STORAGE = "migrated_to_encrypted_storage"

            // Shared across all instances and keyed by user sid. Reads prefer this map over
            // storage, so a stored value written by other code stays hidden until the entry is
            // removed.
            private val USERS_CREDENTIALS = HashMap<Int, UserCredential>()

            private var instance: SecureDefault? = null

            /**
             * The singleton instance of [SecureDefault].
             */
            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): SecureDefault =
                instance ?: SecureDefault(Default.getInstance(context), context).also { instance = it }
        }

        init {
            // Migrate to encrypted storage from default storage
            if (!get(PREF_MIGRATED_TO_ENCRYPTED_STORAGE, false))
            {
                // Tokens are copied into this store before being blanked in the plain store, so a
                // failure between the two steps leaves the tokens readable from one of them.
                Default.getInstance(context).let { def ->
                    // moving refresh tokens
                    def.getLoggedInAccounts()?.let { accounts ->
                        accounts.forEach { setUserCredential(it.sid, UserCredential(it.refreshToken)).apply(); it.refreshToken = "" }
                        // Saves the account list again because each refresh token was blanked in
                        // place by the loop above.
                        def.setLoggedInAccounts(accounts).apply()
                    }

                    // moving access tokens
                    def.accessToken?.let { acToken -> if (def.isLoggedIn()) acToken else null }?.let { accessToken ->
                        setUserCredential(def.userSId, UserCredential(def.refreshToken!!, accessToken)).apply()
                        // Reached only when an access token exists and the user is logged in. The
                        // refresh token is read with a non-null assertion just above, so a missing
                        // one throws here before anything is cleared.
                        def.clearAccessToken()
                            .clearRefreshToken()
                            .apply()
                    }
                }

                // Written only after both token moves finish, with commit rather than apply, so
                // the flag is on disk before any later read. An interrupted migration leaves the
                // flag false and runs again on the next construction.
                put(PREF_MIGRATED_TO_ENCRYPTED_STORAGE, true).commit()
            }
        }

        private fun String.toUserCredential() = UserCredential.deserialize(this)

        /**
         * Caches the credential under the given sid and returns it, so the result can be chained
         * into serialize.
         */
        private fun UserCredential.updateFor(userSId: Int) = apply { USERS_CREDENTIALS[userSId] = this }

        /**
         * Builds the per-user storage key, for example sid 42 gives "Cred:42".
         */
        private fun getCredential(userSId: Int) = PREF_USER_CREDENTIAL.format(userSId)

        /**
         * Gets the Enc key.
         */
        @JvmOverloads
        fun getEncKey(defValue: String? = null) = get(PREF_ENC_KEY, defValue)

        /**
         * Sets the Enc key.
         */
        @CheckResult
        fun setEncKey(key: String?) = put(PREF_ENC_KEY, key)

        /**
         * Gets the access token of the given user, by default the logged in one.
         */
        @JvmOverloads
        fun getAccessToken(userSId: Int = Default.getInstance().userSId) = getUserCredential(userSId)?.accessToken

        /**
         * Gets the passcode hash of the given user, by default the logged in one.
         */
        @JvmOverloads
        fun getPasscodeHash(userSId: Int = Default.getInstance().userSId) = getUserCredential(userSId)?.passcodeHash

        /**
         * Gets the refresh token of the given user, by default the logged in one.
         */
        @JvmOverloads
        fun getRefreshToken(userSId: Int = Default.getInstance().userSId) = getUserCredential(userSId)?.refreshToken

        /**
         * Gets the access token of the given user, by default the logged in one, along with "Bearer" prefix.
         */
        @JvmOverloads
        fun getAccessTokenWithAuthorizationHeaderPrefix(userSId: Int = Default.getInstance().userSId) = "Bearer ${getAccessToken(userSId)}"

        /**
         * Gets the saved user credential of the given user, by default the logged in one.
         * Cached credentials are returned first; otherwise the stored one is read and cached.
         */
        @JvmOverloads
        fun getUserCredential(userSId: Int = Default.getInstance().userSId, credential: UserCredential? = USERS_CREDENTIALS[userSId]): UserCredential? =
            USERS_CREDENTIALS[userSId] ?: (get(getCredential(userSId), credential?.serialize())?.toUserCredential()
                ?.updateFor(userSId))

        /**
         * Checks whether there is a passcode set for the given user, by default the logged in one.
         */
        @JvmOverloads
        fun isPasscodeSet(userSId: Int = Default.getInstance().userSId) = getPasscodeHash(userSId) != null

        /**
         * Sets the [UserCredential] of the given user, by default the logged in one.
         */
        @CheckResult
        @JvmOverloads
        fun setUserCredential(userSId: Int = Default.getInstance().userSId, userCredential: UserCredential) = put(getCredential(userSId), userCredential.updateFor(userSId).serialize())

        // clearers
        @CheckResult
        fun clearEncKey() = clear(PREF_ENC_KEY)

        /**
         * Clears the user credential of the given user, by default the logged in one.
         */
        @CheckResult
        @JvmOverloads
        fun clearUserCredential(userSId: Int = Default.getInstance().userSId) =
            USERS_CREDENTIALS.remove(userSId).let {
                // The cache entry is dropped before the stored key is cleared, so the next read
                // goes to storage.
                clear(getCredential(userSId))
            }
    }

    /**
     * Holds per-user secure settings in the file named after UserBasedDefault. It listens to its
     * own preferences so coinsLiveData follows the stored coin count.
     */
    class SecureUserBasedDefault(context: Context) : SharedPreference(context, UserBasedDefault.getInstance(context).name, true), UserBasedPreference, SharedPreferences.OnSharedPreferenceChangeListener {
        companion object {
            /**
             * An expression used for the auto app lock period to specify never automatically locking the app.
             */
            const val AUTO_LOCK_PERIOD_NEVER = -1

            private const val PREF_UNLOCKED_PERKS = "unlocked_perks"
            private const val PREF_PASSCODE_FAILED_ATTEMPTS = "passcode_failed_attempts"
            private const val PREF_PASSCODE_FAILED_ATTEMPT_LAST_DATE = "passcode_failed_attempt_last_date"
            private const val PREF_AUTO_APP_LOCK_PERIOD = "auto_app_lock_period"
            private const val PREF_APP_LOCK_AUTH_VIA_FINGERPRINT = "app_lock_auth_via_fingerprint"
            private const val PREF_COINS = "coins"

            private var instance: SecureUserBasedDefault? = null

            /**
             * The singleton instance of [SecureUserBasedDefault].
             */
            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): SecureUserBasedDefault =
                instance ?: SecureUserBasedDefault(context).also { instance = it }

            /**
             * Clears the singleton instance of SecureUserBasedDefault.
             */
            @JvmStatic
            fun clearInstance() {
                // The listener on the old instance stays registered. The next getInstance builds a
                // fresh object that reads the current store.
                instance = null
            }
        }

        /**
         * The unlocked rank-based perks of the logged in user.
         */
        @JvmOverloads
        fun getUnlockedPerks(defValue: UnlockedPerks = UnlockedPerks.NONE) =
            UnlockedPerks().also { it.set(get(PREF_UNLOCKED_PERKS, defValue.value())) }

        /**
         * Any key write returns an editor, and the caller must apply or commit it for the change
         * to persist.
         */
        @CheckResult
        fun setUnlockedPerks(value: UnlockedPerks) = put(PREF_UNLOCKED_PERKS, value.value())

        /**
         * The last date on which a passcode failed attempt was made.
         */
        @JvmOverloads
        fun getPasscodeFailedAttemptLastDate(defValue: Long = 0L) = get(PREF_PASSCODE_FAILED_ATTEMPT_LAST_DATE, defValue)

        /**
         * The stored value is a plain Long, and 0 means no failed attempt has been recorded.
         */
        @CheckResult
        fun setPasscodeFailedAttemptLastDate(value: Long) = put(PREF_PASSCODE_FAILED_ATTEMPT_LAST_DATE, value)

        /**
         * The number of recent consecutive passcode failed attempts.
         */
        @JvmOverloads
        fun getPasscodeFailedAttempts(defValue: Int = 0) = get(PREF_PASSCODE_FAILED_ATTEMPTS, defValue)

        /**
         * Setting this to 0 has the same effect on reads as clearing it, because the default is 0.
         */
        @CheckResult
        fun setPasscodeFailedAttempts(value: Int) = put(PREF_PASSCODE_FAILED_ATTEMPTS, value)

        /**
         * Increases the number of consecutive passcode failed attempts.
         */
        @CheckResult
        fun increasePasscodeFailedAttempts() = put(PREF_PASSCODE_FAILED_ATTEMPTS, getPasscodeFailedAttempts() + 1)

        /**
         * The period after which to automatically lock the app, or [AUTO_LOCK_PERIOD_NEVER]
         * to stop auto-locking it.
         */
        @JvmOverloads
        fun getAutoAppLockPeriod(defValue: Int = 60) = get(PREF_AUTO_APP_LOCK_PERIOD, defValue)

        /**
         * Passing AUTO_LOCK_PERIOD_NEVER (-1) turns auto-lock off. With nothing stored the period
         * defaults to 60.
         */
        @CheckResult
        fun setAutoAppLockPeriod(value: Int) = put(PREF_AUTO_APP_LOCK_PERIOD, value)

        /**
         * Checks whether the app is automatically locked after the auto app lock period.
         */
        val isAutoAppLockEnabled get() = getAutoAppLockPeriod() != AUTO_LOCK_PERIOD_NEVER

        /**
         * Checks whether to authenticate app lock via fingerprint.
         */
        @JvmOverloads
        fun getAppLockAuthViaFingerprint(defValue: Boolean = true) = get(PREF_APP_LOCK_AUTH_VIA_FINGERPRINT, defValue)

        /**
         * With nothing stored, fingerprint auth defaults to on.
         */
        @CheckResult
        fun setAppLockAuthViaFingerprint(value: Boolean) = put(PREF_APP_LOCK_AUTH_VIA_FINGERPRINT, value)

        /**
         * Gets the current value of the user's total coins.
         */
        fun getCoins(defValue: Int = 0) =
            try {
                get(PREF_COINS, defValue)
            } catch (e: Exception) {
                // A read that fails here counts as corrupt data. The value is logged, removed
                // right away with commit, and 0 is returned whatever defValue was passed.
                Logger.log(SecureUserBasedDefault::class.java, "An exception occurred while trying to read coins pref value", e)
                clearCoins().commit()
                0
            }

        /**
         * The current value of the user's total coins.
         */
        val coins: Int
            get() = getCoins()

        /**
         * Writes through this setter reach coinsLiveData through the change listener once the
         * editor is applied.
         */
        @CheckResult
        fun setCoins(value: Int) = put(PREF_COINS, value)

        /**
         * The live data of user's coins.
         */
        val coinsLiveData = MutableLiveData<Int>(coins)

        /**
         * Storage remains the source of truth. Any write to the coins key, including a clear,
         * posts the fresh value, so observers get the update on the main thread later.
         */
        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            // Keys other than coins are ignored on purpose.
            if (key == PREF_COINS)
                coinsLiveData.postValue(coins)
        }

        /**
         * This runs after coinsLiveData is initialized, because initializers run in declaration
         * order, so the listener never sees a null field.
         */
        init {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }

        // clearers
        @CheckResult
        fun clearUnlockedPerks() = clear(PREF_UNLOCKED_PERKS)

        /**
         * Clears only the count. The last-attempt date is cleared by its own method.
         */
        @CheckResult
        fun clearPasscodeFailedAttempts() = clear(PREF_PASSCODE_FAILED_ATTEMPTS)

        @CheckResult
        fun clearPasscodeFailedAttemptLastDate() = clear(PREF_PASSCODE_FAILED_ATTEMPT_LAST_DATE)

        @CheckResult
        fun clearAutoAppLockPeriod() = clear(PREF_AUTO_APP_LOCK_PERIOD)

        @CheckResult
        fun clearAppLockAuthViaFingerprint() = clear(PREF_APP_LOCK_AUTH_VIA_FINGERPRINT)

        @CheckResult
        fun clearCoins() = clear(PREF_COINS)
    }
}
