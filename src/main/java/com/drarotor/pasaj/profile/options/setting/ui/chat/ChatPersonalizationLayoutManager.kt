/*
 * Grid layout manager with separate column counts for color and picture cells; the fragment's
 * provider overwrites these defaults using the width.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat

import android.content.Context
import com.drarotor.pasaj.util.CustomSpanGridLayoutManager

class ChatPersonalizationLayoutManager(context: Context) :
    CustomSpanGridLayoutManager(context) {
    var colorsSpanCount = 5
    var picturesSpanCount = 3
}
