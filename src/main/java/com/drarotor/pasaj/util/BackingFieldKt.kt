/*
 * Factory functions that build property delegates over another property or a LiveData. Each
 * overload that takes an object wraps it in a constant lambda and calls the lambda overload, which
 * constructs the delegate. The JvmName keeps the Java-facing class name BackingFieldKt.
 */
@file:JvmName("BackingFieldKt")

package com.drarotor.pasaj.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty0

/**
 * Captures the given reference once; the lambda overload below lets callers supply the target
 * through a lambda instead.
 */
fun <T> backingField(field: KMutableProperty0<T>): MutableBackingField<T> = backingField { field }

fun <T> backingField(field: () -> KMutableProperty0<T>): MutableBackingField<T> = MutableBackingField(field)

fun <T> immutableBackingField(field: KProperty0<T>): BackingField<T> = immutableBackingField { field }

/**
 * BackingField invokes this lambda on every read, so the target property is resolved at read time
 * rather than at creation.
 */
fun <T> immutableBackingField(field: () -> KProperty0<T>): BackingField<T> = BackingField(field)

fun <T> liveBackingField(field: MutableLiveData<T>): MutableLiveBackingField<T> = liveBackingField { field }

fun <T> liveBackingField(field: () -> MutableLiveData<T>): MutableLiveBackingField<T> = MutableLiveBackingField(field)

fun <T> liveImmutableBackingField(field: LiveData<T>): LiveBackingField<T> = liveImmutableBackingField { field }

fun <T> liveImmutableBackingField(field: () -> LiveData<T>): LiveBackingField<T> = LiveBackingField(field)
