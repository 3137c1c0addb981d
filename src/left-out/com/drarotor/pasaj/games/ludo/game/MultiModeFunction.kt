/*
 * Wraps one of several deferred actions in a single Function0 so it can be run later through
 * invoke(). The mode field, fixed at construction, picks the action. The Parcelable/fragment
 * constructor takes mode from the caller and serves modes 0 and 1, which forward to static
 * chat-clearing calls on the Ludo or Snakes fragment. The String/x_2 constructor fixes mode at 2,
 * whose branch builds an array with one descriptor per element index.
 */
package com.drarotor.pasaj.games.ludo.game

import android.os.Parcelable
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import kotlin.jvm.functions.Function0
import kotlin.collections.q_2
import kotlin.text.r_2
import ud.d1_2
import ud.x_2

// invoke() dispatches on mode: 0 and 1 forward to the game fragments, any other mode builds one descriptor per element name
class MultiModeFunction : Function0<Any?> {
    val mode: Int
    val index: Int
    val firstArg: Any
    val secondArg: Any

    /**
     * Fixes mode at 2, so invoke() takes the else branch. index is then the number of descriptors
     * to build, and firstArg is the prefix of every element name.
     */
    constructor(index: Int, firstArg: String, secondArg: x_2) {
        mode = 2
        this.index = index
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * mode must agree with the argument types: 0 needs a LudoGameInfo.Player and a
     * LudoGameFragment, and 1 needs a SnakesGameInfo.Player and a SnakesGameFragment, otherwise
     * the casts in invoke() throw ClassCastException.
     */
    constructor(firstArg: Parcelable, secondArg: BaseBindingFragment<*, *>, index: Int, mode: Int) {
        this.mode = mode
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.index = index
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> LudoGameFragment.clearChatMessage(secondArg as LudoGameFragment, index, firstArg as LudoGameInfo.Player)
            1 -> SnakesGameFragment.clearPlayerChat(firstArg as SnakesGameInfo.Player, secondArg as SnakesGameFragment, index)
            else -> {
                val serialName = firstArg as String
                val serialDescriptor: d1_2 = secondArg as x_2
                val descriptors = arrayOfNulls<sd.f>(index)
                for (i in 0 until index) {
                    // Each name is the prefix, a dot, then the i-th entry of e, so prefix "Game"
                    // with entry "x" gives "Game.x".
                    val elementName = "$serialName.${serialDescriptor.e[i]}"
                    val kind = sd.i_2.f
                    val typeParameters = arrayOf<sd.f>()
                    if (r_2.S(elementName)) {
                        throw IllegalArgumentException("Blank serial names are prohibited")
                    }
                    // kind is the same constant on every pass, so this check either throws on the
                    // first element or never does.
                    if (kind == sd.i_2.c) {
                        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                    val builder = sd.a_2(elementName)
                    descriptors[i] = sd.g(elementName, kind, builder.b.size, q_2.g0(typeParameters), builder)
                }
                // With index 0 the result is an empty array. A throw on any element discards the
                // partly filled array.
                descriptors
            }
        }
    }
}
