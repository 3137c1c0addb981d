/*
 * Supplies Kotlin extension helpers for Android UI code: visibility toggles that accept nullable
 * views, write-only properties that turn color, drawable, dimension, font and string resources
 * into view setters, padding and tint shorthands, RecyclerView and Paging wiring, fragment
 * argument builders, bit-flag and range arithmetic, and search and removal helpers over
 * collections. Most resource setters resolve the id through the view's own context, convert it to
 * a color int or ColorStateList, then assign the matching int or state-list property, so each
 * resource path ends in one platform call. Most visibility helpers go through setVisible, which
 * maps true to VISIBLE and false to GONE and does nothing for a null view. Many properties exist
 * only to be assigned: their getters return 0 instead of reading the view back.
 */
package com.drarotor.pasaj.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.TooltipCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ItemOffsetDecoration
import com.drarotor.pasaj.util.TypefaceUtils
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Random generator seeded with the current time
private val timedRandom: Random = Random(System.currentTimeMillis())

/**
 * Reads the context of the binding's root view, so it is the context the layout was inflated with.
 */
inline val ViewBinding.context: Context get() = root.context
/**
 * If no primary navigation fragment is set yet, pending transactions are executed and the lookup
 * is retried once, so a primary fragment committed but not yet applied is still found.
 */
inline val FragmentManager.currentNavigationFragment: Fragment? get() = ((primaryNavigationFragment ?: run {
    executePendingTransactions()
    primaryNavigationFragment
}))?.childFragmentManager?.run {
    // Runs pending child transactions so a fragment that was just committed shows up in the list.
    // firstOrNull() gives null when the child manager has no fragments yet.
    executePendingTransactions()
    fragments
}?.firstOrNull()

/**
 * Delegates to AudioManagerCompat and returns its AudioManager focus result code unchanged.
 */
fun AudioManager.abandonAudioFocusRequestCompat(audioFocusRequestCompat: AudioFocusRequestCompat): Int =
    AudioManagerCompat.abandonAudioFocusRequest(this, audioFocusRequestCompat)

fun AudioManager.requestAudioFocusCompat(audioFocusRequestCompat: AudioFocusRequestCompat): Int =
    AudioManagerCompat.requestAudioFocus(this, audioFocusRequestCompat)

/**
 * On a true condition the block runs before the view is shown, so content is set while it is still
 * hidden; false or null makes it GONE and skips the block.
 */
@JvmOverloads
inline fun <V : View> V?.showIf(condition: Boolean?, block: V.() -> Unit = { }): V? {
    if (condition == true) {
        this?.block()
        this.show()
    } else this.hide()
    return this
}

/**
 * The block decides visibility only when condition is true; with a null view the block is skipped
 * and setVisible ignores the view, so nothing happens.
 */
inline fun <V : View> V?.showIfPredicate(condition: Boolean? = true, block: V.() -> Boolean = { true }): V? {
    if (condition == true) setVisible(this, this?.block() ?: true)
    else this.hide()
    return this
}

/**
 * A non-null value is passed to the block and the view is shown; a null value makes the view GONE
 * without calling the block.
 */
inline fun <V : View, T> V?.updateUpon(t: T?, nonNullBlock: V.(T) -> Unit = { }): V? {
    if (t != null) {
        this?.nonNullBlock(t)
        this.show()
    } else this.hide()
    return this
}

/**
 * For a non-null value the predicate decides between VISIBLE and GONE; a null value hides the view
 * without calling the predicate.
 */
inline fun <V : View, T> V?.updateUponPredicate(t: T?, predicate: V.(T) -> Boolean): V? {
    if (t != null) setVisible(this, this?.predicate(t) ?: false)
    else this.hide()
    return this
}

/**
 * Same as updateUpon, except a null value leaves the view INVISIBLE, so it keeps its space in the
 * layout.
 */
inline fun <V : View, T> V?.updateInvisibilityUpon(t: T?, nonNullBlock: V.(T) -> Unit): V? {
    if (t != null) {
        this?.nonNullBlock(t)
        this.show()
    } else this?.visibility = View.INVISIBLE
    return this
}

/**
 * The predicate is only called for a non-null value; both a null value and a false predicate give
 * INVISIBLE.
 */
inline fun <V : View, T> V?.updateInvisibilityUponPredicate(t: T?, predicate: V.(T) -> Boolean): V? {
    if (this != null) visibility = if (t != null && predicate(t)) View.VISIBLE else View.INVISIBLE
    return this
}

