/*
 * Fills a RecyclerView from one PersonalizedOffers object, whose offer type decides the whole
 * list. VIP plans and coin packs give one card per offer, a sticker bundle gives a single card,
 * and any other type gives an empty list. Because getItemViewType returns the same code for every
 * position, onCreateViewHolder inflates the matching layout and onBindViewHolder casts the holder
 * back and binds the offer at that position. The holders form a chain: BaseOfferViewHolder wires
 * the click and in-progress state, OfferViewHolder adds the prices, SelectableOfferViewHolder adds
 * the tag and price background, and the VIP and coin holders add the title and card colour.
 */
package com.drarotor.pasaj.market.offer;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.market.offer.CoinOffer;
import com.drarotor.pasaj.model.market.offer.CurrencyType;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffer;
import com.drarotor.pasaj.model.market.offer.PersonalizedOfferType;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.model.market.offer.SelectablePersonalizedOffer;
import com.drarotor.pasaj.model.market.offer.StickerOffer;
import com.drarotor.pasaj.model.market.offer.StickerOfferItem;
import com.drarotor.pasaj.model.market.offer.VipOffer;
import com.drarotor.pasaj.util.Config;

import java.util.List;

public class PersonalizedOffersAdapter extends BaseRecyclerAdapter<PersonalizedOffersAdapter.Listener, BaseViewHolder<?>> {

    /**
     * getItemViewType produces these view-type codes and both onCreateViewHolder and
     * onBindViewHolder branch on them, so the three values must stay distinct.
     */
    private static final int TYPE_VIP_PLANS = 0;
    private static final int TYPE_COIN_PACKS = 1;
    private static final int TYPE_STICKER_BUNDLE = 2;

    /**
     * This is the only data source. The inner holders read the list's currency from it through
     * getDataProvider.
     */
    private PersonalizedOffers mDataProvider;
    /**
     * The inner holders call this static accessor with PersonalizedOffersAdapter.this to read the
     * shared currency while formatting prices.
     */
    public static PersonalizedOffers getDataProvider(PersonalizedOffersAdapter adapter) {
        return adapter.mDataProvider;
    }

    public PersonalizedOffersAdapter(Listener listener, PersonalizedOffers dataProvider) {
        super(listener);
        mDataProvider = dataProvider;
    }

