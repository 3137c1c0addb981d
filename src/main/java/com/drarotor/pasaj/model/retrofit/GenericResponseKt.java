/*
 * Empty final class that @Keep protects from being stripped during code shrinking.
 */
package com.drarotor.pasaj.model.retrofit;

import androidx.annotation.Keep;

@Keep
public final class GenericResponseKt {
}