// Expects the excluded values in ascending order
fun IntRange.randomWithExclusion(vararg excludes: Int): Int {
    // Draws from a range shortened by the number of exclusions, then shifts the pick past each
    // excluded value at or below it. Example: 0..5 excluding 1 and 3 draws from 0..3; a draw of 2
    // becomes 3 after passing 1, then 4 after passing 3, so the possible results are 0, 2, 4 and
    // 5.
    var random = IntRange(first, last - excludes.size).randomViaTime()
    for (exclude in excludes) {
        // Because excludes are sorted ascending, once one exceeds the shifted value no later one
        // can affect it.
        if (exclude > random) break
        random++
    }
    return random
}

/**
 * Replaces a zero result from Config.mod by mod itself; for example, if Config.mod gives 0 for 10
 * and 5, the result is 5.
 */
fun Int.nonZeroMod(mod: Int): Int {
    val modulo = Config.mod(this, mod)
    return if (modulo == 0) mod else modulo
}

/**
 * Subtracts the non-zero remainder, so with the same 10 and 5 the result is 5 rather than 10.
 */
fun Int.minusMod(mod: Int): Int = this - nonZeroMod(mod)

/**
 * Both range pickers share the single time-seeded generator declared at the top.
 */
fun IntRange.randomViaTime(): Int = random(timedRandom)

fun LongRange.randomViaTime(): Long = random(timedRandom)

/**
 * Uses the null-safe size below, so a null collection has no valid index.
 */
fun <T> Collection<T>?.hasIndex(index: Int): Boolean = index >= 0 && index < size
val <T> Collection<T>?.size: Int get() = this?.size ?: 0
val CharSequence?.length: Int get() = this?.length ?: 0

val View.inflater: LayoutInflater get() = context.inflater
val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)

/**
 * The log tag is the simple name of the static type T at the call site, not of the runtime class.
 */
inline fun <reified T> T.log(message: String) {
    Log.i(T::class.java.simpleName, message)
}

inline fun <reified T> T.dLog(message: String) {
    Log.d(T::class.java.simpleName, message)
}

inline fun <V : View> V?.showAnd(block: V.() -> Unit = { }): V? {
    this?.block()
    this.show()
    return this
}

inline fun <V : View> V?.hideAnd(block: V.() -> Unit = { }): V? {
    this?.block()
    this.hide()
    return this
}

/**
 * runCatching catches any Throwable thrown by transform, so every failure, not only a bad cast,
 * yields null.
 */
inline fun <T, reified R> T.castOrNull(transform: T.() -> R): R? = runCatching(transform).getOrNull()

/**
 * This overload takes alpha as a percentage: 50 becomes 0.5f before calling Config.getARGBColor.
 */
fun Int.withAlpha(alpha: Int) = Config.getARGBColor(this, alpha / 100f)
@ColorInt fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int = Config.getARGBColor(this, alpha)
@ColorInt fun @receiver:ColorInt Int.contrast(): Int = Config.getContrastColor(this)
@ColorInt fun @receiver:ColorInt Int.homogeneous(): Int = Config.getHomogeneousColor(this)

fun Int.dp(): Int = toFloat().dp()
fun Float.dp(): Int = Config.convertDpToPx(this)
fun Int.dp(context: Context?): Int = toFloat().dp(context)
fun Float.dp(context: Context?): Int = Config.convertDpToPx(context, this)
fun Int.fdp(context: Context?): Float = toFloat().fdp(context)
fun Float.fdp(context: Context?): Float = Config.convertDpToActualPx(context, this)

fun Uri?.exists(): Boolean = Config.exists(this)

val ItemOffsetDecoration.OffsetListener.Edge.isStart get() = this == ItemOffsetDecoration.OffsetListener.Edge.START
val ItemOffsetDecoration.OffsetListener.Edge.isTop get() = this == ItemOffsetDecoration.OffsetListener.Edge.TOP
val ItemOffsetDecoration.OffsetListener.Edge.isEnd get() = this == ItemOffsetDecoration.OffsetListener.Edge.END
val ItemOffsetDecoration.OffsetListener.Edge.isBottom get() = this == ItemOffsetDecoration.OffsetListener.Edge.BOTTOM
/**
 * START and END count as horizontal edges, TOP and BOTTOM as vertical.
 */
val ItemOffsetDecoration.OffsetListener.Edge.isHorizontal get() = isStart || isEnd
val ItemOffsetDecoration.OffsetListener.Edge.isVertical get() = isTop || isBottom

