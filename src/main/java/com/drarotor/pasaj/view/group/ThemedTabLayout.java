/*
 * A fixed, fill-width tab strip with no selection indicator. It marks the selected tab only
 * through its text: accent colour and bold for the selected tab, secondary colour and regular
 * weight for the others. The layout listens to its own selection changes. Every selection change
 * or title update walks the tab view tree and restyles each TextView it finds.
 */
package com.drarotor.pasaj.view.group;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.util.Config;

import java.util.List;

public class ThemedTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {
    public interface TabTitleProvider {
        @StringRes int getTabTitle(int tabIndex);
    }

    public ThemedTabLayout(Context context) {
        super(context);
        init(context);
    }

    public ThemedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
        setUnboundedRipple(false);
        // These are only starting colours, because every restyle sets each text view's colour
        // directly.
        setTabTextColors(Config.getColor(context, R.color.secondaryColor), Config.getAccentColor(context));
        setSelectedTabIndicatorColor(Color.TRANSPARENT);
        setSelectedTabIndicatorHeight(0);
        addOnTabSelectedListener(this);
    }

    public void invalidateTabs() {
        // The walk starts at the layout itself, with no tab known yet (-1) and no selected
        // ancestor.
        invalidateTabs(this, -1, false);
    }

    @Override
    public void onTabSelected(Tab tab) {
        invalidateTabs();
    }

    @Override
    public void onTabUnselected(Tab tab) {
        invalidateTabs();
    }

    /**
     * Reselecting changes no styling, so no restyle is needed.
     */
    @Override
    public void onTabReselected(Tab tab) {}

    public void setTabTitles(List<String> tabTitles) {
        // The loop runs over the given titles, not the tabs, so the list must not be longer than
        // the tab count or getTabAt returns null. A shorter list leaves the remaining titles
        // unchanged.
        for(int i=0; i<tabTitles.size(); i++) {
            getTabAt(i).setText(tabTitles.get(i));
        }
        invalidateTabs();
    }

    public void setTabTitles(TabTitleProvider tabTitleProvider) {
        // The provider is asked for one string resource for each existing tab.
        for(int i=0; i<getTabCount(); i++) {
            getTabAt(i).setText(tabTitleProvider.getTabTitle(i));
        }
        invalidateTabs();
    }

    /**
     * This walks the view tree recursively. When a child is the view of tab i, tabIndex becomes i
     * for that child and for later siblings. ancestorSelected tells whether an enclosing tab view
     * is selected. Text views are styled from that flag, not from their own position.
     */
    private void invalidateTabs(ViewGroup viewGroup, int tabIndex, boolean ancestorSelected) {
        for(int i=0, rawTabCount=viewGroup.getChildCount(); i<rawTabCount; i++) {
            View view = viewGroup.getChildAt(i);
            // The range check keeps getTabAt valid. Views that are not tab views keep the tabIndex
            // passed in or set by an earlier sibling.
            if(i <= getTabCount() - 1 && getTabAt(i).view == view) {
                tabIndex = i;
            }

            // This is used only for the recursion: a selected tab view passes true down to the
            // text views inside it.
            boolean isTabSelected = tabIndex != -1 && getTabAt(tabIndex).isSelected();
            if(view instanceof TextView) {
                TextView textView = (TextView) view;
                // For example, with tab 1 selected, the walk over the tab strip sets tabIndex to 1
                // at its second child. The recursion into that tab view then styles its text bold
                // in the accent colour, while other tabs get regular weight in the secondary
                // colour.
                ExtensionKt.setBold(textView, ancestorSelected);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.header_font_size));
                textView.setAllCaps(false);
                textView.setLetterSpacing(0);
                Log.e("TagTabDebug", "tabIndex: " + tabIndex + ", isTabSelected: " + isTabSelected + " textSize=" + textView.getTextSize() + " isBold=" + textView.getTypeface().getStyle());
                if(ancestorSelected)
                    textView.setTextColor(Config.getAccentColor(getContext()));
                else
                    textView.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
            }
            else if(view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // The flag can only turn true on the way down, so every text view nested under a
                // selected tab is styled as selected.
                invalidateTabs(group, tabIndex, isTabSelected || ancestorSelected);
            }
        }
    }
}
