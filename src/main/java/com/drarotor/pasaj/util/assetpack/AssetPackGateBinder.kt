/*
 * Drives a full-screen gate view that covers content while an asset pack is prepared. `bind` maps
 * each `AssetPackProgress` state to one screen: an indeterminate spinner, a percentage, hidden, or
 * a failure message with a retry button. Every `show`/`bind` call rewrites the title, message,
 * hint, indicator visibility and retry visibility, so the screen depends only on the latest state
 * and not on the order of earlier calls. The companion methods post toasts using the application
 * context, so they need no bound view.
 */
package com.drarotor.pasaj.util.assetpack

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.view.CustomToast

/**
 * All views are looked up once in the constructor. A missing view with a non-null type makes
 * construction fail, while the nullable hero, close button and ring are optional and skipped when
 * absent.
 */
class AssetPackGateBinder(root: View) {
    private val gate: View = root.findViewById(R.id.asset_pack_gate)
    private val hero: ImageView? = root.findViewById(R.id.asset_pack_hero)
    private val closeButton: ImageView? = root.findViewById(R.id.asset_pack_close)
    private val title: TextView = root.findViewById(R.id.asset_pack_title)
    private val message: TextView = root.findViewById(R.id.asset_pack_message)
    private val progressBar: ProgressBar = root.findViewById(R.id.asset_pack_progress)
    private val progressRing: CircularProgressIndicator? = root.findViewById(R.id.asset_pack_ring)
    private val progressText: TextView = root.findViewById(R.id.asset_pack_progress_text)
    private val hint: TextView = root.findViewById(R.id.asset_pack_hint)
    /**
     * This is public so the owner can attach its own retry click handler; `bind` only toggles its
     * visibility.
     */
    val retryButton: TextView = root.findViewById(R.id.asset_pack_retry)

    /**
     * Resets the gate to its initial state: indeterminate indicators at 0 of 100, no percentage
     * text, and no retry button.
     */
    fun show() {
        gate.visibility = View.VISIBLE
        retryButton.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        progressBar.isIndeterminate = true
        progressBar.max = 100
        progressBar.setProgress(0)
        progressRing?.visibility = View.VISIBLE
        progressRing?.isIndeterminate = true
        progressRing?.max = 100
        progressRing?.setProgress(0)
        progressText.visibility = View.GONE
        title.setText(R.string.asset_pack_corridor_title)
        message.setText(R.string.asset_pack_corridor_message)
        hint.setText(R.string.asset_pack_once_hint)
        hero?.setImageResource(WrongWayTheme.profileBackgroundDrawable(gate.context))
    }

    fun setOnCloseClick(listener: View.OnClickListener?) {
        closeButton?.setOnClickListener(listener)
    }

    fun hide() {
        gate.visibility = View.GONE
    }

    fun isShowing(): Boolean = gate.visibility == View.VISIBLE

    fun bind(progress: AssetPackProgress) {
        when (progress) {
            AssetPackProgress.Checking -> {
                showPreparing(progressPercent = null)
            }

            is AssetPackProgress.Downloading -> {
                // The fraction is scaled and truncated, then capped at 99 so a download never
                // shows 100. For example, 0.997 gives 99, 1.0 gives 100 and then 99, and a
                // negative fraction gives 0.
                showPreparing(progressPercent = (progress.fraction * 100).toInt().coerceIn(0, 99))
            }

            AssetPackProgress.Verifying -> {
                // Verifying and Installing show fixed percentages rather than measured ones.
                showPreparing(progressPercent = 96)
            }

            AssetPackProgress.Installing -> {
                showPreparing(progressPercent = 99)
            }

            // Both success states only hide the gate; the toast for readiness comes from the
            // bootstrap, not from here.
            AssetPackProgress.AlreadyInstalled,
            AssetPackProgress.Ready -> hide()

            is AssetPackProgress.Failed -> {
                // The failure screen hides all progress views and shows retry. A later progress
                // state brings the progress views back through `showPreparing`.
                gate.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                progressRing?.visibility = View.GONE
                progressText.visibility = View.GONE
                title.setText(R.string.asset_pack_corridor_title)
                message.setText(R.string.asset_pack_failed)
                hint.setText(R.string.asset_pack_failed_hint)
                retryButton.visibility = View.VISIBLE
            }
        }
    }

    private fun showPreparing(progressPercent: Int?) {
        gate.visibility = View.VISIBLE
        retryButton.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        progressRing?.visibility = View.VISIBLE
        title.setText(R.string.asset_pack_corridor_title)
        message.setText(R.string.asset_pack_corridor_message)
        hint.setText(R.string.asset_pack_once_hint)
        // A null percent means the amount done is unknown, so both indicators spin and the
        // percentage text is hidden.
        if (progressPercent == null) {
            progressBar.isIndeterminate = true
            progressRing?.isIndeterminate = true
            progressText.visibility = View.GONE
        } else {
            progressBar.isIndeterminate = false
            progressBar.max = 100
            progressBar.setProgress(progressPercent)
            progressRing?.isIndeterminate = false
            progressRing?.max = 100
            // The ring animates to the new value, while the linear bar jumps to it.
            progressRing?.setProgressCompat(progressPercent, true)
            progressText.visibility = View.VISIBLE
            progressText.text = gate.context.getString(R.string.asset_pack_percent_complete, progressPercent)
        }
    }

    companion object {
        /** Safe to call from any thread: toasts with the app context on the main thread. */
        fun toastContinuesInBackground() {
            // The context is read on the calling thread. Only the toast itself is posted to the
            // main looper.
            val applicationContext: Context = MainApplication.getAppContext()
            Handler(Looper.getMainLooper()).post {
                CustomToast.info(applicationContext, R.string.asset_pack_continues_in_background)
            }
        }

        /** Safe to call from any thread: toasts with the app context on the main thread. */
        fun toastReady() {
            val applicationContext: Context = MainApplication.getAppContext()
            Handler(Looper.getMainLooper()).post {
                CustomToast.info(applicationContext, R.string.asset_pack_corridor_ready_toast)
            }
        }
    }
}