/**
 * Defaults to the application context, so a themed color resolves against the app theme unless a
 * context is passed.
 */
@ColorInt fun Int.toColorInt(context: Context? = MainApplication.getAppContext()): Int = Config.getColor(context, this)
fun Int.toStateList(): ColorStateList = ColorStateList.valueOf(this)
fun @receiver:ColorRes Int.toStateList(context: Context = MainApplication.getAppContext()): ColorStateList? =
    ContextCompat.getColorStateList(context, this)
fun String?.toLocalized(locale: Locale = Locale.getDefault()): String? = Config.localizeString(this, locale)

@JvmOverloads
fun Int.separateBy3Digits(locale: Locale = Locale.getDefault()): String =
    Config.separateCurrencyByThreeDigits(locale, this)

fun Long.separateBy3Digits(locale: Locale = Locale.getDefault()): String =
    Config.separateCurrencyByThreeDigits(locale, this)

/**
 * These helpers treat null as a third state: isNullOrTrue and isNullOrFalse are both true for
 * null.
 */
fun Boolean?.isFalse() = this == false
fun Boolean?.isTrue() = this == true
fun Boolean?.isNullOrFalse() = this == null || isFalse()
fun Boolean?.isNullOrTrue() = this == null || isTrue()
/**
 * Besides null and empty input, the four-character text "null" also counts as empty here.
 */
fun CharSequence?.isNullOrEmpty() = this == null || length == 0 || this == "null"
fun CharSequence?.isNotNullOrEmpty() = !isNullOrEmpty()

val isInForeground: Boolean get() = MainApplication.isAppInForeground()

/**
 * Uses equality, not identity; with no arguments the result is false.
 */
fun <T> T.isOneOf(vararg others: T) = others.any { this == it }

/**
 * The Int variants return resolved color values, the Res variants return the attribute value as a
 * resource id, matching their annotations.
 */
@get:ColorInt val Context.colorAccent: Int get() = Config.getAccentColor(this)
@get:ColorRes val Context.colorAccentRes: Int get() = Config.getAttrValue(this, R.attr.colorAccent)
@get:ColorInt val Context.colorOnAccent: Int get() = Config.getAttrColor(this, R.attr.colorOnAccent)
@get:ColorRes val Context.colorOnAccentRes: Int get() = Config.getAttrValue(this, R.attr.colorOnAccent)
@get:ColorInt val Context.colorOnAccent50Percent: Int get() = Config.getAttrColor(this, R.attr.colorOnAccent50Percent)
@get:ColorRes val Context.colorOnAccent50PercentRes: Int get() = Config.getAttrValue(this, R.attr.colorOnAccent50Percent)

/**
 * Write-only property: reading always gives 0, assigning calls setBackgroundResource.
 */
@get:DrawableRes
var View.backgroundRes: Int
    get() = 0
    set(value) = setBackgroundResource(value)

@get:ColorInt
var View.backgroundColor: Int
    get() = 0
    set(value) = setBackgroundColor(value)

var View.backgroundTint: Int
    get() = 0
    set(@ColorInt value) = ViewCompat.setBackgroundTintList(this, value.toStateList())

/**
 * Resolves the color resource with the view's context, then applies it as a single-color tint list
 * through backgroundTint.
 */
var View.backgroundTintRes: Int
    get() = 0
    set(@ColorRes value) {
        backgroundTint = value.toColorInt(context)
    }

var MaterialButton.backgroundTint: Int
    get() = 0
    set(@ColorInt value) {
        backgroundTintList = value.toStateList()
    }

var MaterialButton.backgroundTintRes: Int
    get() = 0
    set(@ColorRes value) {
        backgroundTint = value.toColorInt(context)
    }

/**
 * Unlike backgroundTintRes, this keeps the resource's full ColorStateList, so pressed or disabled
 * colors from a selector survive.
 */
var MaterialButton.backgroundTintListRes: Int
    get() = 0
    set(@ColorRes value) {
        backgroundTintList = value.toStateList(context)
    }

/**
 * Each padding setter replaces one side and passes the current values of the other three back
 * unchanged.
 */
