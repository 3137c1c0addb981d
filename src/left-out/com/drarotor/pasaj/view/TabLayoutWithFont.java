package com.drarotor.pasaj.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.FontManager;

/**
 * A tab layout which apply a custom typeface to its items.
 */

public class TabLayoutWithFont extends TabLayout
{
    private Typeface typeface;


    /**
     * A tab layout which apply a custom typeface to its items.
     */
    public TabLayoutWithFont(final Context context)
    {
        super(context);
        loadTypeface(context);
    }


    /**
     * A tab layout which apply a custom typeface to its items.
     */
    public TabLayoutWithFont(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadTypeface(context);
    }


    /**
     * A tab layout which apply a custom typeface to its items.
     */
    public TabLayoutWithFont(final Context context, AttributeSet attrs, final int style)
    {
        super(context, attrs, style);
        loadTypeface(context);
    }


    /**
     * The typeface is only loaded here and not applied; tab text keeps its default font until
     * applyFontToTabs runs.
     */
    private void loadTypeface(Context context) {
        typeface = FontManager.getInstance().getTabTypeface(context);
    }


    /**
     * Applies custom font to all tabs item.
     */
    public void applyFontToTabs() {
        final ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        final int tabsCount = tabStrip.getChildCount();

        // for each tab set typeface
        for (int tabIndex = 0; tabIndex < tabsCount; tabIndex++)
        {
            final ViewGroup tab = (ViewGroup) tabStrip.getChildAt(tabIndex);
            final int tabChildCount = tab.getChildCount();

            // for each child views of the tab item
            for (int tabChildIndex = 0; tabChildIndex < tabChildCount; tabChildIndex++)
            {
                // apply font to text views
                final View tabChild = tab.getChildAt(tabChildIndex);
                // Only direct TextView children are restyled, so nested text views keep their own
                // font. The size is given in pixels because getDimension already returns pixels.
                if (tabChild instanceof TextView)
                {
                    ((TextView) tabChild).setTypeface(typeface);
                    ((TextView) tabChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_font_size));
                }
            }
        }
    }
}
