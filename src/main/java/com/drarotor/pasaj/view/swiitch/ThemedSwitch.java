/*
 * Renders a fixed-size switch with a transparent track, a custom thumb and an accent-tinted
 * background built from a ClubProperties theme provider. Both constructors give it a default
 * provider before init runs. setCustomThemeProvider swaps the provider and rebuilds the
 * background, and onMeasure sizes the view from dimension resources whatever the parent asks.
 */
package com.drarotor.pasaj.view.swiitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.AccentDrawables;
import com.drarotor.pasaj.util.Config;

public class ThemedSwitch extends SwitchCompat {

    private ClubProperties mCustomThemeProvider;

    public ThemedSwitch(@NonNull Context context) {
        super(context);
        // Assigned before init because init calls updateBackground, which reads this field.
        mCustomThemeProvider = new ClubProperties();
        init(context);
    }

    public ThemedSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCustomThemeProvider = new ClubProperties();
        init(context);
    }

    private void init(Context context) {
        this.setTrackResource(R.color.transparent);
        this.setThumbResource(R.drawable.switch_thumb);
        updateBackground();
        int padding = Config.convertDpToPx(context, 2);
        setPadding(padding, padding, padding, padding);
    }

    private void updateBackground() {
        // Rebuilt whenever the provider changes, so a theme change shows without recreating the
        // view.
        setBackground(AccentDrawables.get(getContext(), R.drawable.switch_background, mCustomThemeProvider));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are EXACTLY and come from resources, so the parent's width and height
        // constraints never change the measured size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.switch_width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.switch_height), MeasureSpec.EXACTLY)
        );
    }

    public void setCustomThemeProvider(ClubProperties customThemeProvider) {
        this.mCustomThemeProvider = customThemeProvider;
        updateBackground();
    }
}