var View.leftPadding: Int
    get() = paddingLeft
    set(@Px value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(@Px value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(@Px value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(@Px value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

/**
 * The start and end setters use relative padding, so they follow the layout direction; top and
 * bottom are carried over as they are.
 */
var View.startPadding: Int
    get() = paddingStart
    set(@Px value) = setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)

var View.endPadding: Int
    get() = paddingEnd
    set(@Px value) = setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)

/**
 * The getter truncates the float elevation, so 2.7 reads back as 2.
 */
var View.elevationCompat: Int
    get() = elevationFloatCompat.toInt()
    set(value) {
        elevationFloatCompat = value.toFloat()
    }

var View.elevationRes: Int
    get() = 0
    set(@DimenRes res) {
        // getDimension returns the resource value in pixels without rounding.
        elevation = context.resources.getDimension(res)
    }

inline var View.tooltipRes: Int
    inline get() = 0
    inline set(@StringRes res) {
        // A resource id of 0 clears the tooltip instead of looking up a string.
        tooltip = if (res == 0) null else context.resources.getString(res)
    }

inline var View.tooltip: CharSequence?
    inline get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tooltipText else null
    inline set(text) {
        TooltipCompat.setTooltipText(this, text)
    }

inline var View.elevationFloatCompat: Float
    inline get() = ViewCompat.getElevation(this)
    inline set(value) {
        ViewCompat.setElevation(this, value)
    }

inline var View.elevationDp: Float
    inline get() = 0f
    inline set(value) {
        elevation = Config.convertDpToPx(context, value).toFloat()
    }

var View.nestedScrollingEnabled: Boolean
    get() = ViewCompat.isNestedScrollingEnabled(this)
    set(value) = ViewCompat.setNestedScrollingEnabled(this, value)

/**
 * The getter reports the larger axis, so scaleX 1 and scaleY 1.5 read as 1.5; the setter makes
 * both equal.
 */
var View.scale: Float
    get() = max(scaleX, scaleY)
    set(value) {
        scaleX = value
        scaleY = value
    }

/**
 * Reads only marginStart but writes all four margins at once.
 */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = marginStart
    set(@Px value) = setMargins(value, value, value, value)

var CardView.cardBackgroundColorInt: Int
    get() = 0
    set(@ColorInt value) = setCardBackgroundColor(value)

/**
 * Resolves the color resource with the card's context before passing the color int to
 * setCardBackgroundColor.
 */
var CardView.cardBackgroundColorRes: Int
    get() = 0
    set(@ColorRes value) {
        cardBackgroundColorInt = value.toColorInt(context)
    }

/**
 * Indexes 0 to 3 of compoundDrawablesRelative are start, top, end and bottom; each setter reads
 * the other three back so only one side changes, and intrinsic bounds are applied.
 */
var TextView.drawableStart: Drawable?
    get() = compoundDrawablesRelative[0]
    set(value) = setCompoundDrawablesRelativeWithIntrinsicBounds(value, drawableTop, drawableEnd, drawableBottom)

var TextView.drawableTop: Drawable?
    get() = compoundDrawablesRelative[1]
    set(value) = setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, value, drawableEnd, drawableBottom)

var TextView.drawableEnd: Drawable?
    get() = compoundDrawablesRelative[2]
    set(value) = setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, value, drawableBottom)

var TextView.drawableBottom: Drawable?
    get() = compoundDrawablesRelative[3]
    set(value) = setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, value)

/**
 * A null or 0 resource id clears that side instead of loading a drawable.
 */
var TextView.drawableStartRes: Int?
    get() = 0
    set(value) { drawableStart = value?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) } }

var TextView.drawableTopRes: Int?
    get() = 0
    set(value) { drawableTop = value?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) } }

var TextView.drawableEndRes: Int?
    get() = 0
    set(value) { drawableEnd = value?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) } }

var TextView.drawableBottomRes: Int?
    get() = 0
    set(value) { drawableBottom = value?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) } }

/**
 * The getter returns the tint list's default color, or 0 when no tint is set.
 */
var TextView.drawableTint: Int
    get() = TextViewCompat.getCompoundDrawableTintList(this)?.defaultColor ?: 0
    set(@ColorInt value) = TextViewCompat.setCompoundDrawableTintList(this, value.toStateList())

var TextView.drawableTintRes: Int
    get() = 0
    set(@ColorRes value) {
        drawableTint = value.toColorInt(context)
    }

var ImageView.drawableObj: Drawable?
    get() = drawable
    set(value) = setImageDrawable(value)

/**
 * A null id is passed on as 0.
 */
var ImageView.drawableRes: Int?
    get() = 0
    set(@DrawableRes value) = setImageResource(value ?: 0)

var ImageView.drawableTintStateList: ColorStateList?
    get() = ImageViewCompat.getImageTintList(this)
    set(value) = ImageViewCompat.setImageTintList(this, value)

