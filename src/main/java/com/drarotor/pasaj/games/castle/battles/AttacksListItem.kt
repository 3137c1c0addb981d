/*
 * Models one row of a sectioned attack list, which is either a header carrying a title resource or
 * an entry wrapping an AttackItem, depending on which constructor built it. The id and toString
 * treat a null or zero title as an entry row.
 */
package com.drarotor.pasaj.games.castle.battles

import com.drarotor.pasaj.model.games.castle.AttackItem
import androidx.annotation.Keep

@Keep
class AttacksListItem {
    //this is an item in category
    var attackItem: AttackItem? = null

    //this is a header
    var titleResId: Int? = null

    val id: Long
        get() {
            // For example, title 5 gives 5, and title 0 with an attack id of 42 gives 42. With
            // neither set, the result is 0.
            return titleResId?.takeIf { it != 0 }?.toLong() ?: attackItem?.id ?: 0
        }

    constructor(titleResId: Int) {
        this.titleResId = titleResId
    }

    constructor(attackItem: AttackItem) {
        this.attackItem = attackItem
    }

    fun needsRefresh(): Boolean {
        // Headers and non-current attacks return false.
        return attackItem?.isCurrentAttack == true
    }

    override fun toString(): String {
        return if (titleResId == null || titleResId == 0) {
            "attack Item: isCurrentAttack=${attackItem?.isCurrentAttack}\n" +
                    "{ item== $attackItem }\n" +
                    "*****\n" +
                    "}"
        } else {
            "Title Item {}\n***********\n"
        }
    }


}