    @Override
    public int getItemCount() {
        if (mDataProvider.is(PersonalizedOfferType.VIP_PLANS)) {
            return mDataProvider.getVipOffers().size();
        } else if (mDataProvider.is(PersonalizedOfferType.COIN_PACKS)) {
            return mDataProvider.getCoinOffers().size();
        } else if (mDataProvider.is(PersonalizedOfferType.STICKER_BUNDLE)) {
            // A sticker bundle is always one card, however many packs it holds. StickerViewHolder
            // lays the packs out inside that card.
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the offer type and never on the position. Every type other than
        // VIP or coins maps to the sticker type, but an unknown type already yields a count of 0.
        if (mDataProvider.is(PersonalizedOfferType.VIP_PLANS)) {
            return TYPE_VIP_PLANS;
        } else if (mDataProvider.is(PersonalizedOfferType.COIN_PACKS)) {
            return TYPE_COIN_PACKS;
        } else {
            return TYPE_STICKER_BUNDLE;
        }
    }

    /**
     * This refreshes only the card at index, through the base adapter's partial-change
     * notification. Use updateOffers when the count or the offer type may have changed.
     */
    public void updateOffer(int index) {
        notifyItemPartiallyChanged(index);
    }

    public void updateOffers() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // The cast relies on onCreateViewHolder having built the holder class that matches the
        // same view-type code.
        if (holder.getItemViewType() == TYPE_VIP_PLANS) {
            ((VipPlanViewHolder)holder).bindView(mDataProvider.getVipOffer(position));
        } else if (holder.getItemViewType() == TYPE_COIN_PACKS) {
            ((CoinOfferViewHolder)holder).bindView(mDataProvider.getCoinOffer(position));
        } else {
            ((StickerViewHolder)holder).bindView(mDataProvider.getStickerOffer());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIP and coin cards share one layout and differ only in holder class. The sticker bundle
        // uses its own layout.
        if (viewType == TYPE_VIP_PLANS) {
            return new VipPlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_offer_card_item, parent, false), listener);
        } else if (viewType == TYPE_COIN_PACKS)  {
            return new CoinOfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_offer_card_item, parent, false), listener);
        } else {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_offer_sticker_item, parent, false), listener);
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener {

        void onOfferClicked(PersonalizedOffer offer);
    }

    /**
     * Shared base for VIP and coin cards. It adds the title, hero image, card view, offer tag and
     * price background on top of the price fields.
     */
    public abstract class SelectableOfferViewHolder extends OfferViewHolder {

        ImageView mHero;
        TextView mTitleText;
        CardView mCardView;
        private TextView mOfferTag;
        ImageView mPriceBackground;
        Group mSOPriceBackgroundGroup;

        public SelectableOfferViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mCardView = (CardView) itemView.findViewById(R.id.card_view);
            mHero = (ImageView) itemView.findViewById(R.id.hero);
            mTitleText = (TextView) itemView.findViewById(R.id.title_text);
            mOfferTag = (TextView) itemView.findViewById(R.id.offer_tag);
            mPriceBackground = (ImageView) itemView.findViewById(R.id.price_background);
            mSOPriceBackgroundGroup = (Group) itemView.findViewById(R.id.so_price_background_group);
        }

        public void bindView(SelectablePersonalizedOffer offer) {
            super.bindView(offer);

            // A special offer takes priority over a discount, so an offer that is both shows the
            // special tag. For example, a discount of 20 shows the percentage_discount string
            // formatted with 20. A discount of 0 or less hides the tag.
            if (offer.isSpecial()) {
                mOfferTag.setText(R.string.special_offer);
                mOfferTag.setBackgroundResource(R.color.light_yellow);
                mOfferTag.setVisibility(View.VISIBLE);
            } else if (offer.getDiscount() > 0) {
                mOfferTag.setText(string(R.string.percentage_discount, offer.getDiscount()));
                mOfferTag.setBackgroundResource(R.color.light_orange);
                mOfferTag.setVisibility(View.VISIBLE);
            } else {
                mOfferTag.setVisibility(View.GONE);
            }

            // Special offers make the plain price background INVISIBLE, which keeps its space, and
            // show the special background group. Other offers remove the group with GONE. Both
            // branches set visibility because holders are reused.
            mPriceBackground.setVisibility(offer.isSpecial() ? View.INVISIBLE : View.VISIBLE);
            mSOPriceBackgroundGroup.setVisibility(offer.isSpecial() ? View.VISIBLE : View.GONE);
        }
    }

    public class VipPlanViewHolder extends SelectableOfferViewHolder {

        public VipPlanViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            // The hero image is the same for every VIP card, so it is set once here and not on
            // each bind.
            mHero.setImageResource(R.drawable.vip_header_big);
        }

        public void bindView(VipOffer offer) {
            super.bindView(offer);

            // The month period appears twice: once to choose the plural form and once as the first
            // format argument. The multiplier is the second format argument.
            mTitleText.setText(getQuantityString(R.plurals.period_month_vip_membership_with_count_reputation_multiplier,
                    offer.getMonthPeriod(), offer.getMonthPeriod(), offer.getMultiplier()));
            mCardView.setCardBackgroundColor(Config.getColor(getContext(), offer.isSpecial() ? R.color.red : R.color.red_darker));
        }
    }

    public class CoinOfferViewHolder extends SelectableOfferViewHolder {

        public CoinOfferViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mHero.setImageResource(R.drawable.coins);
        }

        public void bindView(CoinOffer offer) {
            super.bindView(offer);

            // The raw coin count chooses the plural form, while the text shows the count as
            // grouped by Config.separateCurrencyByThreeDigits.
            mTitleText.setText(getQuantityString(R.plurals.count_coins, offer.getCoins(), Config.separateCurrencyByThreeDigits(offer.getCoins())));
            mCardView.setCardBackgroundColor(Config.getColor(getContext(), offer.isSpecial() ? R.color.dark_green : R.color.green_darker));
        }
    }

    public class StickerViewHolder extends OfferViewHolder {

        /**
         * There are eight fixed image slots, so packs after the eighth are not shown.
         */
        private ImageView[] mStickers = new ImageView[8];

        public StickerViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mStickers[0] = itemView.findViewById(R.id.sticker_1);
            mStickers[1] = itemView.findViewById(R.id.sticker_2);
            mStickers[2] = itemView.findViewById(R.id.sticker_3);
            mStickers[3] = itemView.findViewById(R.id.sticker_4);
            mStickers[4] = itemView.findViewById(R.id.sticker_5);
            mStickers[5] = itemView.findViewById(R.id.sticker_6);
            mStickers[6] = itemView.findViewById(R.id.sticker_7);
            mStickers[7] = itemView.findViewById(R.id.sticker_8);
        }

        public void bindView(StickerOffer offer) {
            super.bindView(offer);

            List<StickerOfferItem> packs = offer.getPacks();
            // Example with 3 packs: slots 0 to 2 load the pack images and become VISIBLE, and
            // slots 3 to 7 are set to GONE. Both branches set visibility so a reused holder hides
            // slots it used to show.
            for (int i = 0; i < mStickers.length; i++) {
                ImageView sticker = mStickers[i];
                if (i < packs.size()) {
                    StickerOfferItem pack = packs.get(i);
                    getImageRequestManager().load(pack.getImageFull())
                            .into(sticker);
                    sticker.setVisibility(View.VISIBLE);
                } else {
                    sticker.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void recycleView() {
            super.recycleView();

            // All eight slots are cleared on recycle, hidden ones included, so no image load from
            // an earlier bind stays attached to the views.
            for (int i = 0; i < mStickers.length; i++) {
                getImageRequestManager().clear(mStickers[i]);
            }
        }
    }

    /**
     * Adds the struck-through original price and the sale price to the base click handling.
     * Sticker cards use it directly, and selectable cards use it through
     * SelectableOfferViewHolder.
     */
    public abstract class OfferViewHolder extends BaseOfferViewHolder {

        private TextView mStrikedPriceText;
        private TextView mPriceText;

        public OfferViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mStrikedPriceText = (TextView) itemView.findViewById(R.id.striked_price);
            mPriceText = (TextView) itemView.findViewById(R.id.price);
        }

        @Override
        public void bindView(PersonalizedOffer offer) {
            super.bindView(offer);

            // The whole list shares one currency. COINS selects the count_coins plural and any
            // other currency selects count_money. The price itself picks the plural form and is
            // shown in grouped form.
            mStrikedPriceText.setText(getQuantityString((getDataProvider(PersonalizedOffersAdapter.this).getCurrency()
                    .is(CurrencyType.COINS) ? R.plurals.count_coins : R.plurals.count_money), offer.getOriginalPrice(), Config.separateCurrencyByThreeDigits(offer.getOriginalPrice())));
            // A sale price of 0 or less shows the free string in place of an amount.
            if (offer.getSalePrice() > 0)
                mPriceText.setText(getQuantityString((getDataProvider(PersonalizedOffersAdapter.this).getCurrency()
                        .is(CurrencyType.COINS) ? R.plurals.count_coins : R.plurals.count_money), offer.getSalePrice(), Config.separateCurrencyByThreeDigits(offer.getSalePrice())));
            else
                mPriceText.setText(R.string.free);

            itemView.setAlpha(offer.isInProgress() ? 0.4F : 1);
        }
    }

    /**
     * Root of the holder chain. It owns the clickable container and applies the in-progress state.
     */
    public abstract class BaseOfferViewHolder extends BaseViewHolder<Listener> {

        private ConstraintLayout mContainer;

        public BaseOfferViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mContainer = (ConstraintLayout) itemView.findViewById(R.id.container);
        }

        public void bindView(PersonalizedOffer offer) {
            super.bindView();

            // The click listener is replaced on every bind and captures the offer, so a recycled
            // holder reports the offer it currently shows.
            mContainer.setOnClickListener(v -> listener.onOfferClicked(offer));
            // While an offer is in progress, the card ignores clicks and is dimmed to 40% opacity.
            mContainer.setEnabled(!offer.isInProgress());
            itemView.setAlpha(offer.isInProgress() ? 0.4F : 1);
        }
    }
}