var ImageView.drawableTint: Int
    get() = drawableTintStateList?.defaultColor ?: 0
    set(@ColorInt value) {
        drawableTintStateList = value.toStateList()
    }

var ImageView.drawableTintRes: Int
    get() = 0
    set(@ColorRes value) {
        drawableTint = value.toColorInt(context)
    }

/**
 * Loads the typeface through TypefaceUtils using the view's context.
 */
var TextView.fontRes: Int
    get() = 0
    set(@FontRes value) {
        typeface = TypefaceUtils.getTypeface(context, value)
    }

/**
 * The getter checks the current typeface style for BOLD or BOLD_ITALIC; the setter switches
 * between two fixed font resources, using the medium one for true.
 */
var TextView.isBold: Boolean
    get() = typeface.style.isOneOf(Typeface.BOLD, Typeface.BOLD_ITALIC)
    set(value) {
        fontRes = if (value) R.font.iran_sans_mobile_medium else R.font.iran_sans_mobile_family
    }

var TextView.hintColor: Int
    get() = 0
    set(@ColorInt value) = setHintTextColor(value)

var TextView.hintColorRes: Int
    get() = 0
    set(@ColorRes value) {
        hintColor = value.toColorInt(context)
    }

var TextView.hintRes: Int
    get() = 0
    set(@StringRes value) {
        // An id of 0 clears the hint instead of looking up a string.
        if (value == 0) hint = null else setHint(value)
    }

var TextView.textColor: Int
    get() = 0
    set(@ColorInt value) = setTextColor(value)

var TextView.textColorRes: Int
    get() = 0
    set(@ColorRes value) {
        textColor = value.toColorInt(context)
    }

var TextView.textRes: Int
    get() = 0
    set(@StringRes value) {
        // An id of 0 clears the text instead of looking up a string.
        if (value == 0) text = null else setText(value)
    }

/**
 * The getter converts the pixel size back through Config; the setter interprets the value in dip
 * units.
 */
var TextView.textSizeDp: Float
    get() = Config.convertPxToDp(textSize.toInt())
    set(@Px value) = setTextSize(TypedValue.COMPLEX_UNIT_DIP, value)

var TextView.textSizePx: Int
    get() = textSize.toInt()
    set(@Px value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())

var TextView.textSizeRes: Int
    get() = 0
    set(@DimenRes value) {
        // getDimensionPixelSize rounds the dimension to whole pixels before it is set as a pixel
        // size.
        textSizePx = context.resources.getDimensionPixelSize(value)
    }

/**
 * An Int is treated as a string resource (0 clears), a String is set directly, and any other
 * value, including null, clears the text.
 */
var TextView.textStrOrRes: Any?
    get() = 0
    set(value) {
        if (value is Int) textRes = value
        else text = value as? String
    }

var EditText.textStr: String?
    get() = text.toString()
    set(value) = setText(value)

var MaterialButton.iconRes: Int
    get() = 0
    set(@DrawableRes value) = setIconResource(value)

/**
 * The getter gives the icon tint's default color, or 0 when no tint is set.
 */
var MaterialButton.iconTintColor: Int
    get() = iconTint?.defaultColor ?: 0
    set(@ColorInt value) {
        iconTint = value.toStateList()
    }

var MaterialButton.iconTintRes: Int
    get() = 0
    set(@ColorRes value) {
        iconTintColor = value.toColorInt(context)
    }

/**
 * The plain setters wrap one color into a single-color state list; the ListRes setters load the
 * whole ColorStateList resource.
 */
var MaterialButton.ripple: Int
    get() = 0
    set(@ColorInt value) {
        rippleColor = value.toStateList()
    }

var MaterialButton.rippleListRes: Int
    get() = 0
    set(@ColorRes value) {
        rippleColor = value.toStateList(context)
    }

var MaterialButton.rippleRes: Int
    get() = 0
    set(@ColorRes value) {
        ripple = value.toColorInt(context)
    }

var MaterialButton.stroke: Int
    get() = 0
    set(@ColorInt value) {
        strokeColor = value.toStateList()
    }

var MaterialButton.strokeListRes: Int
    get() = 0
    set(@ColorRes value) {
        strokeColor = value.toStateList(context)
    }

var MaterialButton.strokeRes: Int
    get() = 0
    set(@ColorRes value) {
        stroke = value.toColorInt(context)
    }

var SwitchCompat.thumbRes: Int
    get() = 0
    set(@DrawableRes value) = setThumbResource(value)

var SwitchCompat.trackRes: Int
    get() = 0
    set(@DrawableRes value) = setTrackResource(value)

