/*
 * Keeps a rolling record of touch-down events and checks each one for signs of automated tapping.
 * analyzeTouch is the entry point. It returns true at once when the prevent-auto-clicker
 * preference is off or the event is not a down. A down with an unknown tool type shows a toast and
 * returns false. Otherwise the touch is stored, the rapid-click counter and last time and position
 * are updated, and true is returned. State carries over between calls, so touches must be fed in
 * the order they happen.
 */
package com.drarotor.pasaj.view.group.autoclick

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import com.drarotor.pasaj.R
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlin.math.abs
import kotlin.math.absoluteValue

class TouchDetector(private val context: Context) {

    /**
     * A tap that follows the previous down by less than this many milliseconds counts as rapid.
     */
    private val SUSPICIOUS_CLICK_INTERVAL = 20L  // ms
    private val SUSPICIOUS_SEQUENCE_THRESHOLD = 5
    private val MAX_TOUCH_VARIANCE = 2f  // pixels , pixel-perfect position

    data class TouchEvent(
        val x: Float,
        val y: Float,
        val timestamp: Long,
        val pressure: Float,
        val size: Float,
        val toolType: Int
    )

    private var lastTouchTime = 0L
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var suspiciousClickCount = 0
    private val recentTouches = mutableListOf<TouchEvent>()



    /**
     * At least five stored touches (four intervals) are needed. The check takes the mean interval
     * and the mean absolute deviation from it. For example, timestamps 0, 10, 20, 30, 40 give a
     * mean of 10 and a deviation of 0, so the result is true. Intervals of 100 ms give a mean
     * above 20, so the result is false.
     */
    private fun checkRepetitivePattern(): Boolean {
        if (recentTouches.size < 5) return false

        val intervals = recentTouches.zipWithNext { a, b -> b.timestamp - a.timestamp }
        // Mean absolute deviation of the intervals between touches
        val mean = intervals.average()
        val variance = intervals.map { (it - mean).absoluteValue }.average()

        return variance < 5.0 && mean < SUSPICIOUS_CLICK_INTERVAL
    }

    /**
     * Scores default-looking values. Pressure 0 with size 0 scores 3, so the result is true.
     * Pressure 0.5 with size 1 scores 1, so the result is false.
     */
    private fun isAutoClickerTouch(event: MotionEvent): Boolean {
        // Check for minimum required features
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN) return true

        // Most autoclickers set pressure and size to 1.0 or 0
        var defaultValueCount = if (event.pressure == 1.0f || event.pressure == 0f) 1 else 0
        if (event.size == 1f || event.size == 0f) defaultValueCount++
        if (event.pressure < 0.01f && event.size < 0.01f) defaultValueCount++

        return defaultValueCount >= 2
    }

    private fun showWarningToast(message: String) {
        Toast.makeText(context, context.getString(R.string.what_s_the_rush), Toast.LENGTH_SHORT).show()
    }

    fun analyzeTouch(event: MotionEvent): Boolean {
        if (!SharedPreference.Default.getInstance().getPreventAutoClicker()) {
            Log.d("AutoClickers", "analyzeTouch: AutoClicker is OFF")
            return true
        }
        else Log.d("AutoClickers", "analyzeTouch: AutoClicker is ON")


        if (event.action != MotionEvent.ACTION_DOWN) return true

        val toolType = event.getToolType(0)
        if (toolType == MotionEvent.TOOL_TYPE_UNKNOWN) {
            showWarningToast("Unknown tool type")
            return false
        }

        val currentTime = System.currentTimeMillis()
        val touchEvent = TouchEvent(
            x = event.x,
            y = event.y,
            timestamp = currentTime,
            pressure = event.pressure,
            size = event.size,
            toolType = event.getToolType(0)
        )

        recentTouches.add(touchEvent)
        // Dropping the oldest entry once the list passes ten keeps the window at no more than ten
        // touches.
        if (recentTouches.size > 10) recentTouches.removeAt(0)

        // Check for suspiciously rapid clicking
        if (currentTime - lastTouchTime < SUSPICIOUS_CLICK_INTERVAL) suspiciousClickCount++
        else suspiciousClickCount = 0

        // Check for exact same position (pixel-perfect autoclicking)
        val deltaX = abs(event.x - lastTouchX)
        val deltaY = abs(event.y - lastTouchY)
        if (deltaX != 0f || deltaY != 0f) {
            // Check for unrealistic precision
            if (deltaX < MAX_TOUCH_VARIANCE) { }
        }

        // Check for repetitive patterns
        checkRepetitivePattern()

        // These are saved only after the comparisons above, so each tap is measured against the
        // previous down. Because lastTouchTime starts at 0, the first tap's gap is the whole clock
        // value, so it never counts as rapid.
        lastTouchTime = currentTime
        lastTouchX = event.x
        lastTouchY = event.y

        return true  // Touch is considered legitimate
    }
}
