/*
 * Recycler adapter for the earn-coins screen, built from fixed rows: a description at position 0,
 * an elevated coin-exchange option at 1, an optional rewarded-ad banner at 2, five indexed option
 * rows, and a button row last. Whether the banner row exists depends only on the held coin setting
 * model: null or a GONE state removes it, which shrinks the list and moves the option rows up by
 * one. The view type decides which holder is built and bound; option rows take their title,
 * description and colour from parallel resource arrays by their index, and clicks go to the shared
 * Listener.
 */
package com.drarotor.pasaj.market.coin.earn;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.databinding.EarnCoinsElevatedOptionItemBinding;
import com.drarotor.pasaj.databinding.EarnCoinsOptionItemBinding;
import com.drarotor.pasaj.databinding.RewaededAdsBannerBinding;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel.SettingState;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Locale;

public class EarnCoinsAdapter extends BaseRecyclerAdapter<EarnCoinsAdapter.Listener, BaseViewHolder<?>> {
    /**
     * Row view-type codes; getItemViewType returns them and both onCreateViewHolder and
     * onBindViewHolder switch on them, so each code must map to the same holder class in both
     * places.
     */
    private static final int VIEW_TYPE_DESCRIPTION = 0;
    static final int VIEW_TYPE_ELEVATED_OPTION = 1;
    private static final int VIEW_TYPE_OPTION = 2;
    private static final int VIEW_TYPE_BUTTON = 3;
    private static final int VIEW_REWARDED_AD = 4;
    /**
     * Null means no rewarded-ad row; the inner RewardedAdViewHolder reads it and changes it in
     * place when its switch is toggled.
     */
    private CoinSettingModel coinSettingModel = null;

    public EarnCoinsAdapter(Listener defaultListener) {
        super(defaultListener);
    }

    public EarnCoinsAdapter(Listener defaultListener, CoinSettingModel coinSettingModel) {
        super(defaultListener);
        updateSettingState(coinSettingModel);
    }

    @Override
    public int getIndexedItemsPositionShift() {
        // Shift 2 covers the description and the elevated option; a visible or disabled ad banner
        // adds a third row before the options.
        SettingState state = getRewardedAdState();
        return state == SettingState.GONE ? 2 : 3;
    }

    /**
     * With the ad row this gives 9 rows, without it 8; for example shift 3 plus 6 gives 9, where
     * the button sits at position 8.
     */
    @Override
    public int getItemCount() {
        return getIndexedItemsPositionShift() + 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: the last position is tested before 1 and 2, and position 2 is the
        // banner only while its state is not GONE, otherwise it is the first option row. With 8
        // rows: 0 description, 1 elevated, 2 to 6 options, 7 button.
        if (position == 0) {
            return VIEW_TYPE_DESCRIPTION;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_BUTTON;
        } else if (position == 1) {
            return VIEW_TYPE_ELEVATED_OPTION;
        } else if (position == 2 && getRewardedAdState() != SettingState.GONE) {
            return VIEW_REWARDED_AD;
        }
        return VIEW_TYPE_OPTION;
    }

    /**
     * Dropping the model makes getRewardedAdState report GONE, so the item count falls from 9 to 8
     * and the whole list is rebound.
     */
    public void goneRewardedAdBanner() {
        coinSettingModel = null;
        notifyDataSetChanged();
    }
    public void updateSettingState(CoinSettingModel coinSettingModel) {
        Log.i("GetCoinTag", "ADAPTER: updateSettingState: " + coinSettingModel);
        // The row count can change with the model, so every row is rebound.
        this.coinSettingModel = coinSettingModel;
        notifyDataSetChanged();
    }

