package com.drarotor.pasaj.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference

/*
 * The extension properties of Extension.kt in the accessor form (x.getFoo(), x.setFoo(value))
 * that the screens call them in.
 */

fun TextView.setTextRes(value: Int) { textRes = value }
fun <T> T.getWeak(): WeakReference<T> = weak
fun ImageView.setDrawableRes(value: Int?) { drawableRes = value }
fun View.getInflater(): LayoutInflater = inflater
fun Context.getInflater(): LayoutInflater = inflater
fun <T> Collection<T>?.getSize(): Int = size
fun TextView.setTextColorRes(value: Int) { textColorRes = value }
fun ViewBinding.getContext(): Context = context
fun TextView.setTextStrOrRes(value: Any?) { textStrOrRes = value }
fun View.setBackgroundTintRes(value: Int) { backgroundTintRes = value }
fun MaterialButton.setBackgroundTintRes(value: Int) { backgroundTintRes = value }
fun View.setBackgroundTint(value: Int) { backgroundTint = value }
fun MaterialButton.setBackgroundTint(value: Int) { backgroundTint = value }
fun MaterialButton.setIconRes(value: Int) { iconRes = value }
fun TextView.setDrawableStartRes(value: Int?) { drawableStartRes = value }
fun TextView.setTextColor(value: Int) { textColor = value }
fun TextView.setDrawableTint(value: Int) { drawableTint = value }
fun ImageView.setDrawableTint(value: Int) { drawableTint = value }
fun View.setBackgroundRes(value: Int) { backgroundRes = value }
fun TextView.setDrawableTintRes(value: Int) { drawableTintRes = value }
fun ImageView.setDrawableTintRes(value: Int) { drawableTintRes = value }
fun RecyclerView.LayoutManager?.getFirstVisiblePosition(): Int = firstVisiblePosition
fun RecyclerView.LayoutManager?.getLastVisiblePosition(): Int = lastVisiblePosition
fun MaterialButton.setStrokeRes(value: Int) { strokeRes = value }
fun MaterialButton.setStroke(value: Int) { stroke = value }
fun View.setTopPadding(value: Int) { topPadding = value }
fun MaterialButton.setRipple(value: Int) { ripple = value }
fun View.setElevationRes(value: Int) { elevationRes = value }
fun View.setScale(value: Float) { scale = value }
fun TextView.setDrawableEndRes(value: Int?) { drawableEndRes = value }
fun SwitchCompat.setTrackRes(value: Int) { trackRes = value }
fun View.setElevationDp(value: Float) { elevationDp = value }
fun ImageView.setDrawableObj(value: Drawable?) { drawableObj = value }
fun MaterialButton.setStrokeListRes(value: Int) { strokeListRes = value }
fun MaterialButton.setRippleRes(value: Int) { rippleRes = value }
fun View.setElevationCompat(value: Int) { elevationCompat = value }
fun ImageView.setDrawableTintStateList(value: ColorStateList?) { drawableTintStateList = value }
fun CardView.setCardBackgroundColorRes(value: Int) { cardBackgroundColorRes = value }
fun CardView.setCardBackgroundColorInt(value: Int) { cardBackgroundColorInt = value }
fun View.setBottomPadding(value: Int) { bottomPadding = value }
fun TextView.setBold(value: Boolean) { isBold = value }
fun MaterialButton.setBackgroundTintListRes(value: Int) { backgroundTintListRes = value }
fun View.setBackgroundColor(value: Int) { backgroundColor = value }
fun RecyclerView.LayoutManager?.getLastCompletelyVisiblePosition(): Int = lastCompletelyVisiblePosition
fun Context.getColorAccentRes(): Int = colorAccentRes
fun Context.getColorAccent(): Int = colorAccent
fun View.setTooltipRes(value: Int) { tooltipRes = value }
fun SwitchCompat.setThumbRes(value: Int) { thumbRes = value }
fun TextView.setTextSizeRes(value: Int) { textSizeRes = value }
fun View.setNestedScrollingEnabled(value: Boolean) { nestedScrollingEnabled = value }
fun ViewGroup.MarginLayoutParams.setMargin(value: Int) { margin = value }
fun MaterialButton.setIconTintColor(value: Int) { iconTintColor = value }
fun TextView.setHintRes(value: Int) { hintRes = value }
fun TextView.setDrawableStart(value: Drawable?) { drawableStart = value }
fun TextView.setDrawableEnd(value: Drawable?) { drawableEnd = value }
fun EditText.getTextStr(): String? = textStr
fun RecyclerView.LayoutManager?.getFirstCompletelyVisiblePosition(): Int = firstCompletelyVisiblePosition
fun FragmentManager.getCurrentNavigationFragment(): Fragment? = currentNavigationFragment
fun Context.getColorOnAccentRes(): Int = colorOnAccentRes
fun View?.setVisible(value: Boolean) = setVisible(this, value)
