package com.drarotor.pasaj.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.drarotor.pasaj.R

/**
 * A text view that scales and rotates around a point given as a share of its size
 * (ptv_pivotX, ptv_pivotY: 0 is the left/top edge, 1 the right/bottom edge, 0.5 the centre).
 */
class PivotedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val pivotXShare: Float
    private val pivotYShare: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PivotedTextView, defStyleAttr, 0)
        pivotXShare = a.getFloat(R.styleable.PivotedTextView_ptv_pivotX, .5f)
        pivotYShare = a.getFloat(R.styleable.PivotedTextView_ptv_pivotY, .5f)
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pivotX = w * pivotXShare
        pivotY = h * pivotYShare
    }
}
