package com.drarotor.pasaj.component

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.util.ItemOffsetDecoration
import java.lang.ref.WeakReference

/*
 * The extension properties of Extension.kt in the static accessor form (getFoo(x)) that the screens
 * call them in.
 */

fun <T> getWeak(receiver: T): WeakReference<T> = receiver.weak
fun isInForeground(): Boolean = com.drarotor.pasaj.component.isInForeground
fun <T> getSize(receiver: Collection<T>?): Int = receiver.size
fun getContext(receiver: ViewBinding): Context = receiver.context
fun getFirstVisiblePosition(receiver: RecyclerView.LayoutManager?): Int = receiver.firstVisiblePosition
fun getLastVisiblePosition(receiver: RecyclerView.LayoutManager?): Int = receiver.lastVisiblePosition
fun isTop(receiver: ItemOffsetDecoration.OffsetListener.Edge): Boolean = receiver.isTop
fun isHorizontal(receiver: ItemOffsetDecoration.OffsetListener.Edge): Boolean = receiver.isHorizontal
fun isBottom(receiver: ItemOffsetDecoration.OffsetListener.Edge): Boolean = receiver.isBottom
fun getLastCompletelyVisiblePosition(receiver: RecyclerView.LayoutManager?): Int = receiver.lastCompletelyVisiblePosition
fun getColorAccentRes(receiver: Context): Int = receiver.colorAccentRes
fun isVertical(receiver: ItemOffsetDecoration.OffsetListener.Edge): Boolean = receiver.isVertical
fun isStart(receiver: ItemOffsetDecoration.OffsetListener.Edge): Boolean = receiver.isStart
fun isEnd(receiver: ItemOffsetDecoration.OffsetListener.Edge): Boolean = receiver.isEnd
fun getFirstCompletelyVisiblePosition(receiver: RecyclerView.LayoutManager?): Int = receiver.firstCompletelyVisiblePosition
fun getCurrentNavigationFragment(receiver: FragmentManager): Fragment? = receiver.currentNavigationFragment
fun getColorOnAccentRes(receiver: Context): Int = receiver.colorOnAccentRes
fun createPoint(x: Int, y: Int): android.graphics.Point = x(x, y)
fun separateBy3Digits(receiver: Int): String = receiver.separateBy3Digits()
fun separateBy3Digits(receiver: Long): String = receiver.separateBy3Digits()