/**
 * Only LinearLayoutManager and its subclasses are queried; any other manager, or none, gives -1,
 * the same value RecyclerView uses for no position.
 */
val RecyclerView.LayoutManager?.firstVisiblePosition: Int
    get() = (this as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1

val RecyclerView.LayoutManager?.firstCompletelyVisiblePosition: Int
    get() = (this as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1

val RecyclerView.LayoutManager?.lastVisiblePosition: Int
    get() = (this as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1

val RecyclerView.LayoutManager?.lastCompletelyVisiblePosition: Int
    get() = (this as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: -1

/**
 * Example: 3..8 has center (3 + 8) / 2f = 5.5.
 */
val ClosedRange<Int>.center: Float get() = (start + endInclusive) / 2f

/**
 * Integer ranges count both ends, so 3..7 has length 5; Double and Float ranges give the plain
 * span, so 3.0..7.0 gives 4.0.
 */
fun ClosedRange<Int>.length(): Int = endInclusive - start + 1
fun ClosedRange<Long>.length(): Long = endInclusive - start + 1L
fun ClosedRange<Double>.length(): Double = endInclusive - start
fun ClosedRange<Float>.length(): Float = endInclusive - start

/**
 * Creates a new WeakReference on each read.
 */
val <T> T.weak: WeakReference<T> get() = WeakReference(this)

fun View?.hide() = setVisible(this, false)
fun View?.show() = setVisible(this, true)

fun hide(vararg views: View) {
    for (view in views) view.hide()
}

fun show(vararg views: View) {
    for (view in views) view.show()
}

fun View.doOnGlobalLayout(action: (View) -> Unit) {
    // The listener removes itself before running the action, so the action runs only for the first
    // global layout pass after registration.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action(this@doOnGlobalLayout)
        }
    })
}

fun <T : View> T.postOnThis(block: T.() -> Unit) {
    // The block runs later through the view's message queue, with the view as receiver.
    post { block() }
}

fun RecyclerView.addScrollListener(callback: (recyclerView: RecyclerView, Int) -> Unit): RecyclerView = apply {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Only the vertical delta reaches the callback; the horizontal delta is dropped.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dY: Int) {
            callback(recyclerView, dY)
        }
    })
}

/**
 * The header follows the refresh state and the footer the append state; the concat order puts the
 * header first and the footer last around this adapter.
 */
fun <T : Any, V : RecyclerView.ViewHolder> PagingDataAdapter<T, V>.withLoadStateAdapters(header: LoadStateAdapter<*>, footer: LoadStateAdapter<*>): ConcatAdapter {
    addLoadStateListener { loadStates ->
        header.loadState = loadStates.refresh
        footer.loadState = loadStates.append
    }
    return ConcatAdapter(header, this, footer)
}

fun <T : Any, V : RecyclerView.ViewHolder, PagingAdapter : PagingDataAdapter<T, V>> PagingAdapter.setupRefreshLayout(refreshLayout: SwipeRefreshLayout): PagingAdapter = this.apply {
    // On every load-state change the layout is enabled unless a refresh is loading, and the swipe
    // listener is set again.
    addLoadStateListener { loadStates ->
        refreshLayout.isEnabled = loadStates.refresh !is LoadState.Loading
        refreshLayout.setOnRefreshListener {
            // The refresh spinner is hidden right after starting the refresh, so it does not stay
            // up while the data loads.
            refresh()
            refreshLayout.isRefreshing = false
        }
    }
}

fun GridLayoutManager.spanSizeLookup(spanSizePredicate: GridLayoutManager.(position: Int) -> Int): GridLayoutManager = apply {
    setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
        // The predicate runs for each position with the GridLayoutManager as receiver, so it can
        // read spanCount.
        override fun getSpanSize(position: Int): Int = spanSizePredicate(this@apply, position)
    })
}

fun RequestManager?.clear(vararg views: View) {
    // A null request manager skips all views; otherwise each view's request is cleared in turn.
    if (this != null) for (view in views) clear(view)
}

/**
 * Returns the block's result when condition holds, else the receiver, typed as their common
 * supertype.
 */
fun <Super, T: Super, R: Super> T.alsoIf(condition: Boolean, block: T.() -> R): Super = if (condition) block() else this

fun <E> Array<E>.applyForEach(block: E.(index: Int) -> Unit) {
    // The block receives each element as receiver together with its index.
    for (i in indices) this[i].block(i)
}