    private SettingState getRewardedAdState() {
        // A null model counts as GONE, which is how goneRewardedAdBanner hides the row.
        if (coinSettingModel == null) return SettingState.GONE;
        return coinSettingModel.getSettingState();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder<?> holder, int position) {
        // Switches on the holder's view type rather than recomputing it from the position; each
        // cast matches the class onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_DESCRIPTION:
                ((DescriptionViewHolder) holder).bindView();
                break;
            case VIEW_TYPE_ELEVATED_OPTION:
                ((ElevatedOptionViewHolder) holder).bindView();
                break;
            case VIEW_TYPE_OPTION:
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                // Turns the adapter position into the option index that selects entries in the
                // three resource arrays; the same index picks the click action in
                // OptionViewHolder, so the arrays' order must match that switch.
                position = getIndex(position);
                Context context = optionViewHolder.getContext();
                String[] titles = context.getResources().getStringArray(R.array.earn_coins_titles);
                String[] descriptions = context.getResources().getStringArray(R.array.earn_coins_descriptions);
                TypedArray colors = context.getResources().obtainTypedArray(R.array.earn_coins_color);
                // Gray is used when the colour entry at that index is undefined.
                optionViewHolder.bindView(titles[position], descriptions[position], colors.getColor(position, Color.GRAY));
                // The TypedArray must be recycled after use; it is obtained again on every bind.
                colors.recycle();
                break;
            case VIEW_TYPE_BUTTON:
                ((ButtonViewHolder) holder).bindView();
                break;
            case VIEW_REWARDED_AD:
                ((RewardedAdViewHolder) holder).bindView();
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DESCRIPTION:
                return new DescriptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.earn_coins_description_item, parent, false), listener);
            case VIEW_TYPE_ELEVATED_OPTION:
                return new ElevatedOptionViewHolder(parent, listener);
            case VIEW_TYPE_OPTION:
            // Unknown view types also get an option holder.
            default:
                return new OptionViewHolder(parent, listener);
            case VIEW_TYPE_BUTTON:
                return new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.earn_coins_button_item, parent, false), listener);
            case VIEW_REWARDED_AD:
                return new RewardedAdViewHolder(parent, listener);
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener {
        void onProfileTransactionsClicked();

        void onCoinExchangeClicked(@Nullable String url);

        void onTriviaCreateQuestionClicked();

        void onTopClubsClicked(int index);

        void onViewRewardingPostsClicked();

        void onBatchPostLikeBountyUsersClicked();

        void onRewardedAd(@Nullable CoinSettingModel coinSettingModel);

        void onAddFriendsClicked(boolean fromMenu);
    }

    public static class DescriptionViewHolder extends BaseViewHolder<Listener> {
        private final TextView mTitle;

        public DescriptionViewHolder(@NonNull View v, @NonNull Listener listener) {
            super(v, listener);
            mTitle = v.findViewById(R.id.description);
        }

        @Override
        public void bindView() {
            super.bindView();
            // The description string is a format pattern filled with the on-background colour as
            // text, formatted with Locale.ENGLISH so the result does not depend on the device
            // locale, then parsed as legacy-mode HTML.
            mTitle.setText(HtmlCompat.fromHtml(
                    String.format(Locale.ENGLISH, string(R.string.get_coins_description), Config.convertRGBColorToString(getContext(), R.color.colorOnBackground)),
                    HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    public static class ButtonViewHolder extends BaseViewHolder<Listener> {
        public ButtonViewHolder(@NonNull View v, @NonNull Listener listener) {
            super(v, listener);
            TextView someGifts = v.findViewById(R.id.button);
            someGifts.setOnClickListener(new EarnCoinsClickListener(listener, 0));
        }
    }

    /**
     * One click listener class for several buttons: type 0 opens profile transactions, types 1 and
     * 2 both open coin exchange with no URL, and any other type does nothing.
     */
    private static class EarnCoinsClickListener implements View.OnClickListener {
        private final Listener listener;
        private final int type;

        private EarnCoinsClickListener(Listener listener, int type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            switch (type) {
                case 0:
                    handleProfileTransactionsClick(listener, view);
                    break;
                case 1:
                case 2:
                    handleButtonClick(listener, view);
                    break;
            }
        }

        private static void handleProfileTransactionsClick(Listener listener, View view) {
            listener.onProfileTransactionsClicked();
        }

        private static void handleButtonClick(Listener listener, View view) {
            listener.onCoinExchangeClicked(null);
        }
    }
    /**
     * Non-static so it reads the adapter's current coinSettingModel at bind and toggle time rather
     * than holding its own copy.
     */
    public class RewardedAdViewHolder extends BaseBindingViewHolder<RewaededAdsBannerBinding, Listener> {

        public RewardedAdViewHolder(ViewGroup parent, Listener listener) {
            super(
                    RewaededAdsBannerBinding.inflate(ExtensionKt.getInflater(parent), parent, false),
                    listener);
            // The clickable area gets a faint tint derived from accent colour 3 with a 0.05
            // factor.
            ExtensionKt.setBackgroundTint(binding.clickableView, Config.getARGBColor(getContext().getResources().getColor(R.color.accent_color_3), 0.05f));
        }

        @Override
        public void bindView() {
            super.bindView();
            SettingState settingState = SettingState.GONE;
            String hint = "";
            // Without a model the row falls back to GONE with an empty hint; a null hint also
            // becomes empty text.
            if(coinSettingModel != null) {
                settingState = getCoinSettingModel(EarnCoinsAdapter.this).getSettingState();
                hint = getCoinSettingModel(EarnCoinsAdapter.this).getHint() != null ? getCoinSettingModel(EarnCoinsAdapter.this).getHint() : "";
            }
            switch (settingState) {
                case GONE: {
                    binding.bannerRoot.setVisibility(View.GONE);
                    return;
                }
                case DISABLE: {
                    binding.bannerRoot.setVisibility(View.VISIBLE);
                    // The old listener is removed before setChecked so that a recycled holder's
                    // previous listener does not fire and report a change the user did not make.
                    binding.vibrationSwitch.setOnCheckedChangeListener(null);
                    binding.vibrationSwitch.setChecked(true);
                    // DISABLE shows a checked but locked switch and removes the row click, so no
                    // toggle can reach onRewardedAd.
                    binding.vibrationSwitch.setEnabled(false);
                    binding.clickableView.setOnClickListener(null);
                    binding.clickableView.setEnabled(false);
                    binding.description.setText(hint);
                    break;
                }
                case ACTIVE:
                case INACTIVE: {
                    binding.bannerRoot.setVisibility(View.VISIBLE);
                    binding.vibrationSwitch.setOnCheckedChangeListener(null);
                    // The switch is on for ACTIVE and off for INACTIVE; enabling the views again
                    // matters because a recycled holder may earlier have been bound as DISABLE.
                    binding.vibrationSwitch.setChecked(settingState == SettingState.ACTIVE);
                    binding.vibrationSwitch.setEnabled(true);
                    binding.clickableView.setEnabled(true);
                    binding.description.setText(hint);

                    // Attached only after setChecked, so setting the initial state does not
                    // trigger it.
                    binding.vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked) {
                                // Writes 1 for on and -1 for off into the adapter's shared model
                                // in place, then passes that same model to the listener.
                                getCoinSettingModel(EarnCoinsAdapter.this).setValue(1);
                            } else {
                                getCoinSettingModel(EarnCoinsAdapter.this).setValue(-1);
                            }
                            listener.onRewardedAd(getCoinSettingModel(EarnCoinsAdapter.this));
                        }
                    });
                    binding.clickableView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flipping the switch fires the checked listener above, so tapping the
                            // row and tapping the switch take the same path.
                            binding.vibrationSwitch.setChecked(!binding.vibrationSwitch.isChecked());

                        }
                    });

                    break;
                }
            }

        }
    }

    public class ElevatedOptionViewHolder extends BaseBindingViewHolder<EarnCoinsElevatedOptionItemBinding, Listener> {
        public ElevatedOptionViewHolder(@NonNull ViewGroup parent, @NonNull Listener listener) {
            super(EarnCoinsElevatedOptionItemBinding.inflate(ExtensionKt.getInflater(parent), parent, false), listener);
            // Container and button use types 1 and 2, which both call onCoinExchangeClicked with a
            // null URL.
            binding.container.setOnClickListener(new EarnCoinsClickListener(listener, 1));
            binding.button.setOnClickListener(new EarnCoinsClickListener(listener, 2));
        }
        @Override
        public void bindView() {
            super.bindView();
            // Read from preferences on every bind, so a change shows once the row is rebound; when
            // purchases are disabled only the container is hidden.
            boolean disabled = SharedPreference.Default.getInstance().getCoinPurchaseDisabled();
            ExtensionKt.setVisible(binding.container, !disabled);
        }
    }

    public class OptionViewHolder extends BaseBindingViewHolder<EarnCoinsOptionItemBinding, Listener> {
        public OptionViewHolder(@NonNull ViewGroup parent, @NonNull Listener listener) {
            super(EarnCoinsOptionItemBinding.inflate(ExtensionKt.getInflater(parent), parent, false), listener);

            binding.clickableView.setOnClickListener(it -> {
                // The position is read at click time, so the index stays correct after the banner
                // row appears or disappears and the options shift. Indexes 0 to 4 map to five
                // listener calls; any other index does nothing.
                switch (getIndex(getAdapterPosition())) {
                    case 0: {
                        listener.onBatchPostLikeBountyUsersClicked();
                        break;
                    }
                    case 1: {
                        listener.onAddFriendsClicked(false);
                        break;
                    }
                    case 2: {
                        listener.onViewRewardingPostsClicked();
                        break;
                    }
                    case 3: {
                        listener.onTopClubsClicked(0);
                        break;
                    }
                    case 4: {
                        listener.onTriviaCreateQuestionClicked();
                        break;
                    }
                }
            });
        }

        public void bindView(String title, String description, @ColorInt int color) {
            super.bindView();
            // The background tint is the option colour with a 0.05 factor, while the
            // call-to-action text and its drawable use the full colour.
            ExtensionKt.setBackgroundTint(binding.clickableView, Config.getARGBColor(color, 0.05f));
            binding.title.setText(title);
            binding.cta.setTextColor(color);
            ExtensionKt.setDrawableTint(binding.cta, color);
            binding.description.setText(description);
        }
    }

    /**
     * Static accessor for the current model, used by the banner holder; it returns null when there
     * is no banner.
     */
    public static CoinSettingModel getCoinSettingModel(EarnCoinsAdapter instance) {
        return instance.coinSettingModel;
    }
}
