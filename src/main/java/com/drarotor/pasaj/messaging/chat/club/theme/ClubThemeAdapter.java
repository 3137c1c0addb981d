/*
 * Drives a fixed nine-row settings list for editing a club's color theme. The rows are a preview,
 * four titles, three color sliders (background, primary and accent) and one row of asset styles.
 * Each row's kind comes only from its position, and every holder colors itself from the ClubInfo
 * kept in mDataProvider. A slider pick is worked back to a base color and sent up through
 * Listener.onColorSelected, and a style tap goes through onAssetStyleSelected. After the caller
 * applies a change, updateTheme refreshes the preview, the titles and the style row, while
 * resetAdapter swaps in new data and rebinds every row.
 */
package com.drarotor.pasaj.messaging.chat.club.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.devs.vectorchildfinder.c_2;
import com.devs.vectorchildfinder.f;
import com.github.naz013.colorslider.ColorSlider;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ThemeManager;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Every holder built in onCreateViewHolder receives the same listener that was given to the
 * constructor.
 */
public class ClubThemeAdapter extends BaseRecyclerAdapter<ClubThemeAdapter.Listener, BaseViewHolder<?>>
{
    private static final int VIEW_TYPE_DESCRIPTION = 0;
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_COLOR = 2;
    /**
     * Package-visible, unlike the other view types, so other classes in this package can compare a
     * row's type against it.
     */
    static final int VIEW_TYPE_STYLE = 3;

    /**
     * Indexed by the color index from getColorIndex: 0 is background, 1 is primary and 2 is
     * accent. bindView blends each gradient entry toward the app's current color by this ratio,
     * and onColorChanged passes the same ratio back when working out the chosen color. With
     * blendARGB(current, base, 0.07f), a channel at 255 in the current color and 0 in the base
     * gives 255 * 0.93 = 237.15, cast down to 237. The ratio 1f makes the blend return the base
     * color unchanged.
     */
    private static final float[] COLOR_BLENDING_RATIOS = {
            0.07f, // Background
            0.15f, // Primary
            1f // Accent
    };

    /**
     * The club whose theme is being edited. Every bind reads it, and only the constructor and
     * resetAdapter assign it.
     */
    private ClubInfo mDataProvider;

    public ClubThemeAdapter(Listener listener, ClubInfo dataProvider)
    {
        super(listener);
        mDataProvider = dataProvider;
    }

    /**
     * Returns the static array itself rather than a copy, so any write to it changes the blending
     * used by every slider.
     */
    public static float[] getColorBlendingRatios()
    {
        return COLOR_BLENDING_RATIOS;
    }

    @Override
    public int getItemCount()
    {
        // Description, then a title before each of the three color sliders and before the asset styles
        return 9;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Worked mapping: 0 is the description; 1, 3, 5 and 7 are titles; 2, 4 and 6 are sliders;
        // 8 is the only even position left, so it falls through to the style row. No position
        // above 8 is asked for, because the count is 9.
        if (position == 0)
            return VIEW_TYPE_DESCRIPTION;

        if (position % 2 == 1) // The items #1, #3, #5, #7: Titles
            return VIEW_TYPE_TITLE;
        if (position != 8 && position % 2 == 0) // The items #2, #4, #6: Color Sliders
            return VIEW_TYPE_COLOR;
        return VIEW_TYPE_STYLE; // The item #8: Asset styles
    }

    public void resetAdapter(ClubInfo dataProvider)
    {
        // A full data-set change is needed here, because every row reads the club data when it
        // binds.
        mDataProvider = dataProvider;
        notifyDataSetChanged();
    }

