/*
 * Adapts one object to three unrelated callback interfaces by holding four untyped arguments and
 * casting them only when a callback fires. a() uses mode to pick one of three static handlers and
 * passes the response last. b() and onAnimationUpdate ignore mode and forward to
 * AccountSwitcherRequest.onLogoutSuccess and LudoGameTable.animateTokens. Each target expects a
 * different argument order, so the constructor arguments must follow the order of the callback
 * that will be used.
 */
package com.drarotor.pasaj.games.ludo.game

import android.content.Context
import android.graphics.PathMeasure
import com.adivery.sdk.b0_2
import com.adivery.sdk.h3_2
import com.adivery.sdk.o1_2
import com.adivery.sdk.p
import com.adivery.sdk.q1_2
import com.adivery.sdk.w_2
import com.android.volley.z_2
import com.drarotor.pasaj.model.profile.sessions.AccountInfo
import com.drarotor.pasaj.profile.change.account.AccountSwitcherRequest
import com.drarotor.pasaj.util.anim.NonScalableValueAnimator
import org.json.JSONObject

class MultiTypeListener(val firstArg: Any, val secondArg: Any, val thirdArg: Any, val fourthArg: Any, val mode: Int) : z_2, h3_2, NonScalableValueAnimator.UpdateListener {
    // mode picks which callback a() forwards to
    override fun a(response: Any) {
        // Only 2 and 3 pick specific handlers. Every other value, 0 and 1 included, falls to the
        // else handler, which casts the arguments in its own order.
        when (mode) {
            2 -> q1_2.c.a(firstArg as p, secondArg as Context, thirdArg as Long, fourthArg as q1_2, response as o1_2)
            3 -> q1_2.e.a(firstArg as q1_2, secondArg as Context, thirdArg as b0_2, fourthArg as Long, response as o1_2)
            else -> q1_2.f.a(firstArg as w_2, secondArg as Context, thirdArg as Long, fourthArg as q1_2, response as o1_2)
        }
    }

    override fun b(response: Any): Unit = AccountSwitcherRequest.onLogoutSuccess(firstArg as String, secondArg as String, thirdArg as AccountSwitcherRequest, fourthArg as AccountInfo, response as JSONObject)

    override fun onAnimationUpdate(animatedValue: Any) {
        // Runs on every animation frame, and the animated value must be a Float or the cast
        // throws.
        LudoGameTable.animateTokens(firstArg as Array<Int>, secondArg as LudoGameTable, thirdArg as kotlin.jvm.internal.b0_2, fourthArg as Array<PathMeasure>, animatedValue as Float)
    }
}
