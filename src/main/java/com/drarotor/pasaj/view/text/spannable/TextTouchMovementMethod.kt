/*
 * Tracks touches on a TextView's spannable text and sets the pressed state of three span kinds:
 * normal text spans, internal URL spans, and mention spans reached through a link's hyperlink. A
 * down event finds the spans under the finger, marks them pressed and stores them in the three
 * fields. A move event releases a stored span once the finger is over a different span of that
 * kind. Any other action releases all three spans, passes the event to LinkMovementMethod, then
 * clears the fields and the selection.
 */
package com.drarotor.pasaj.view.text.spannable

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.drarotor.pasaj.component.takeIfThis
import kotlin.reflect.KClass

class TextTouchMovementMethod : LinkMovementMethod() {
  private var pressedTextSpan: ClippingLinkableTextView.NormalTextSpan? = null
  private var pressedLinkSpan: ClippingLinkableTextView.InternalURLSpan? = null
  private var pressedMentionSpan: ClippingLinkableTextView.MentionSpan? = null

  private fun getPressedLinkSpan(
    view: TextView, spannable: Spannable, event: MotionEvent
  ): ClippingLinkableTextView.InternalURLSpan? =
    getPressedSpan(view, spannable, event, ClippingLinkableTextView.InternalURLSpan::class)

  private fun getPressedMentionSpan(
    view: TextView, spannable: Spannable, event: MotionEvent
  ): ClippingLinkableTextView.MentionSpan? =
    getPressedLinkSpan(view, spannable, event)?.hyperlink?.takeIfThis(ClippingLinkableTextView.Hyperlink::isTopUsername)?.run {
      spannable.getSpans(start, start + 1, ClippingLinkableTextView.MentionSpan::class.java).firstOrNull()
    }

  private fun <SpanType : ClickableSpan> getPressedSpan(
    view: TextView, spannable: Spannable, event: MotionEvent, kClass: KClass<SpanType>
  ): SpanType? {
    // Converts the touch point to layout coordinates. For example, x=120 with 20px of left padding
    // and no scroll gives 100; the line and character offset at that point then choose the span,
    // and the first match is returned.
    val x = event.x.toInt() - view.totalPaddingLeft + view.scrollX
    val y = event.y.toInt() - view.totalPaddingTop + view.scrollY
    val line = view.layout.getLineForVertical(y)
    val offset = view.layout.getOffsetForHorizontal(line, x.toFloat())
    val spans = spannable.getSpans(offset, offset, kClass.java)
    return if (spans.isEmpty()) null else spans[0] }

  private fun getPressedTextSpan(
    view: TextView, spannable: Spannable, event: MotionEvent
  ): ClippingLinkableTextView.NormalTextSpan? =
    getPressedSpan(view, spannable, event, ClippingLinkableTextView.NormalTextSpan::class)

  override fun onTouchEvent(view: TextView, spannable: Spannable, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_MOVE -> {
        // The previous span is released and forgotten only when the finger is over a different
        // text span. A new span is not pressed here.
        getPressedTextSpan(view, spannable, event)?.let { textSpan ->
          if (textSpan != pressedTextSpan) pressedTextSpan?.let { it.isPressed = false }
                         .also { pressedTextSpan = null }
        }

        getPressedLinkSpan(view, spannable, event)?.let { linkSpan ->
          if (linkSpan != pressedLinkSpan) pressedLinkSpan?.let {
            it.isPressed = false
            pressedLinkSpan = null
            Selection.removeSelection(spannable)
          }
        }

        getPressedMentionSpan(view, spannable, event)?.let { mentionSpan ->
          if (mentionSpan != pressedMentionSpan) pressedMentionSpan?.let { it.isPressed = false }
                         .also { pressedMentionSpan = null }
        }
      }
      MotionEvent.ACTION_DOWN -> {
        pressedTextSpan = getPressedTextSpan(view, spannable, event)?.also { it.isPressed = true }

        // The link's whole range is selected so it shows as highlighted while it is held. The
        // result is stored even when it is null.
        getPressedLinkSpan(view, spannable, event)?.also { linkSpan ->
          linkSpan.isPressed = true
          Selection.setSelection(
            spannable,
            spannable.getSpanStart(linkSpan),
            spannable.getSpanEnd(linkSpan)
          )
        }.also { pressedLinkSpan = it }

        pressedMentionSpan = getPressedMentionSpan(view, spannable, event)?.also { it.isPressed = true }
      }
      else -> {
        pressedTextSpan?.let { it.isPressed = false }
        pressedLinkSpan?.let { it.isPressed = false }
        pressedMentionSpan?.let { it.isPressed = false }

        // Up, cancel and other actions reach LinkMovementMethod only after the pressed states are
        // released, so it can run the span's click before the fields are cleared.
        super.onTouchEvent(view, spannable, event)
        pressedTextSpan = null
        pressedLinkSpan = null
        pressedMentionSpan = null
        Selection.removeSelection(spannable)
      }
    }
    // Every event is reported as consumed, including those where no span was hit.
    return true
  }
}
