/*
 * Shows a one-item action menu for a post notification that offers to report the post. The post
 * and notification ids travel in the fragment arguments, are read back in onCreate, and are handed
 * to the Listener when position 0 is chosen.
 */
package com.drarotor.pasaj.notification.fragment.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog

class PostNotificationActionsDialog : BaseActionsDialog<PostNotificationActionsDialog.Listener>() {
    companion object {
        /**
         * The ids are stored under the same keys onCreate reads, so they live in the arguments
         * bundle rather than only in fields.
         */
        fun newInstance(name: String, postId: Long, notificationId: Long) = PostNotificationActionsDialog().apply {
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(postId, "postId")
            builder.inAs(notificationId, "notificationId")
            arguments = builder.build()
        }
    }

    /**
     * Only position 0 exists, so the fallbacks to the base class below cover positions outside
     * this single item.
     */
    override fun getItemCount() = 1

    override fun getTitleRes(position: Int) = if (position == 0) R.string.report_violation else super.getTitleRes(position)

    override fun getIcon(position: Int) = if (position == 0) R.drawable.report_icon else super.getIcon(position)

    override fun onActionSelected(position: Int) {
        super.onActionSelected(position)
        when (position) {
            0 -> mListener?.reportPost(postId, notificationId)
        }
    }

    /**
     * Both stay 0 until onCreate parses the arguments, and stay 0 if ParcelableParser.of returns
     * null.
     */
    private var postId = 0L
    private var notificationId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParcelableParser.of(requireArguments())?.let {
            postId = it["postId"]
            notificationId = it["notificationId"]
        }
    }

    interface Listener {
        fun reportPost(postId: Long, notificationId: Long)
    }
}
