/*
 * Holds chat debug feature flags as static boolean constants. The private constructor leaves
 * INSTANCE as the only object.
 */
package com.drarotor.pasaj.messaging.chat.debug;

import androidx.annotation.Keep;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

@Keep
public final class ChatDebugExperiments {

    private ChatDebugExperiments() {
    }

    /**
     * A static final primitive with a constant initializer is a compile-time constant, so Java
     * callers inline its value.
     */
    @JvmField
    public static final boolean EMOJI_REACTIONS_ENABLED = false;
    @JvmField
    public static final boolean QUICK_REPLY_ENABLED = true;

    @NotNull
    public static final ChatDebugExperiments INSTANCE = new ChatDebugExperiments();
}
