package com.drarotor.pasaj.games.wrongway.play

/** One chat line. */
data class WrongWayChatMessage(
    val sender: String,
    val text: String,
    /** True when the local player authored this line; drives end/accent-blue alignment vs start/variant. */
    val isOwn: Boolean,
)
