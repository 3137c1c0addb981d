/*
 * Parses an avatar string shaped like a link followed by a query of background and foreground
 * colours into Data. It then either loads that link into an ImageView through Glide or clears the
 * view. For example, "a.png?background=fff&foreground=000" parses to Data("a.png", "#fff",
 * "#000").
 */
package com.drarotor.pasaj.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.api.Endpoints

object ProfileAvatarDecoration {
    data class Data(
        val imageLink: String,
        val backgroundColor: String = "",
        val textColor: String = ""
    ) {
        val hasImage: Boolean get() = imageLink.isNotBlank()
    }

    fun parse(raw: String?): Data? {
        // Null or blank input yields null.
        val rawData = raw?.takeIf(String::isNotBlank) ?: return null
        // Only the first '?' splits, so any later '?' stays inside the parameter text.
        val values = rawData.split("?", limit = 2)
        // A blank link yields null even when colour parameters are present.
        val imageLink = values[0].trim().takeIf(String::isNotBlank) ?: return null

        var background = ""
        var foreground = ""
        if (values.size > 1) {
            // With a limit of 6, the sixth piece keeps any remaining '&' text unsplit.
            for (params in values[1].split("&", limit = 6)) {
                val param = params.split("=", limit = 2)
                // Pieces without '=' are skipped.
                if (param.size != 2) continue

                // Unknown keys are ignored, and a later duplicate key overwrites an earlier value;
                // blank values never overwrite.
                when (param[0]) {
                    "background" -> {
                        if (param[1].isNotBlank()) background = "#${param[1]}"
                    }

                    "foreground" -> {
                        if (param[1].isNotBlank()) foreground = "#${param[1]}"
                    }
                }
            }
        }

        return Data(imageLink, background, foreground)
    }

    fun bind(requestManager: RequestManager, target: ImageView, raw: String?) {
        val data = parse(raw)
        // parse never returns Data with a blank link, so the else branch is reached only when
        // parse returns null.
        if (data?.hasImage == true) {
            // The link passes through Endpoints.bindContent, and RESOURCE caches the decoded
            // result on disk.
            requestManager.load(Endpoints.bindContent(data.imageLink))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(target)
        } else {
            // Clearing cancels any pending Glide request for this view, so an earlier load cannot
            // land in it later.
            requestManager.clear(target)
            target.setImageDrawable(null)
        }
    }

    /**
     * Glide.with(target) ties the request to the lifecycle of the view's host.
     */
    fun bind(target: ImageView, raw: String?) = bind(Glide.with(target), target, raw)
}
