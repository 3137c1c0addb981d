package com.drarotor.pasaj.messaging.chat.debug;

import hf.r_2;

import ic.e_2;

import rb.s_2;

/**
 * Compile-time switches that both chat features read; flipping one changes the build, not runtime
 * state.
 */
@s_2
public final class ChatDebugExperiments {

    private ChatDebugExperiments() {
    }

    @e_2
    public static final boolean EMOJI_REACTIONS_ENABLED = false;
    @e_2
    public static final boolean QUICK_REPLY_ENABLED = true;

    @r_2
    public static final ChatDebugExperiments INSTANCE = new ChatDebugExperiments();
}
