/*
 * Keeps the compose bar in step with the selected-message actions animation as it plays forward or
 * reversed. At the start, the attachment, voice and send buttons are all shown and the message
 * field's end margin is set to 48dp, with the send controls disabled on a reversed run. At the
 * end, a reversed run restores the 96dp margin, hides the send button and re-enables attachment
 * and voice. A forward run keeps 48dp, enables sending and hides attachment and voice. Both
 * callbacks do nothing while fragment.binding is null.
 */
package com.drarotor.pasaj.messaging.chat

import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.util.ControlledValueAnimator

/** A class for updating the ui after the selection message actions is either revealed or hidden. */
class MessageActionsAnimatorListener(private val fragment: ConversationFragment<*, *>) :
    ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationStart(
        animator: ControlledValueAnimator<Float>,
        wasReversed: Boolean,
        isInIdleState: Boolean
    ) {
        fragment.binding?.let { binding ->
            fragment.updateAttachmentAndVoiceButtonsEnabledState(wasReversed)
            // All three buttons stay visible during the animation so that the end state can fade
            // either way.
            binding.attachmentButton.show()
            binding.voiceButton.show()
            (binding.messageEdit.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.marginEnd = 48.dp()
                // Reassigning layoutParams makes the view request a new layout; changing the
                // margin alone would not.
                binding.messageEdit.layoutParams = params
            }
            fragment.updateSendButtonVisibility(View.VISIBLE)

            // A reversed run keeps the send controls disabled for as long as it plays.
            binding.messageSendButton.isEnabled = !wasReversed
            binding.messageSendProgress.isEnabled = !wasReversed
        }
    }

    override fun onAnimationEnd(
        animator: ControlledValueAnimator<Float>,
        wasReversed: Boolean,
        wasCancelled: Boolean
    ) {
        // A cancelled run still falls into one of these two branches, chosen only by wasReversed.
        fragment.binding?.let { binding ->
            if (wasReversed) {
                (binding.messageEdit.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.marginEnd = 96.dp()
                    binding.messageEdit.layoutParams = params
                }
                // The send button goes away, and the 96dp margin frees room for the attachment and
                // voice buttons.
                fragment.updateSendButtonVisibility(View.GONE)

                fragment.updateAttachmentAndVoiceButtonsEnabledState(true)
                binding.attachmentButton.show()
                binding.voiceButton.show()
            } else {
                // only touch the layout params if the margin end is not already set
                (binding.messageEdit.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.takeUnlessThis { marginEnd == 48.dp() }
                    ?.let { params ->
                        params.marginEnd = 48.dp()
                        binding.messageEdit.layoutParams = params
                    }
                // After a forward run, the send button is the only control beside the field, since
                // attachment and voice are hidden below.
                fragment.updateSendButtonVisibility(View.VISIBLE)

                binding.messageSendButton.isEnabled = true
                binding.messageSendProgress.isEnabled = true
                binding.attachmentButton.hide()
                binding.voiceButton.hide()
            }
        }
    }
}
