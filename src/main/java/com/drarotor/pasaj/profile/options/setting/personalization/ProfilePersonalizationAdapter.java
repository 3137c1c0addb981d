/*
 * Drives the profile personalization list. Until a name color preference arrives, the list shows
 * one full-size loading row; after that it shows three rows: a chat bubble preview, a section
 * title and a color slider. resetAdapter swaps the data and rebuilds every row. updateColor and
 * updateTheme send payloads to row 0, so only the preview recolors its author name or switches
 * between light and dark bubble colors. User choices leave through the Listener: the preview's
 * buttons report light or dark, and the slider reports the picked color.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

import android.widget.FrameLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.github.naz013.colorslider.ColorSlider;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.databinding.ProfilePersonalizationDescriptionItemBinding;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;
import com.drarotor.pasaj.model.profile.Profile;
import com.drarotor.pasaj.model.profile.UserProfile;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ControlledFloatValueAnimator;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.ThemeManager;
import com.drarotor.pasaj.util.drawable.ChatBubbleDrawable;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Locale;

public class ProfilePersonalizationAdapter extends BaseRecyclerAdapter<ProfilePersonalizationAdapter.Listener, BaseViewHolder<?>> {
    /**
     * View type ids; once data is loaded, the description, title and color rows sit at positions
     * 0, 1 and 2 in that order.
     */
    private static final int VIEW_TYPE_DESCRIPTION = 0;
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_COLOR = 2;
    private static final int VIEW_TYPE_LOADING = 3;

    /**
     * Null means the preference has not loaded yet, which turns the whole list into the single
     * loading row.
     */
    private UserNameColor mDataProvider;

    public ProfilePersonalizationAdapter(Listener listener) {
        super(listener);
    }

    @Override
    public int getItemCount() {
        return mDataProvider == null ? 1 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // This is checked first, so with no data every position (here only position 0) is the
        // loading row.
        if (mDataProvider == null) return VIEW_TYPE_LOADING;
        if (position == 0) return VIEW_TYPE_DESCRIPTION;
        if (position == 1) return VIEW_TYPE_TITLE;

        return VIEW_TYPE_COLOR;
    }

    public void resetAdapter(UserNameColor convProvider) {
        // A full refresh is needed because the row count changes between 1 and 3 when the data
        // switches between null and non-null.
        mDataProvider = convProvider;
        notifyDataSetChanged();
    }

    public void updateColor() {
        // Position 0 is the description row once data is loaded; the payload is handled by the
        // payload variant of onBindViewHolder below.
        notifyItemPartiallyChanged(0, "updateColor");
    }

    public void updateTheme() {
        // Unlike a full bind, this path reaches updateTheme with animated set to false.
        notifyItemPartiallyChanged(0, "updateTheme");
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // A loading row exists only while the data is null, so hasData is false here and the
        // spinner shows.
        if (holder.getItemViewType() == VIEW_TYPE_LOADING) {
            ((LoadingViewHolder) holder).bindView(mDataProvider != null);
        } else if (holder.getItemViewType() == VIEW_TYPE_DESCRIPTION)
            ((DescriptionViewHolder) holder).bindView(mDataProvider);
        else if (holder.getItemViewType() == VIEW_TYPE_TITLE)
            ((TitleViewHolder) holder).bindView();
        else {
            ColorSliderViewHolder colorSliderViewHolder = (ColorSliderViewHolder) holder;
            TypedArray colors = colorSliderViewHolder.getContext().getResources().obtainTypedArray(R.array.club_theme_colors);
            colorSliderViewHolder.bindView(mDataProvider);
            colors.recycle();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING)
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading_layout, parent, false), listener);

        if (viewType == VIEW_TYPE_DESCRIPTION)
            return new DescriptionViewHolder(ProfilePersonalizationDescriptionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);

        if (viewType == VIEW_TYPE_TITLE)
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.club_theme_title_item, parent, false), listener);

        // Any view type other than the three checked above falls through to the color slider row.
        return new ColorSliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.club_theme_color_slider_item, parent, false), listener);
    }

    @Override
    public boolean onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position, @NonNull String payload, Object... additions) {
        // Returns true when the payload was applied here; false, for other holders or unknown
        // payloads, tells the caller that nothing was done.
        if (holder instanceof DescriptionViewHolder) {
            // updateTheme is checked first and then updateColor; each one changes only its own
            // part of the preview.
            if (!"updateTheme".equals(payload)) {
                if (!"updateColor".equals(payload)) {
                    return false;
                }

                DescriptionViewHolder.applyNameColor((DescriptionViewHolder) holder, mDataProvider);
                return true;
            }

            DescriptionViewHolder.applyTheme((DescriptionViewHolder) holder, mDataProvider);
            return true;
        }

        return false;
    }

    /**
     * Callbacks out of the rows: a bubble theme choice, where true means dark, and a color picked
     * on the slider.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onBubbleThemeSelectionChanged(boolean isDark);
        void onColorSelected(@ColorInt int nameColor);
    }

    public static class LoadingViewHolder extends BaseViewHolder<Listener> {
        private ProgressBar mProgressBar;

        public LoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);
            // The failed-state footer in the shared layout is hidden, so only the progress bar can
            // show.
            itemView.findViewById(R.id.failed_footer_layout).setVisibility(View.GONE);

            // Match-parent size makes the single loading row fill the list instead of sitting as a
            // footer.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }

        public void bindView(boolean hasData) {
            super.bindView();
            mProgressBar.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Preview of an inbound chat bubble with the user's avatar, name, a message and a fixed time.
     * Theme changes run through mThemeAnimator, whose 0..1 value onAnimationUpdate turns into a
     * blend between the light and dark colors.
     */
    public static class DescriptionViewHolder extends BaseBindingViewHolder<ProfilePersonalizationDescriptionItemBinding, Listener> implements ControlledFloatValueAnimator.UpdateListener {
        /**
         * Field initializers run after the base constructor, so getContext() already works here;
         * these two contexts supply the light and dark colors that are blended during the
         * animation.
         */
        private final Context mLightContext = ThemeManager.updateResources(getContext(), 1);
        private final Context mDarkContext = ThemeManager.updateResources(getContext(), 2);
        /**
         * A default ClubProperties passed to every ConversationAdapter color lookup in
         * onAnimationUpdate.
         */
        private final ClubProperties mThemeProvider = new ClubProperties();
        private final ChatBubbleDrawable mBubbleDrawable;
        /**
         * Runs from 0 to 1 over 300 ms with ease-in-out timing; updateTheme calls start for dark
         * and reverse for light.
         */
        private final ControlledFloatValueAnimator mThemeAnimator = ControlledFloatValueAnimator.builder(this, 0F, 1F)
                .interpolator(new AccelerateDecelerateInterpolator())
                .duration(300)
                .build();

        public DescriptionViewHolder(ProfilePersonalizationDescriptionItemBinding binding, Listener listener) {
            super(binding, listener);

            View bubble = binding.bubble;
            // Kept in a field, rather than only set as the background, because onAnimationUpdate
            // tints it on every frame.
            mBubbleDrawable = new ChatBubbleDrawable(getContext(), true, true);
            bubble.setBackground(mBubbleDrawable);

            binding.lightButton.setOnClickListener(new PersonalizationClickListener(listener, 0));
            binding.darkButton.setOnClickListener(new PersonalizationClickListener(listener, 1));
        }

        public static void applyNameColor(DescriptionViewHolder holder, UserNameColor dataProvider) {
            holder.updateNameColor(dataProvider);
        }

        public static void applyTheme(DescriptionViewHolder holder, UserNameColor dataProvider) {
            holder.updateTheme(dataProvider, false);
        }

        @ColorInt
        private int getNameColor(UserNameColor dataProvider) {
            @ColorInt int nameColor = dataProvider.getNewColor();
            // A stored color of 0 means no color was chosen, so a color computed from the user id
            // in shared preferences is shown instead.
            return nameColor == 0 ? ConversationAdapter.getRandomColorBasedOnInt(SharedPreference.Default.getInstance().getUserSId()) : nameColor;
        }

        private boolean isDark(UserNameColor dataProvider) {
            Boolean isDark = dataProvider.isDark();
            // A null preference follows the app's current dark mode setting.
            return isDark == null ? Config.isOnDarkMode(getContext()) : isDark;
        }

        /**
         * These static entry points only report the choice to the listener; the preview itself
         * changes when updateTheme is called later.
         */
        public static void onDarkButtonClick(Listener listener, View v) {
            selectDarkBubbleTheme(listener, v);
        }

        public static void onLightButtonClick(Listener listener, View v) {
            selectLightBubbleTheme(listener, v);
        }

        private static void selectLightBubbleTheme(Listener listener, View v) {
            listener.onBubbleThemeSelectionChanged(false);
        }

        private static void selectDarkBubbleTheme(Listener listener, View v) {
            listener.onBubbleThemeSelectionChanged(true);
        }

        private void updateNameColor(UserNameColor dataProvider) {
            @ColorInt int nameColor = getNameColor(dataProvider);

            binding.author.setTextColor(nameColor);
        }

        /**
         * Called with animated true from bindView and with false from applyTheme.
         */
        private void updateTheme(UserNameColor dataProvider, boolean animated) {
            boolean isDark = isDark(dataProvider);

            if (isDark)
                mThemeAnimator.start(animated);
            else
                mThemeAnimator.reverse(animated);

            // The selected button is bold and gets colorOnBackground, and the other gets
            // secondaryColor; for example, choosing dark gives a bold dark button and a plain,
            // secondary-colored light button.
            ExtensionKt.setBold(binding.darkButton, isDark);
            ExtensionKt.setBold(binding.lightButton, !isDark);

            binding.lightButton.setTextColor(Config.getColor(getContext(), isDark ? R.color.secondaryColor : R.color.colorOnBackground));
            binding.darkButton.setTextColor(Config.getColor(getContext(), !isDark ? R.color.secondaryColor : R.color.colorOnBackground));
        }

        public void bindView(UserNameColor dataProvider) {
            super.bindView();

            // When no cached profile exists, both the picture and the name come from shared
            // preferences.
            UserProfile userProfile = Profile.getCachedInstance();

            getImageRequestManager()
                    .load(userProfile != null ? userProfile.getPictureFull() : SharedPreference.Default.getInstance().getUserPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(binding.avatar);

            // The two calls change different views, so their order does not change the result.
            updateTheme(dataProvider, true);
            updateNameColor(dataProvider);

            binding.author.setText(userProfile != null ? userProfile.getFullName() : SharedPreference.Default.getInstance().getUserFullName());
            // Always shows 12:00, because the format pads both values to two digits: 12 gives "12"
            // and 0 gives "00".
            binding.time.setText(String.format(Locale.getDefault(), "%02d:%02d", 12, 0));
        }

        @Override
        public void onAnimationUpdate(float value) {
            // Each color is a linear ARGB blend in which value 0 gives the light color and 1 gives
            // the dark one; at 0.5 every channel sits halfway between them.
            @ColorInt int bubbleColor = ColorUtils.blendARGB(ConversationAdapter.getInboundBubbleOpaqueColor(mLightContext, mThemeProvider), ConversationAdapter.getInboundBubbleOpaqueColor(mDarkContext, mThemeProvider), value);
            @ColorInt int messageColor = ColorUtils.blendARGB(ConversationAdapter.getInboundTextColor(mLightContext, mThemeProvider), ConversationAdapter.getInboundTextColor(mDarkContext, mThemeProvider), value);
            @ColorInt int timeColor = ColorUtils.blendARGB(ConversationAdapter.getMessageTimeColor(mLightContext, mThemeProvider, true), ConversationAdapter.getMessageTimeColor(mDarkContext, mThemeProvider, true), value);
            @ColorInt int avatarColor = ColorUtils.blendARGB(Config.getColor(mLightContext, R.color.dividerColor), Config.getColor(mDarkContext, R.color.dividerColor), value);

            binding.avatar.setBorderColor(avatarColor);
            mBubbleDrawable.setTint(bubbleColor);
            binding.bubble.invalidateDrawable(mBubbleDrawable);
            binding.message.setTextColor(messageColor);
            binding.time.setTextColor(timeColor);
        }
    }

    public static class TitleViewHolder extends BaseViewHolder<Listener> {
        public TitleViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            // The title text never changes, so it is set once here and bindView adds nothing.
            TextView title = itemView.findViewById(R.id.title_text);
            title.setText(R.string.profile_name_color);
        }

        @Override
        public void bindView() {
            super.bindView();
        }
    }

    public static class ColorSliderViewHolder extends BaseViewHolder<Listener> implements ColorSlider.a_2 {
        private final ColorSlider mColorSlider;
        /**
         * Set on the first bind so the initial slider selection is applied once per holder; later
         * binds leave the user's position alone.
         */
        private boolean mHasSetInitialSelectionPosition = false;
        /**
         * Step count of the slider gradient, so the last index is 399.
         */
        private static final int COLOR_SLIDER_GRADIENT_STEPS = 400;

        public ColorSliderViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mColorSlider = itemView.findViewById(R.id.color_slider);
            mColorSlider.setLockMode(false);
            mColorSlider.setListener(this);
        }

        public void bindView(UserNameColor dataProvider) {
            super.bindView();

            int[] nameColors = getContext().getResources().getIntArray(R.array.profile_personalization_name_colors);
            mColorSlider.c(nameColors);

            if (!mHasSetInitialSelectionPosition) {
                mHasSetInitialSelectionPosition = true;
                // Right-to-left layouts start at the last step (400 - 1 = 399), and others start
                // at step 0.
                mColorSlider.setSelection(Config.isRtl() ? COLOR_SLIDER_GRADIENT_STEPS - 1 : 0);
            }

            // Same fallback as the preview row: 0 means no choice, so the id-based color is used
            // and both rows agree.
            @ColorInt int nameColor = dataProvider.getNewColor();
            if (nameColor == 0)
                nameColor = ConversationAdapter.getRandomColorBasedOnInt(SharedPreference.Default.getInstance().getUserSId());

            // Mark the slider position holding the current name color
            for (int i = 0; i < mColorSlider.a.length; i++) {
                // Only the first matching index is taken; if none matches, nothing is changed or
                // redrawn.
                if (mColorSlider.a[i] == nameColor) {
                    mColorSlider.f = i;
                    mColorSlider.invalidate();
                    break;
                }
            }
        }

        @Override
        public void onColorChanged(int position, @ColorInt int color) {
            // The position argument is not used; only the color is logged and passed on.
            String logMsg = "Selected name color: " + Config.convertRGBColorToString(color);
            Logger.log(ProfilePersonalizationAdapter.class, logMsg);
            listener.onColorSelected(color);
        }
    }
}
