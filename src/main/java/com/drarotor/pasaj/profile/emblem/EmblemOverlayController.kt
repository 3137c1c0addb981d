package com.drarotor.pasaj.profile.emblem

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drarotor.pasaj.databinding.EmblemOverlayBinding

/**
 * Shows a profile's emblem animation over the whole screen of [fragment]; the overlay goes away
 * when the animation ends, when it is tapped or when the fragment's view is destroyed.
 */
class EmblemOverlayController(private val fragment: Fragment) {
    private var overlay: EmblemOverlayBinding? = null

    fun show(animationUrl: String) {
        val root = fragment.view as? ViewGroup ?: return
        hide()
        val binding = EmblemOverlayBinding.inflate(LayoutInflater.from(root.context), root, true)
        overlay = binding
        binding.emblemOverlay.setOnClickListener { hide() }
        binding.emblemAnimation.run {
            // An animation that cannot be loaded closes the overlay instead of failing the screen.
            setFailureListener { hide() }
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = hide()
            })
            setAnimationFromUrl(animationUrl)
            playAnimation()
        }
    }

    fun hide() {
        overlay?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    fun onDestroyView() = hide()

    companion object {
        /**
         * A sound that fails to play is released; the error counts as handled.
         */
        @JvmStatic
        fun onPlaybackError(player: MediaPlayer, controller: EmblemOverlayController, mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
            player.release()
            return true
        }
    }
}
