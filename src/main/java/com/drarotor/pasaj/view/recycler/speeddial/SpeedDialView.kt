/*
 * Speed dial widget: a recycler view whose main button expands or collapses a column of smaller
 * buttons built from icon and title arrays. Init reads these values from XML attributes, filling
 * preview values in edit mode, then builds a SpeedDialAdapter with this view as its listener.
 * Clicking position 0 picks a layout animation and toggles expansion; any other click goes to the
 * ClickListener as an array index. The adapter is dropped on detach and rebuilt on attach from the
 * stored properties.
 */
package com.drarotor.pasaj.view.recycler.speeddial

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.isVertical
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView

class SpeedDialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SingleTouchRecyclerView(context, attrs, defStyleAttr), SpeedDialAdapter.Listener {
    /**
     * The setters store the value and forward it to the adapter if one exists. During init the
     * adapter is still null, so values are only stored and later passed to the constructor.
     */
    var buttonIcon: Int = 0
        set(value) {
            field = value
            speedDialAdapter?.buttonIcon = value
        }
    var buttonTitle: String? = null
        set(value) {
            field = value
            speedDialAdapter?.buttonTitle = value
        }
    var icons: IntArray = intArrayOf()
        set(value) {
            field = value
            speedDialAdapter?.icons = value
        }
    var titles: Array<String> = arrayOf()
        set(value) {
            field = value
            speedDialAdapter?.titles = value
        }
    var speedDialAdapter: SpeedDialAdapter? = null
    private var clickListener: ClickListener? = null

    /**
     * The show animation is used when expanding and the hide animation when collapsing.
     */
    private val SHOW_LAYOUT_ANIMATION = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_speed_dial_show)
    private val HIDE_LAYOUT_ANIMATION = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_speed_dial_hide)

    override fun getImageRequestManager(): RequestManager = Glide.with(this)

    init {
        val offset = resources.getDimensionPixelSize(R.dimen.grid_item_offset)
        setPadding(offset, offset, offset, offset)

        itemOffset = offset
        // Sets the item offset to zero on edges where isVertical is true and keeps it on the rest.
        offsetDecoration.setOffsetListener { _, edge, it -> if (edge.isVertical) 0 else it }

        // Lets the buttons draw into the padding.
        clipToPadding = false
        itemAnimator = object : DefaultItemAnimator() {
            override fun animateMove(holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
                Logger.log(SpeedDialView::class, "Move: $holder at ${holder?.adapterPosition}")
                // The main button never animates a move, so it stays in place while dial buttons
                // are added or removed around it.
                if (holder?.adapterPosition == 0) return false
                return super.animateMove(holder, fromX, fromY, toX, toY)
            }
        }.also {
            it.addDuration = resources.getInteger(R.integer.speed_dial_show_duration).toLong()
            it.removeDuration = resources.getInteger(R.integer.speed_dial_hide_duration).toLong()
        }
        layoutManager = SpeedDialLayoutManager(context)

        // Attribute indices 0 to 3 are read as button icon, button title, icon array and title
        // array. Edit mode fills in placeholders when they are missing.
        val config = context.obtainStyledAttributes(attrs, R.styleable.SpeedDialView, 0, defStyleAttr)
        buttonIcon = config.getResourceId(0, 0)
        if (buttonIcon == 0 && isInEditMode) buttonIcon = R.drawable.plus
        buttonTitle = config.getString(1)
        if (buttonTitle == null && isInEditMode) buttonTitle = "Add…"

        val iconsArray = config.getResourceId(2, 0)
        if (iconsArray != 0) {
            val iconsResourceArray = resources.obtainTypedArray(iconsArray)
            // An entry that is not a resource becomes 0. The typed array is recycled once it has
            // been copied.
            icons = IntArray(iconsResourceArray.length()) { iconsResourceArray.getResourceId(it, 0) }
            iconsResourceArray.recycle()
        } else if (isInEditMode) {
            icons = intArrayOf(R.drawable.create_post_mini, R.drawable.create_story_mini)
        }

        val titlesArray = config.getResourceId(3, 0)
        if (titlesArray != 0) {
            titles = resources.getStringArray(titlesArray)
        } else if (isInEditMode) {
            titles = arrayOf("Post", "Story")
        }
        config.recycle()

        val adapter = SpeedDialAdapter(this, isInEditMode, buttonIcon, buttonTitle, icons, titles)
        // In edit mode the adapter starts expanded, so a preview shows every button.
        if (isInEditMode) adapter.isExpanded = true
        speedDialAdapter = adapter
        setAdapter(adapter)
    }

    override fun onButtonClicked(position: Int) {
        speedDialAdapter?.run {
            if (position == 0) {
                // The animation is chosen before toggling: an expanded dial gets the hide
                // animation.
                layoutAnimation = if (isExpanded) HIDE_LAYOUT_ANIMATION else SHOW_LAYOUT_ANIMATION
                isExpanded = !isExpanded
            } else {
                // Dial buttons are reported by array index rather than adapter position.
                clickListener?.onClicked(getIndex(position))
            }
        }
    }

    /**
     * Wraps the lambda in a ClickListener and replaces any listener already set.
     */
    inline fun onClick(crossinline listener: (position: Int) -> Unit) {
        setOnClickListener(object : ClickListener {
            override fun onClicked(position: Int) {
                listener(position)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Builds an adapter again only if a detach has cleared it.
        if (speedDialAdapter == null) {
            val adapter = SpeedDialAdapter(this, isInEditMode, buttonIcon, buttonTitle, icons, titles)
            if (isInEditMode) adapter.isExpanded = true
            speedDialAdapter = adapter
            setAdapter(adapter)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapter is dropped on detach; a reattached view builds a new one from the current
        // properties in onAttachedToWindow.
        adapter = null
        speedDialAdapter = null
    }

    /**
     * Passing null removes the listener, and dial button clicks are then ignored.
     */
    fun setOnClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    interface ClickListener {
        fun onClicked(position: Int)
    }
}