    public void updateTheme()
    {
        // Positions 0, 1, 3, 5 and 7 are the description and the titles. The slider rows 2, 4 and
        // 6 are not notified, so their gradients stay as they are until those rows are bound
        // again.
        notifyItemPartiallyChanged(0);
        notifyItemPartiallyChanged(1);
        notifyItemPartiallyChanged(3);
        notifyItemPartiallyChanged(5);
        notifyItemPartiallyChanged(7);
        // Row 8 is sent the UPDATE_THEME payload, which the payload overload of onBindViewHolder
        // below turns into AssetStylesViewHolder.updateTheme instead of a full rebind.
        notifyItemPartiallyChanged(8, AssetStylesViewHolder.UPDATE_THEME);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        if (holder.getItemViewType() == VIEW_TYPE_DESCRIPTION)
        {
            ((DescriptionViewHolder)holder).bindView(mDataProvider);
        }
        else if (holder.getItemViewType() == VIEW_TYPE_TITLE)
        {
            TitleViewHolder titleHolder = (TitleViewHolder)holder;
            Context context = titleHolder.getContext();
            // Turns a title position into an index in the titles array: 1 gives 0, 3 gives 1, 5
            // gives 2 and 7 gives 3. The array therefore needs at least four entries.
            int titleIdIndex = (position - 1) / 2;
            String title = context.getResources().getStringArray(R.array.club_theme_titles)[titleIdIndex];
            titleHolder.bindView(mDataProvider, title);
        }
        else if (holder.getItemViewType() == VIEW_TYPE_COLOR)
        {
            // getColorIndex is private to the nested class, but Java lets the enclosing class call
            // it. It depends on the holder's current adapter position: position 4 gives type 5,
            // which gives index 1.
            ColorSliderViewHolder colorHolder = (ColorSliderViewHolder)holder;
            TypedArray colors = colorHolder.getContext().getResources().obtainTypedArray(R.array.club_theme_colors);
            // getResourceId returns R.array.club_theme_backgrounds as its default when the entry
            // at that index has no resource id.
            colorHolder.bindView(colors.getResourceId(colorHolder.getColorIndex(), R.array.club_theme_backgrounds), mDataProvider);
            // Only the int resource id is kept, so the TypedArray can be recycled at once.
            colors.recycle();
        }
        else
        {
            AssetStylesViewHolder assetStylesHolder = (AssetStylesViewHolder)holder;
            TypedArray strings = assetStylesHolder.getContext().getResources().obtainTypedArray(R.array.club_theme_assets);
            // This TypedArray is handed to the nested styles adapter as it is and is not recycled
            // here.
            assetStylesHolder.bindView(strings, mDataProvider);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Each view type gets its own layout. Any type other than the first three produces the
        // asset styles holder.
        if (viewType == VIEW_TYPE_DESCRIPTION)
            return new DescriptionViewHolder(n1_2.inflate(parent, R.layout.club_theme_description_item, parent, false), listener);
        if (viewType == VIEW_TYPE_TITLE)
            return new TitleViewHolder(n1_2.inflate(parent, R.layout.club_theme_title_item, parent, false), listener);
        if (viewType == VIEW_TYPE_COLOR)
            return new ColorSliderViewHolder(n1_2.inflate(parent, R.layout.club_theme_color_slider_item, parent, false), listener);
        return new AssetStylesViewHolder(n1_2.inflate(parent, R.layout.club_theme_recycler_item, parent, false), listener);
    }

    @Override
    public boolean onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position, @NonNull String payload, Object... payloads)
    {
        // Only the style row with the UPDATE_THEME payload is handled here, and it returns true.
        // Every other holder or payload returns false.
        if (holder instanceof AssetStylesViewHolder && payload.equals(AssetStylesViewHolder.UPDATE_THEME))
        {
            AssetStylesViewHolder assetStylesHolder = (AssetStylesViewHolder)holder;
            assetStylesHolder.updateTheme();
            return true;
        }

        return false;
    }

    public interface Listener extends BaseRecyclerAdapterListener
    {
        /**
         * key is the color type byte from getColorType (4, 5 or 6), and color is the value worked
         * back from the slider in onColorChanged.
         */
        void onColorSelected(byte key, int color);

        /**
         * AssetStylesViewHolder forwards both style methods to this listener for its nested
         * adapter.
         */
        int getSelectedAssetStyle();
        void onAssetStyleSelected(int style);
    }

