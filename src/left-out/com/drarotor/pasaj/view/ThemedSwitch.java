/*
 * A switch whose track, thumb and padding are set once at construction, whose background drawable
 * is rebuilt from a ClubProperties each time one is supplied, and whose measured size comes only
 * from two dimension resources.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.ColorUtils;
import com.drarotor.pasaj.util.ThemeDrawables;

public class ThemedSwitch extends SwitchCompat
{
    /**
     * Initialised here so that updateBackground, called from init during construction, already has
     * a provider before setCustomThemeProvider is ever called.
     */
    private ClubProperties mCustomThemeProvider = new ClubProperties();

    public ThemedSwitch(@NonNull Context context)
    {
        super(context);
        init(context);
    }

    public ThemedSwitch(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        setTrackResource(2131100289);
        setThumbResource(2131231993);
        updateBackground();

        // The 2 dp padding is converted to pixels for the device density and applied equally on
        // all four sides.
        int paddingValue = ColorUtils.dpToPx(context, 2.0F);
        setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
    }

    private void updateBackground()
    {
        setBackground(ThemeDrawables.getThemedDrawable(getContext(), 2131231989, mCustomThemeProvider));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's specs are ignored: both sides are forced EXACTLY to the resource sizes,
        // truncated to int.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) getResources().getDimension(2131165639), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) getResources().getDimension(2131165638), MeasureSpec.EXACTLY));
    }

    /**
     * The new provider replaces the old one, and the background is rebuilt at once.
     */
    public void setCustomThemeProvider(ClubProperties provider)
    {
        mCustomThemeProvider = provider;
        updateBackground();
    }
}
