/*
 * A fading toolbar animator for the club info fragment that stores each animated color on the
 * fragment and then has the fragment update its toolbar.
 */
package com.drarotor.pasaj.messaging.chat.club.info

import android.view.View

import androidx.appcompat.widget.Toolbar

import com.drarotor.pasaj.util.FadingToolbarAnimator

class ClubInfoToolbarAnimator(
    private val fragment: ClubInfoFragment,
    toolbar: Toolbar,
    view: View
) : FadingToolbarAnimator(fragment, true, false, toolbar, null, null, view, false) {

    override fun onAnimateViews(color: Int) {
        fragment.toolbarAnimatedColor = color
        fragment.updateToolbar()
    }
}