fun <T> withThese(vararg receivers: T, block: T.() -> Unit) {
    for (receiver in receivers) receiver.block()
}

/**
 * Only applies to a nullable Int; a null receiver compares as equal, so null.compareTo(5) gives 0.
 */
inline fun Int?.compareTo(other: Int) = this?.compareTo(other) ?: 0
inline fun setVisible(view: View?, value: Boolean) { view?.visibility = if (value) View.VISIBLE else View.GONE }
/**
 * Only VISIBLE counts; INVISIBLE, GONE and a null view all give false.
 */
val View?.visible: Boolean get() = this != null && visibility == View.VISIBLE
inline fun Rect.contains(point: Point) = contains(point.x, point.y)
/**
 * Float coordinates are truncated toward zero, so (2.9, 3.9) is tested as (2, 3).
 */
inline fun Rect.contains(point: PointF) = contains(point.x.toInt(), point.y.toInt())
inline fun RectF.contains(point: Point) = contains(point.x.toFloat(), point.y.toFloat())
inline fun RectF.contains(point: PointF) = contains(point.x, point.y)
/**
 * Example with 0b0101: against 0b0011, hasAnyOfFlags is true because one bit overlaps, but hasFlag
 * is false because not every bit of the flag is set.
 */
fun Byte.hasAnyOfFlags(flag: Byte) = (this and flag) > 0
fun Byte.hasFlag(flag: Byte) = (this and flag) == flag
fun Byte.withFlag(flag: Byte) = this or flag
/**
 * Clears the flag's bits by combining with its inverse, so 0b0111 minus 0b0010 gives 0b0101.
 */
fun Byte.minusFlag(flag: Byte) = this and flag.inv()
fun Int.hasAnyOfFlags(flag: Int) = (this and flag) > 0
fun Int.hasFlag(flag: Int) = (this and flag) == flag
fun Int.withFlag(flag: Int) = this or flag
fun Int.minusFlag(flag: Int) = this and flag.inv()
inline fun x(x: Int, y: Int) = Point(x, y)
inline fun x(x: Float, y: Float) = PointF(x, y)
fun View.gone() { visibility = View.GONE }
inline fun View.invisible() { visibility = View.INVISIBLE }
inline fun View.visible() { visibility = View.VISIBLE }

/**
 * Each edge is rounded to the nearest int, so 1.5 becomes 2 and 1.4 becomes 1.
 */
fun Drawable.setBounds(left: Float, top: Float, right: Float, bottom: Float) =
    setBounds(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())

fun <T> sparseArrayOf(vararg elements: T): SparseArray<T> {
    // Keys are the element positions 0 to n-1, and the capacity is set to the element count up
    // front.
    val array = SparseArray<T>(elements.size)
    elements.forEachIndexed { index, element -> array.put(index, element) }
    return array
}

/**
 * Like takeIf and takeUnless, but the predicate receives the value as its receiver instead of as a
 * parameter.
 */
inline fun <T> T.takeIfThis(predicate: T.() -> Boolean): T? = if (predicate()) this else null
inline fun <T> T.takeUnlessThis(predicate: T.() -> Boolean): T? = if (!predicate()) this else null

@Suppress("UNCHECKED_CAST")
fun <T> Collection<T>.toArrayList(): ArrayList<T> = this as? ArrayList<T> ?: ArrayList(this)

fun <T : Fragment> T.init(name: String, argsInitializer: Bundle.() -> Unit = { }): T {
    // The bundle from BaseFragment.init replaces any earlier arguments entirely, after
    // argsInitializer has filled it.
    val bundle = BaseFragment.init(name)
    bundle.argsInitializer()
    arguments = bundle
    return this
}

fun <T : Fragment> T.init(bundle: Bundle, argsInitializer: Bundle.() -> Unit = { }): T {
    // The passed bundle is changed in place and then set as the arguments, so the caller's bundle
    // gets the same entries.
    bundle.argsInitializer()
    arguments = bundle
    return this
}

fun <T : Fragment> T.put(name: String, argsInitializer: ParcelableBuilder.() -> Unit): T {
    // The arguments become whatever build() returns from a builder seeded with the
    // BaseFragment.init bundle.
    val builder = ParcelableBuilder.of(BaseFragment.init(name))
    builder.argsInitializer()
    arguments = builder.build()
    return this
}

fun <T : Fragment> T.put(bundle: Bundle, argsInitializer: ParcelableBuilder.() -> Unit): T {
    val builder = ParcelableBuilder.of(bundle)
    builder.argsInitializer()
    arguments = builder.build()
    return this
}