    /**
     * Draws a preview of a chat in both dark and light modes on one hero vector image. Each named
     * part of the image is colored from the club's colors, resolved once for each forced theme.
     */
    public static class DescriptionViewHolder extends BaseViewHolder<Listener>
    {
        private ImageView mHeroImage;
        private TextView mDescriptionText;

        /**
         * Made once in the constructor, so that getThemeColor can resolve the light and dark
         * variant of each club color whatever theme the app is using.
         */
        private final Context mLightContext;
        private final Context mDarkContext;

        /**
         * Every part field is final and is looked up only once per holder in the constructor.
         * bindView only reassigns members on these objects.
         */
        private final f mDarkBackground;
        private final f mDarkToolbar;
        private final f mOptionButtonDot1, mOptionButtonDot2, mOptionButtonDot3;
        private final f mJoinRequestsButtonWave1, mJoinRequestsButtonWave2, mJoinRequestsButtonWave3, mJoinRequestsButtonWave4, mJoinRequestsButtonHand;
        private final f mDarkToolbarSeparator, mDarkToolbarTitle, mDarkToolbarSubtitle;
        private final f mDarkMessageEdit, mMic1, mMic2, mAttachment, mDarkMessageEditSeparator, mDarkMessageEditText;
        private final f mDarkInboundBubble1, mDarkInboundBubble2, mDarkInboundText1, mDarkInboundText2, mDarkInboundText3, mDarkInboundText4;
        private final f mDarkOutboundBubble1, mDarkOutboundText1, mDarkOutboundText2, mDarkOutboundText3;
        private final f mMessageStatus, mOutboundDate;

        private final f mLightBackground;
        private final f mLightMessageEdit;
        private final f mLightToolbar;
        private final f mBackButton;
        private final f mClubAvatarBackground, mClubAvatarBorder, mClubAvatarStar;
        private final f mLightToolbarSeparator, mLightToolbarTitle, mLightToolbarSubtitle;
        private final f mStickerButton1, mStickerButton2, mStickerButton3, mStickerButton4;
        private final f mLightMessageEditSeparator, mLightMessageEditText;
        private final f mLightInboundBubble1, mLightInboundBubble2, mLightInboundText1, mLightInboundText2, mLightInboundText3, mLightInboundText4;
        private final f mInboundDate1, mInboundDate2;
        private final f mLightOutboundBubble, mLightOutboundText1, mLightOutboundText2, mLightOutboundText3;

