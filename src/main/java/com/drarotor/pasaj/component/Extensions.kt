package com.drarotor.pasaj.component

import android.graphics.Point

/** A new [Point] at ([x], [y]). */
fun createPoint(x: Int, y: Int): Point = Point(x, y)

/** Whether this equals one of [others], for the infix form `value isOneOf arrayOf(a, b)`. */
infix fun <T> T.isOneOf(others: Array<out T>): Boolean = others.any { this == it }
