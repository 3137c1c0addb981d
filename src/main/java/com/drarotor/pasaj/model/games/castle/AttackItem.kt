/*
 * Holds one castle attack record, read from short JSON keys and passed between screens as a
 * Parcelable, and turns its timing into display text. Roles are resolved against the current
 * user's sId from MainApplication: enemy, me and the amI helpers compare it with attacker,
 * defender and defenderInvasion. For a current attack, setAttackTimeStamp must run before remains
 * so the countdown has a target; otherwise remains formats secondsAgo as elapsed time.
 */
package com.drarotor.pasaj.model.games.castle

import android.content.Context
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import kotlin.math.abs

@Parcelize
data class AttackItem(
    @SerializedName("i") var id: Long = -1,
    @SerializedName("t") var attackType: Int = 0,
    @SerializedName("a") var attacker: CastlePlayer?,
    @SerializedName("d") var defender: CastlePlayer?,

    /**
     * How many seconds this attack happened before
     */
    @SerializedName("sa") var secondsAgo: Long = -1,

    /**
     * sId of the winner of this attack
     */
    @SerializedName("w") var winnerSid: Int = 0,
    @SerializedName("di") var defenderInvasion: CastlePlayer? = null
) : Parcelable {

    /**
     * Rewritten on each countdown call and left out of both the Parcel and Gson output.
     */
    @IgnoredOnParcel
    @Transient
    var secondsRemaining: Long = 0

    /**
     * Epoch seconds when the attack lands; stays -1 until setAttackTimeStamp is called.
     */
    @IgnoredOnParcel
    @Transient
    var attackTime: Long = -1

    /**
     * Picks a relative-time string by range: for example, 150 seconds gives 2 minutes, 7200 gives
     * 2 hours, and 90000 gives 1 day, which shows as yesterday.
     */
    private fun calculatePassTime(context: Context, remains: Long): String {
        return when {
            remains in 0..59 -> {
                context.getString(R.string.moments_ago)
            }
            remains in 60..3599 -> {
                val minutes = remains / 60
                if (minutes == 1L) {
                    context.getString(R.string.minute_ago, minutes.toString())
                } else {
                    context.getString(R.string.minutes_ago, minutes.toString())
                }
            }
            // The upper bound is inclusive, so exactly 86400 seconds shows as 24 hours rather than
            // yesterday.
            remains in 3600..86400 -> {
                val hours = remains / 60 / 60
                context.getString(
                    if (hours == 1L) {
                        R.string.hour_ago
                    } else R.string.hours_ago, hours.toString()
                )
            }
            else -> {
                /** more than one day ago */
                val days = remains / 24 / 60 / 60
                if (days == 1L) {
                    context.getString(R.string.yesterday)
                } else {
                    context.getString(R.string.days_ago, days.toString())
                }
            }
        }
    }

    /**
     * Counts down to attackTime in whole seconds: 3725 left gives 01:02:05, while 125 left drops
     * the hour part and gives 02:05.
     */
    private fun calculateRemainsTime(context: Context): String {
        secondsRemaining = attackTime - System.currentTimeMillis() / 1000
        if (secondsRemaining <= 0) return context.getString(R.string.attack_is_running)
        val hours = secondsRemaining / 3600
        val minutes = (secondsRemaining % 3600) / 60
        val seconds = (secondsRemaining % 3600) % 60
        return context.getString(
            R.string.remains, "${if (hours <= 0) "" else "${if (hours < 10) "0" else ""}$hours:"}" +
                    "${if (minutes < 10) "0" else ""}$minutes:" +
                    if (seconds < 10) "0$seconds" else "$seconds"
        )
    }

    /**
     * enemy may be null, but me throws if the side it picks is null.
     */
    val enemy get() = if (attacker?.sId == MainApplication.getUserSId()) defender else attacker
    val me: CastlePlayer get() = (if (attacker?.sId == MainApplication.getUserSId()) attacker else defender)!!

    val isCurrentAttack get() = secondsAgo <= 0

    fun amIWinner(): Boolean {
        // I won directly, or I am the invader and the defender won without taking the castle back
        return if (winnerSid == MainApplication.getUserSId()) true
        else amIInvader() && winnerSid == defender?.sId && !isTakeBackCastle
    }

    fun amIAttacker() = attacker != null && attacker?.sId == MainApplication.getUserSId()
    fun amIInvader() = defenderInvasion != null && defenderInvasion?.sId == MainApplication.getUserSId()


    /**
     * If attacker and defenderInvasion are both null, their sIds still compare equal, so only the
     * defender check decides.
     */
    fun amIUnderInvasionByAttacker() = attacker?.sId == defenderInvasion?.sId && defender != null && defender?.sId == MainApplication.getUserSId()
    fun amIUnderInvasionBySomeoneElse() = defenderInvasion != null && defender != null && defender?.sId == MainApplication.getUserSId()

    /**
     * abs turns a current attack's non-positive secondsAgo into seconds still to wait; for
     * example, secondsAgo -30 at time 1000 gives attackTime 1030.
     */
    fun setAttackTimeStamp(currentTime: Long) {
        /**
         * remains time is in seconds
         * attackTime is also in seconds
         */
        attackTime = abs(secondsAgo) + currentTime
    }

    /**
     * A secondsAgo of exactly zero counts as current, so it goes to the countdown.
     */
    fun remains(context: Context) = if (isCurrentAttack) calculateRemainsTime(context) else calculatePassTime(context, secondsAgo)

    /**
     * Any other attackType makes both flags false.
     */
    val isReturningToCastle get() = attackType == 1
    val isTakeBackCastle get() = attackType == 2

    companion object {
        /**
         * Shared by every AttackItem through the companion, and starts at 1.
         */
        var longestAttackTime: Long = 1
    }
}