        public DescriptionViewHolder(View view, Listener listener)
        {
            super(view, listener);

            mHeroImage = view.findViewById(R.id.hero);
            mDescriptionText = view.findViewById(R.id.description);

            // 1: light theme, 2: dark theme
            mLightContext = ThemeManager.updateResources(getContext(), 1);
            mDarkContext = ThemeManager.updateResources(getContext(), 2);

            // Built once from the club_theme_hero drawable and mHeroImage. Every part field below
            // comes from a call on it keyed by a string, so each string must stay in step with the
            // drawable.
            final c_2 dispatcher = new c_2(getContext(), R.drawable.club_theme_hero, mHeroImage);

            mDarkBackground = dispatcher.a("dark_background");
            mDarkToolbar = dispatcher.a("dark_toolbar");
            mOptionButtonDot1 = dispatcher.a("option_button_dot_1");
            mOptionButtonDot2 = dispatcher.a("option_button_dot_2");
            mOptionButtonDot3 = dispatcher.a("option_button_dot_3");

            mJoinRequestsButtonWave1 = dispatcher.a("join_requests_button_wave_1");
            mJoinRequestsButtonWave2 = dispatcher.a("join_requests_button_wave_2");
            mJoinRequestsButtonWave3 = dispatcher.a("join_requests_button_wave_3");
            mJoinRequestsButtonWave4 = dispatcher.a("join_requests_button_wave_4");
            mJoinRequestsButtonHand = dispatcher.a("join_requests_button_hand");

            mDarkToolbarSeparator = dispatcher.a("dark_toolbar_separator");
            mDarkToolbarTitle = dispatcher.a("dark_toolbar_title");
            mDarkToolbarSubtitle = dispatcher.a("dark_toolbar_subtitle");

            mDarkMessageEdit = dispatcher.a("dark_message_edit");
            mMic1 = dispatcher.a("mic_1");
            mMic2 = dispatcher.a("mic_2");
            mAttachment = dispatcher.a("attachment");
            mDarkMessageEditSeparator = dispatcher.a("dark_message_edit_separator");
            mDarkMessageEditText = dispatcher.a("dark_message_edit_text");

            mDarkInboundBubble1 = dispatcher.a("dark_inbound_bubble_1");
            mDarkInboundBubble2 = dispatcher.a("dark_inbound_bubble_2");
            mDarkInboundText1 = dispatcher.a("dark_inbound_text_1");
            mDarkInboundText2 = dispatcher.a("dark_inbound_text_2");
            mDarkInboundText3 = dispatcher.a("dark_inbound_text_3");
            mDarkInboundText4 = dispatcher.a("dark_inbound_text_4");

            mDarkOutboundBubble1 = dispatcher.a("dark_outbound_bubble_1");
            mDarkOutboundText1 = dispatcher.a("dark_outbound_text_1");
            mDarkOutboundText2 = dispatcher.a("dark_outbound_text_2");
            mDarkOutboundText3 = dispatcher.a("dark_outbound_text_3");
            mMessageStatus = dispatcher.a("message_status");
            mOutboundDate = dispatcher.a("outbound_date");

            mLightBackground = dispatcher.a("light_background");
            mLightMessageEdit = dispatcher.a("light_message_edit");
            mLightToolbar = dispatcher.a("light_toolbar");
            mBackButton = dispatcher.a("back_button");

            mClubAvatarBackground = dispatcher.a("club_avatar_background");
            mClubAvatarBorder = dispatcher.a("club_avatar_border");
            mClubAvatarStar = dispatcher.a("club_avatar_star");

            mLightToolbarSeparator = dispatcher.a("light_toolbar_separator");
            mLightToolbarTitle = dispatcher.a("light_toolbar_title");
            mLightToolbarSubtitle = dispatcher.a("light_toolbar_subtitle");

            mStickerButton1 = dispatcher.a("sticker_button_1");
            mStickerButton2 = dispatcher.a("sticker_button_2");
            mStickerButton3 = dispatcher.a("sticker_button_3");
            mStickerButton4 = dispatcher.a("sticker_button_4");
            mLightMessageEditSeparator = dispatcher.a("light_message_edit_separator");
            mLightMessageEditText = dispatcher.a("light_message_edit_text");

            mLightInboundBubble1 = dispatcher.a("light_inbound_bubble_1");
            mLightInboundBubble2 = dispatcher.a("light_inbound_bubble_2");
            mLightInboundText1 = dispatcher.a("light_inbound_text_1");
            mLightInboundText2 = dispatcher.a("light_inbound_text_2");
            mLightInboundText3 = dispatcher.a("light_inbound_text_3");
            mLightInboundText4 = dispatcher.a("light_inbound_text_4");
            mInboundDate1 = dispatcher.a("inbound_date_1");
            mInboundDate2 = dispatcher.a("inbound_date_2");

            mLightOutboundBubble = dispatcher.a("light_outbound_bubble");
            mLightOutboundText1 = dispatcher.a("light_outbound_text_1");
            mLightOutboundText2 = dispatcher.a("light_outbound_text_2");
            mLightOutboundText3 = dispatcher.a("light_outbound_text_3");
        }