fun Bundle.put(objectBuilder: ParcelableBuilder.() -> Unit): Bundle {
    val builder = ParcelableBuilder.of(this)
    builder.objectBuilder()
    // Returns the bundle from build(), which need not be the receiver itself.
    return builder.build()
}

fun <T : org.json.JSONObject> T.put(objectBuilder: JSONObjectBuilder.() -> Unit): T {
    val builder = JSONObjectBuilder(this)
    builder.objectBuilder()
    // The result of build() is discarded and the receiver is returned, so only changes the builder
    // makes on the receiver reach the caller.
    builder.build()
    return this
}

/**
 * Gives null when ParcelableParser.of returns null, and Unit after the parser block has run.
 */
fun Bundle?.parse(objectParser: ParcelableParser.() -> Unit): Unit? = ParcelableParser.of(this)?.objectParser()

/**
 * Wraps the non-null bundle directly and returns the block's own result.
 */
fun <R> Bundle.parseAnd(objectParser: ParcelableParser.() -> R): R = ParcelableParser(this).objectParser()

fun <E, T : Iterable<E>, R> T.findAnd(element: E, action: T.(index: Int) -> R): R? {
    // indexOf finds the first element equal to the given one; the action receives the iterable as
    // receiver and that index.
    val index = indexOf(element)
    return if (index == -1) null else action(index)
}

fun <T> Iterable<T>.firstFromEndOrNull(predicate: (T) -> Boolean): T? {
    // reversed() first copies the elements into a list, so the search costs one full pass before
    // checking from the end.
    for (i in reversed()) if (predicate(i)) return i
    return null
}

fun <E> Iterable<E>.firstFromEndWithIndexOrNull(predicate: (E) -> Boolean): IndexedValue<E>? {
    // withIndex is applied before reversing, so the returned index is the element's position from
    // the start.
    for ((index, value) in withIndex().reversed()) if (predicate(value)) return IndexedValue(index, value)
    return null
}

fun <E> Iterable<E>.firstWithIndexOrNull(predicate: (E) -> Boolean): IndexedValue<E>? {
    for ((index, value) in withIndex()) if (predicate(value)) return IndexedValue(index, value)
    return null
}

fun <T> Iterable<T>.indexOfFirstFromEndOrNull(predicate: (T) -> Boolean): Int? {
    for ((index, value) in withIndex().reversed()) if (predicate(value)) return index
    return null
}

fun <T> Iterable<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    for ((index, value) in withIndex()) if (predicate(value)) return index
    return null
}

/**
 * Removes through the iterator, so only the first match goes; returns whether anything was
 * removed.
 */
fun <E> MutableIterable<E>.removeFirst(predicate: (E) -> Boolean): Boolean {
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.remove()
            return true
        }
    }
    return false
}

fun <E> MutableList<E>.removeFirst(predicate: (E) -> Boolean): Int {
    // Returning right after removeAt stops the loop, so the list is never iterated again after it
    // changed; the result is the removed index or -1.
    for ((index, value) in withIndex()) if (predicate(value)) {
        removeAt(index)
        return index
    }
    return -1
}

fun <E> MutableList<E>.removeFirstOrNull(predicate: (E) -> Boolean): Int? {
    for ((index, value) in withIndex()) if (predicate(value)) {
        removeAt(index)
        return index
    }
    return null
}

fun <E> MutableList<E>.removeFirstFromEnd(predicate: (E) -> Boolean): Int {
    // Searches a reversed copy of the indexed values, so removing from the list does not disturb
    // the iteration; the index is counted from the start.
    for ((index, value) in withIndex().reversed()) if (predicate(value)) {
        removeAt(index)
        return index
    }
    return -1
}

fun <E> MutableList<E>.removeFirstFromEndOrNull(predicate: (E) -> Boolean): Int? {
    for ((index, value) in withIndex().reversed()) if (predicate(value)) {
        removeAt(index)
        return index
    }
    return null
}

/**
 * With no arguments both checks return false.
 */
fun <T> hasNull(vararg values: T) = values.any { it == null }
fun <T> hasNotNull(vararg values: T) = values.any { it != null }

/**
 * Each upstream value is passed to transform, whose return value is emitted; because the block has
 * the collector as receiver it can also emit extra values before that result.
 */
inline fun <T, R> Flow<T>.transform(crossinline transform: suspend FlowCollector<R>.(T) -> R): Flow<R> = flow {
    this@transform.collect { value -> emit(transform(value)) }
}
