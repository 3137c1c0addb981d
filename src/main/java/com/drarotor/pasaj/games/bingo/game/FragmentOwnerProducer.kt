/*
 * Returns a supplier that always yields the receiving fragment itself.
 */
package com.drarotor.pasaj.games.bingo.game

import androidx.fragment.app.Fragment

fun Fragment.fragmentOwnerProducer(): () -> Fragment = { this }