        public void bindView(ClubInfo dataProvider)
        {
            super.bindView();

            //<editor-fold desc="Calculating the data">
            // Directly from color picker (4: background, 5: primary, 6: accent)
            final int lightBackground = dataProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, mLightContext);
            // Each color is resolved twice, with the light and the dark context, so that each half
            // of the preview shows its own theme variant.
            final int darkBackground = dataProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, mDarkContext);
            final int lightPrimary = dataProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, mLightContext);
            final int darkPrimary = dataProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, mDarkContext);
            final int statusColor = dataProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()); // Stays the same

            // On the primary color
            final int lightPrimaryTextAndStatus = Config.getContrastColor(lightPrimary);
            final int darkPrimaryTextAndStatus = Config.getContrastColor(darkPrimary);
            ColorUtils.blendARGB(lightPrimary, Config.getContrastColor(lightPrimary), 0.12f);
            ColorUtils.blendARGB(darkPrimary, Config.getContrastColor(darkPrimary), 0.12f);
            // Blends 12% of the contrast color into the light primary. Only the club avatar border
            // uses it.
            final int lightPrimarySeparator = ColorUtils.blendARGB(lightPrimary, Config.getContrastColor(lightPrimary), 0.12f);
            ColorUtils.blendARGB(darkPrimary, Config.getContrastColor(darkPrimary), 0.3f);
            // A 0.5 ratio gives the midpoint. If a primary channel is 0 and its contrast channel
            // is 255, the result is 127.5, cast down to 127.
            final int lightSubtitle = ColorUtils.blendARGB(lightPrimary, Config.getContrastColor(lightPrimary), 0.5f);
            final int darkSubtitle = ColorUtils.blendARGB(darkPrimary, Config.getContrastColor(darkPrimary), 0.5f);
            // The 0.1 ratio stays closest to the primary. It feeds the toolbar and message edit
            // separators of each half.
            final int lightSeparator = ColorUtils.blendARGB(lightPrimary, Config.getContrastColor(lightPrimary), 0.1f);
            final int darkSeparator = ColorUtils.blendARGB(darkPrimary, Config.getContrastColor(darkPrimary), 0.1f);

            // On the background color
            final int lightBackgroundBubbleIn = ConversationAdapter.getInboundBubbleOpaqueColor(mLightContext, dataProvider);
            final int darkBackgroundBubbleIn = ConversationAdapter.getInboundBubbleOpaqueColor(mDarkContext, dataProvider);
            final int lightBackgroundBubbleOut = ConversationAdapter.getOutboundBubbleOpaqueColor(mLightContext, dataProvider);
            final int darkBackgroundBubbleOut = ConversationAdapter.getOutboundBubbleOpaqueColor(mDarkContext, dataProvider);
            final int lightBackgroundTextIn = ConversationAdapter.getInboundTextColor(mLightContext, dataProvider);
            final int darkBackgroundTextIn = ConversationAdapter.getInboundTextColor(mDarkContext, dataProvider);
            final int lightBackgroundTextOut = ConversationAdapter.getOutboundTextColor(mLightContext, dataProvider);
            final int darkBackgroundTextOut = ConversationAdapter.getOutboundTextColor(mDarkContext, dataProvider);
            final int lightBackgroundTime = ConversationAdapter.getMessageTimeColor(mLightContext, dataProvider, true);
            final int darkBackgroundTime = ConversationAdapter.getMessageTimeColor(mDarkContext, dataProvider, false);

            // Adjusting the data
            mDarkBackground.e = darkBackground;
            // Separator parts and the avatar border take their color through member c. Every other
            // part takes it through e.
            mDarkToolbar.e = darkPrimary;

            mOptionButtonDot1.e = darkPrimaryTextAndStatus;
            mOptionButtonDot2.e = darkPrimaryTextAndStatus;
            mOptionButtonDot3.e = darkPrimaryTextAndStatus;
            mJoinRequestsButtonWave1.e = darkPrimaryTextAndStatus;
            mJoinRequestsButtonWave2.e = darkPrimaryTextAndStatus;
            mJoinRequestsButtonWave3.e = darkPrimaryTextAndStatus;
            mJoinRequestsButtonWave4.e = darkPrimaryTextAndStatus;
            mJoinRequestsButtonHand.e = darkPrimaryTextAndStatus;
            mDarkToolbarSeparator.c = darkSeparator;
            mDarkToolbarTitle.e = darkPrimaryTextAndStatus;
            mDarkToolbarSubtitle.e = darkSubtitle;

            mDarkMessageEdit.e = darkPrimary;
            mMic1.e = darkPrimaryTextAndStatus;
            mMic2.e = darkPrimaryTextAndStatus;
            mAttachment.e = darkPrimaryTextAndStatus;
            mDarkMessageEditSeparator.c = darkSeparator;
            mDarkMessageEditText.e= darkPrimaryTextAndStatus;

            mDarkInboundBubble1.e = darkBackgroundBubbleIn;
            mDarkInboundBubble2.e = darkBackgroundBubbleIn;
            mDarkInboundText1.e = darkBackgroundTextIn;
            mDarkInboundText2.e = darkBackgroundTextIn;
            mDarkInboundText3.e = darkBackgroundTextIn;
            mDarkInboundText4.e = darkBackgroundTextIn;

            mDarkOutboundBubble1.e = darkBackgroundBubbleOut;
            mDarkOutboundText1.e = darkBackgroundTextOut;
            mDarkOutboundText2.e = darkBackgroundTextOut;
            mDarkOutboundText3.e = darkBackgroundTextOut;
            // The single accent value resolved with the current context is used here, in the dark
            // half.
            mMessageStatus.e = statusColor;
            mOutboundDate.e = darkBackgroundTime;

            mLightBackground.e = lightBackground;
            mLightMessageEdit.e = lightPrimary;
            mLightToolbar.e = lightPrimary;
            mBackButton.e = lightPrimaryTextAndStatus;
            mClubAvatarBackground.e = lightPrimary;
            mClubAvatarBorder.c = lightPrimarySeparator;
            mClubAvatarStar.e = lightPrimary;
            mLightToolbarSeparator.c = lightSeparator;
            mLightToolbarTitle.e = lightPrimaryTextAndStatus;
            mLightToolbarSubtitle.e = lightSubtitle;
            mStickerButton1.e = lightPrimaryTextAndStatus;
            mStickerButton2.e = lightPrimaryTextAndStatus;
            mStickerButton3.e = lightPrimaryTextAndStatus;
            mStickerButton4.e = lightPrimaryTextAndStatus;
            mLightMessageEditSeparator.c = lightSeparator;
            mLightMessageEditText.e= lightPrimaryTextAndStatus;

            mLightInboundBubble1.e = lightBackgroundBubbleIn;
            mLightInboundBubble2.e = lightBackgroundBubbleIn;
            mLightInboundText1.e = lightBackgroundTextIn;
            mLightInboundText2.e = lightBackgroundTextIn;
            mLightInboundText3.e = lightBackgroundTextIn;
            mLightInboundText4.e = lightBackgroundTextIn;
            mInboundDate1.e = lightBackgroundTime;
            mInboundDate2.e = lightBackgroundTime;

            mLightOutboundBubble.e = lightBackgroundBubbleOut;
            mLightOutboundText1.e = lightBackgroundTextOut;
            mLightOutboundText2.e = lightBackgroundTextOut;
            mLightOutboundText3.e = lightBackgroundTextOut;

            // Draw the changes
            mHeroImage.invalidate();
            //</editor-fold>

            //<editor-fold desc="Adjusting the description">
            final int currentBackground = dataProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext());
            final int descriptionColor = ColorUtils.blendARGB(currentBackground, Config.getContrastColor(currentBackground), 0.5f);
            mDescriptionText.setTextColor(descriptionColor);
            //</editor-fold>
        }
    }

    /**
     * Shows one title from club_theme_titles in a color chosen to contrast with the club
     * background.
     */
    public static class TitleViewHolder extends BaseViewHolder<Listener>
    {
        private final TextView mTitleText;

        public TitleViewHolder(View view, Listener listener)
        {
            super(view, listener);

            mTitleText = view.findViewById(R.id.title_text);
        }

        public void bindView(ClubInfo dataProvider, String title)
        {
            super.bindView();

            mTitleText.setText(title);

            // The background is resolved with the holder's own context, so it follows the active
            // app theme.
            final int backgroundContrast = Config.getSurfaceContrastColor(dataProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()));
            mTitleText.setTextColor(backgroundContrast);
        }
    }

    /**
     * One of the three color slider rows. Which color it edits depends only on its current adapter
     * position, so a recycled holder moved to another slider row switches colors on its own.
     */
    public static class ColorSliderViewHolder extends BaseViewHolder<Listener> implements ColorSlider.a_2
    {
        /**
         * In right-to-left layouts the first selection is the last of these steps, index 399.
         */
        private static final int COLOR_SLIDER_GRADIENT_STEPS = 400;

        private final ColorSlider mColorSlider;

        /**
         * Turns the color type into an index for COLOR_BLENDING_RATIOS, the three-element current
         * color arrays and club_theme_colors. Type 5 gives 1, type 6 gives 2 and any other type
         * gives 0.
         */
        private int getColorIndex()
        {
            switch (getColorType())
            {
                case 5: // Primary
                    return 1;
                case 6: // Accent
                    return 2;
                default: // Background
                    return 0;
            }
        }

        private byte getColorType()
        {
            // Worked from the position on each call rather than stored: 4 gives 5, 6 gives 6, and
            // 2 or any other position gives 4. That includes -1, the value getAdapterPosition
            // returns while the holder has no position.
            switch (getAdapterPosition())
            {
                case 4:
                    return 5; // Primary
                case 6:
                    return 6; // Accent
                default:
                    return 4; // Background
            }
        }

        /**
         * Set once per holder instance. After that, a rebind does not reset the selection to the
         * start, and only the matching loop in bindView can move it.
         */
        private boolean mHasSetInitialSelectionPosition = false;
        public ColorSliderViewHolder(View view, Listener listener)
        {
            super(view, listener);

            mColorSlider = view.findViewById(R.id.color_slider);
            mColorSlider.setLockMode(false);
            // Registers this holder, so slider changes arrive in onColorChanged.
            mColorSlider.setListener(this);
        }

        public void bindView(@ArrayRes int resId, ClubInfo dataProvider)
        {
            super.bindView();

            final int colorIndex = getColorIndex();
            // resId points to the int array chosen in the adapter's onBindViewHolder. Every one of
            // its colors is blended to make one slider entry.
            final int[] gradientColors = getContext().getResources().getIntArray(resId);

            int currentBackground = Config.getColor(getContext(), R.color.colorBackground);
            int currentPrimary = Config.getColor(getContext(), R.color.colorPrimary);
            int currentAccent = Config.getAccentColor(getContext());

            // The order must match COLOR_BLENDING_RATIOS and getColorIndex: background, primary,
            // accent.
            final int[] currentColors = new int[] {currentBackground, currentPrimary, currentAccent};
            final int[] blendedGradientColors = new int[gradientColors.length];
            int i = 0;
            for (int baseColorIntensity : gradientColors)
            {
                // Mirrors the gradient in right-to-left layouts. For 400 entries, i = 0 is written
                // to 399 and i = 399 is written to 0.
                int currentPos = Config.isRtl() ? gradientColors.length - i - 1 : i;
                // The current app color comes first, so the ratio is the share of the base color.
                // For a background slider that share is 0.07, and the entry stays close to the
                // current background.
                blendedGradientColors[currentPos] = ColorUtils.blendARGB(currentColors[colorIndex],
                        baseColorIntensity,
                        getColorBlendingRatios()[colorIndex]);

                i++;
            }

            mColorSlider.c(blendedGradientColors);

            // Only the first bind sets the start selection: 0, or the last step in right-to-left
            // layouts.
            if (!mHasSetInitialSelectionPosition)
            {
                mHasSetInitialSelectionPosition = true;
                mColorSlider.setSelection(Config.isRtl() ? COLOR_SLIDER_GRADIENT_STEPS - 1 : 0);
            }

            // The variable is reused to hold the club's stored color of this slider's type, not
            // just the background. NO_COLOR falls back to the app's current color at the same
            // index.
            currentBackground = dataProvider.getThemeColor(getColorType(), getContext());
            currentBackground = currentBackground == ClubProperties.NO_COLOR ? currentColors[colorIndex] : currentBackground;

            // Select the slider item holding the current color, if there is one
            for (int index = 0; index < mColorSlider.a.length; index++)
            {
                if (mColorSlider.a[index] == currentBackground)
                {
                    mColorSlider.f = index;
                    mColorSlider.invalidate();
                    return;
                }
            }
        }

        @Override
        public void onColorChanged(int pos, int color)
        {
            // Rebuilds the same three current colors that bindView blended against, in the same
            // order, so the index and ratio match the ones used to build the slider.
            final int colorIndex = getColorIndex();
            final int[] gradientColors = new int[] {
                    Config.getColor(getContext(), R.color.colorBackground),
                    Config.getColor(getContext(), R.color.colorPrimary),
                    Config.getAccentColor(getContext()),
            };

            // Calls Config.reverseBlendedARGB with the current color and ratio that bindView
            // blended with.
            int calculatedColor = Config.reverseBlendedARGB(color, gradientColors[colorIndex], getColorBlendingRatios()[colorIndex]);
            // This name is used only in the log line. The listener gets the raw type byte.
            String colorName = getColorType() == 5 ? "primary" : (getColorType() == 6 ? "accent" : "background");
            Logger.log(ClubThemeAdapter.class, "Selected " + colorName + " color: " + Config.convertRGBColorToString(calculatedColor));
            listener.onColorSelected(getColorType(), calculatedColor);
        }
    }

    /**
     * Hosts a nested list of asset styles backed by ClubThemeAssetStylesAdapter. It acts as that
     * adapter's listener and passes selection queries and choices on to the outer listener.
     */
    public static class AssetStylesViewHolder extends BaseViewHolder<Listener> implements ClubThemeAssetStylesAdapter.Listener
    {
        /**
         * The payload key that updateTheme in the outer adapter sends to row 8, compared with
         * equals in the payload overload of onBindViewHolder.
         */
        public static final String UPDATE_THEME = "updateTheme";

        private final SingleTouchRecyclerView mRecyclerView;
        private final ClubThemeAssetStylesAdapter mAdapter;

        public AssetStylesViewHolder(View view, Listener listener)
        {
            super(view, listener);

            mRecyclerView = view.findViewById(R.id.recycler_view);
            mAdapter = new ClubThemeAssetStylesAdapter(this);
            mRecyclerView.setAdapter(mAdapter);
        }

        /**
         * Runs on the UPDATE_THEME payload. It runs the base bind again and refreshes the nested
         * items without handing the nested adapter new asset names or club data.
         */
        private void updateTheme()
        {
            super.bindView();
            mAdapter.updateItems();
        }

        public void bindView(TypedArray assetNames, ClubInfo dataProvider)
        {
            super.bindView();
            // A full bind replaces the nested adapter's asset names and club data.
            mAdapter.resetAdapter(assetNames, dataProvider);
        }

        @Override
        public int getSelectedAssetStyle()
        {
            return listener.getSelectedAssetStyle();
        }

        @Override
        public void onAssetStyleClicked(int selectedStyle)
        {
            // The old selection is read before onAssetStyleSelected, because the selection may
            // change through that call. Both the old and the new item are then refreshed.
            int oldSelectedStyle = mAdapter.getSelectedAsset();
            listener.onAssetStyleSelected(selectedStyle);

            mAdapter.updateAsset(oldSelectedStyle);
            mAdapter.updateAsset(selectedStyle);
        }

        @Override
        public void onRestoreInstanceState(@NonNull Bundle state)
        {
            super.onRestoreInstanceState(state);
            if (state != null)
                mRecyclerView.getLayoutManager().onRestoreInstanceState(state.getParcelable("ClubsInProfileRecyclerState"));
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle state)
        {
            super.onSaveInstanceState(state);
            // The key string must stay identical in both methods, or the nested list's state is
            // not found on restore.
            state.putParcelable("ClubsInProfileRecyclerState", mRecyclerView.getLayoutManager().onSaveInstanceState());
        }
    }
}
