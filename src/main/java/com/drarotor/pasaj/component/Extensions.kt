package com.drarotor.pasaj.component

/** Whether this equals one of [others], for the infix form `value isOneOf arrayOf(a, b)`. */
infix fun <T> T.isOneOf(others: Array<out T>): Boolean = others.any { this == it }
