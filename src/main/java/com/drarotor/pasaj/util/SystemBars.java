/*
 * Holds a singleton whose static color method returns the system bar background color resource. It
 * resolves the color through Config.getColor and passes the context, possibly null, through
 * unchanged.
 */
package com.drarotor.pasaj.util;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.drarotor.pasaj.R;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemBars {
    @NotNull
    public static final SystemBars INSTANCE = new SystemBars();
    private SystemBars() {
    }

    @ColorInt
    @JvmStatic
    public static final int color(@Nullable Context context) { return Config.getColor(context, R.color.system_bar_background); }
}
