/*
 * Material button for speed dial items. It reports no animation while it sits at adapter position
 * 0, so animations assigned to it, such as layout animations, have no effect on the main button.
 */
package com.drarotor.pasaj.view.recycler.speeddial

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

class SpeedDialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MaterialButton(context, attrs, defStyleAttr) {
    override fun getAnimation() = layoutParams.let { if (it is RecyclerView.LayoutParams && it.absoluteAdapterPosition == 0) null else super.getAnimation() }
}
