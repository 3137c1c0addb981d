package com.drarotor.pasaj.games.bingo.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * A player's bingo card in small beside their avatar: one square per cell, filled where the cell
 * is marked, so the other players' progress can be followed at a glance.
 */
class BingoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var marks: List<Boolean> = emptyList()
    private val markedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x40FFFFFF }

    /**
     * Shows the given marks, row by row, on a square grid (25 marks make the 5 by 5 card).
     */
    fun updateSelectedValues(values: List<Boolean>) {
        marks = ArrayList(values)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (marks.isEmpty()) return
        val columns = ceil(sqrt(marks.size.toDouble())).toInt()
        val rows = ceil(marks.size / columns.toDouble()).toInt()
        val cellWidth = width.toFloat() / columns
        val cellHeight = height.toFloat() / rows
        // A gap of a tenth of a cell keeps neighbouring cells apart.
        val gap = minOf(cellWidth, cellHeight) / 10f
        marks.forEachIndexed { index, marked ->
            val left = (index % columns) * cellWidth
            val top = (index / columns) * cellHeight
            canvas.drawRect(left + gap, top + gap, left + cellWidth - gap, top + cellHeight - gap, if (marked) markedPaint else emptyPaint)
        }
    }
}
