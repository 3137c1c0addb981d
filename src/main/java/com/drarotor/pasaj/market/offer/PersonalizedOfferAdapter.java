/*
 * Builds a list for a personalized offer screen whose kind comes from a shared PersonalizedOffers
 * provider. Row 0 is always an info row with a description, an hours/minutes/seconds countdown and
 * a nested horizontal carousel of offers run by PersonalizedOffersAdapter. The remaining rows are
 * either five feature rows built from VIP or coin resource arrays, or one row per sticker pack.
 * The updateTimer, updateOffer and invalidateOffer methods send the payloads "timer", "offer" and
 * "offers" to row 0, and the payload overload of onBindViewHolder routes them into InfoViewHolder,
 * which refreshes the countdown or the carousel. Offer clicks travel from the carousel through
 * InfoViewHolder to this adapter's Listener.
 */
package com.drarotor.pasaj.market.offer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffer;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.model.market.offer.StickerOfferItem;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.ChildLayoutManager;

import java.util.Locale;

import static com.drarotor.pasaj.model.market.offer.PersonalizedOfferType.COIN_PACKS;
import static com.drarotor.pasaj.model.market.offer.PersonalizedOfferType.STICKER_BUNDLE;
import static com.drarotor.pasaj.model.market.offer.PersonalizedOfferType.VIP_PLANS;

public class PersonalizedOfferAdapter extends BaseRecyclerAdapter<PersonalizedOfferAdapter.Listener, BaseViewHolder<?>>
{
	/**
	 * Decides the offer kind and the row count, and is shared by reference with the nested
	 * carousel adapter.
	 */
	private PersonalizedOffers mDataProvider;

	private static final int TYPE_INFO = 0;
	private static final int TYPE_FEATURE = 1;
	private static final int TYPE_STICKER_PACK = 2;

	public PersonalizedOfferAdapter(Listener listener, PersonalizedOffers dataProvider)
	{
		super(listener);
		mDataProvider = dataProvider;
	}

	public static PersonalizedOffers getDataProvider(PersonalizedOfferAdapter adapter)
	{
		return adapter.mDataProvider;
	}

	@Override
	public int getItemCount()
	{
		// Fixed count, so each VIP and coin feature resource array needs at least five entries,
		// because rows 1 to 5 read them at position - 1.
		if (mDataProvider.is(VIP_PLANS, COIN_PACKS)) return 6; //1 information section and 5 offer plans/items
		if (mDataProvider.is(STICKER_BUNDLE))
			return mDataProvider.getStickerOffer().getPacks().size() + 1; //1 information section and n offer plans/items

		// Any other offer kind gives an empty list, with no info row either.
		return 0;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Position 0 is the info row for every offer kind, so the sticker and feature rows start
		// at 1.
		if (position == 0) return TYPE_INFO;
		if (mDataProvider.is(STICKER_BUNDLE)) return TYPE_STICKER_PACK;

		return TYPE_FEATURE;
	}

	public void invalidateOffer()
	{
		// The second call carries the "offers" payload, which the payload overload forwards to
		// InfoViewHolder.updateOffers to refresh the carousel and scroll it to the selected offer.
		notifyItemPartiallyChanged(0);
		notifyItemPartiallyChanged(0, "offers");
	}

	public void updateOffer(PersonalizedOffer offer)
	{
		// indexOf returns -1 when the offer is not in the list, and then nothing is notified; a
		// found index is sent as the extra argument of the "offer" payload.
		int index = mDataProvider.getPersonalizedOffers().indexOf(offer);
		if (index >= 0) notifyItemPartiallyChanged(0, "offer", index);
	}

	public void updateTimer()
	{
		notifyItemPartiallyChanged(0, "timer");
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
	{
		if (holder.getItemViewType() == TYPE_INFO) ((InfoViewHolder) holder).bindView(mDataProvider);
		else if (holder.getItemViewType() == TYPE_STICKER_PACK)
			((StickerPackViewHolder) holder).bindView(mDataProvider.getStickerOffer().getPack(position - 1));
		else
		{
			// Only VIP and coin offers reach this branch, so a provider that is not VIP uses the
			// coin arrays.
			int featureImagesId, featureTitlesId, featureDescriptionsId;
			featureImagesId = mDataProvider.is(VIP_PLANS) ? R.array.vip_offer_feature_images : R.array.coin_offer_feature_images;
			featureTitlesId = mDataProvider.is(VIP_PLANS) ? R.array.vip_offer_feature_titles : R.array.coin_offer_feature_titles;
			featureDescriptionsId = mDataProvider.is(VIP_PLANS) ? R.array.vip_offer_feature_descriptions :
					R.array.coin_offer_feature_descriptions;
			FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
			Context c = featureViewHolder.getContext();
			TypedArray images = c.getResources().obtainTypedArray(featureImagesId);
			// Example: with 6 rows, position 3 reads index 2 of each array and gets progress 3 / 5
			// = 0.6, and the last row gets 5 / 5 = 1.0.
			featureViewHolder.bindView(images.getResourceId(position - 1, 0),
					c.getResources().getStringArray(featureTitlesId)[position - 1],
					c.getResources().getStringArray(featureDescriptionsId)[position - 1], (float) position / (getItemCount() - 1));
			// The TypedArray is given back once the resource id has been read.
			images.recycle();
		}
	}

	@NonNull
	@Override
	public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		if (viewType == TYPE_INFO)
			return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_offer_info_item, parent, false), listener);

		if (viewType == TYPE_STICKER_PACK)
			return new StickerPackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_offer_feature_item, parent, false), listener);

		return new FeatureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_offer_feature_item, parent, false), listener);
	}

	@Override
	public boolean onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position, @NonNull String payload, Object... payloads)
	{
		// Only the info row handles payloads; the result is true only when one of the three known
		// payloads was applied, and false otherwise.
		if (holder instanceof InfoViewHolder)
		{
			if (payload.equals("timer")) ((InfoViewHolder) holder).updateTimer(mDataProvider);
			else if (payload.equals("offer")) ((InfoViewHolder) holder).updateOffer((Integer) payloads[0]);
			else if (payload.equals("offers")) ((InfoViewHolder) holder).updateOffers();
			else return false;

			return true;
		}

		return false;
	}

	/**
	 * Declared as an inner, non-static class so it can pass the outer adapter's provider to the
	 * carousel adapter.
	 */
	public class InfoViewHolder extends BaseViewHolder<Listener> implements PersonalizedOffersAdapter.Listener
	{
		private final TextView mHourText;
		private final TextView mMinuteText;
		private final TextView mSecondText;
		private TextView mDescriptionText;

		private final RecyclerView mOffersRecycler;
		private final PersonalizedOffersAdapter mAdapter;

		public InfoViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);

			mDescriptionText = itemView.findViewById(R.id.description);
			mHourText = itemView.findViewById(R.id.hour_text);
			mMinuteText = itemView.findViewById(R.id.min_text);
			mSecondText = itemView.findViewById(R.id.sec_text);

			final RecyclerView recyclerView = mOffersRecycler = itemView.findViewById(R.id.offers_recycler);

			// attachToRecyclerView throws IllegalStateException when the RecyclerView already has
			// an OnFlingListener; the exception is caught and printed, so the carousel still
			// works, only without snapping.
			try
			{
				PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
				pagerSnapHelper.attachToRecyclerView(recyclerView);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			recyclerView.setAdapter(mAdapter = new PersonalizedOffersAdapter(this, getDataProvider(PersonalizedOfferAdapter.this)));
			ChildLayoutManager layoutManager = new ChildLayoutManager(MainApplication.getAppContext(), RecyclerView.HORIZONTAL, false)
			{
				@Override
				public boolean canScrollVertically()
				{
					return false;
				}
			};
			recyclerView.setLayoutManager(layoutManager);
			layoutManager.attachRecyclerView(recyclerView);
			// Opens the carousel at the provider's selected offer.
			recyclerView.smoothScrollToPosition(getDataProvider(PersonalizedOfferAdapter.this).getSelectedOfferIndex());
		}

		private String getFormattedTime(long time, boolean hasLeadingZeros)
		{
			// Example: 5 with leading zeros gives "05", and a negative value is clamped to 0 and
			// gives "00"; the width is only a minimum, so 100 hours shows as "100".
			return String.format(Locale.ENGLISH, "%" + (hasLeadingZeros ? "02" : "") + "d", Math.max(0, time));
		}

		public void bindView(PersonalizedOffers dataProvider)
		{
			super.bindView();
			mDescriptionText.setText(Config.localizeString(dataProvider.getDescription()));
			updateTimer(dataProvider);
		}

		@Override
		public void onOfferClicked(PersonalizedOffer offer)
		{
			listener.onOfferClicked(offer);
		}

		public void updateOffer(int offerIndex)
		{
			mAdapter.updateOffer(offerIndex);
		}

		public void updateOffers()
		{
			mAdapter.updateOffers();
			mOffersRecycler.smoothScrollToPosition(getDataProvider(PersonalizedOfferAdapter.this).getSelectedOfferIndex());
		}

		public void updateTimer(PersonalizedOffers dataProvider)
		{
			// Example: 3725 seconds gives 3725 / 3600 = 1 hour, 3725 / 60 % 60 = 2 minutes and
			// 3725 % 60 = 5 seconds, shown as "01", "02", "05".
			long seconds = dataProvider.getSecondsRemaining();
			mHourText.setText(getFormattedTime(seconds / 3600, true));
			mMinuteText.setText(getFormattedTime(seconds / 60 % 60, true));
			mSecondText.setText(getFormattedTime(seconds % 60, true));
		}
	}

	public static class FeatureViewHolder extends BaseViewHolder<Listener>
	{
		/**
		 * Minimum title alpha: a title without a description fades from 0.8 at progress 0 down to
		 * this value at progress 1.
		 */
		private static final float TITLE_ALPHA_NEAR_END_THRESHOLD = 0.4f;
		private final AccelerateInterpolator mNearEndCalculationInterpolator;
		private ImageView mHeroImage;
		private TextView mTitleText;
		private TextView mDescriptionText;

		public FeatureViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);
			mHeroImage = itemView.findViewById(R.id.hero);
			mTitleText = itemView.findViewById(R.id.title_text);
			mDescriptionText = itemView.findViewById(R.id.description_text);
			// AccelerateInterpolator with factor 3 returns progress to the power 6, so the fade
			// and shrink stay small until the last rows.
			mNearEndCalculationInterpolator = new AccelerateInterpolator(3.f);
		}

		public void bindView(int imageRes, String title, String description, float progress)
		{
			super.bindView();

			if (imageRes != 0)
			{
				mHeroImage.setImageResource(imageRes);
				mHeroImage.setVisibility(View.VISIBLE);
			}
			else mHeroImage.setVisibility(View.GONE);

			if (title == null || title.isEmpty()) mTitleText.setVisibility(View.GONE);
			else
			{
				mTitleText.setText(title);
				mTitleText.setVisibility(View.VISIBLE);
			}

			float fullSize = getContext().getResources().getDimension(R.dimen.header_font_size);
			if (description == null || description.isEmpty())
			{
				// Example: at progress 0.6, 0.6^6 ≈ 0.047 gives a factor of about 0.953, an alpha
				// of about 0.78 and a size of about 0.98 × fullSize; at progress 1 the factor is
				// 0, giving alpha 0.4 and a size of two thirds of fullSize.
				float nearEndFactor = 1.f - mNearEndCalculationInterpolator.getInterpolation(progress);
				mTitleText.setAlpha(TITLE_ALPHA_NEAR_END_THRESHOLD * (1 + nearEndFactor));
				mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fullSize * (2 + nearEndFactor) / 3);
				mDescriptionText.setVisibility(View.GONE);
			}
			else
			{
				// Alpha and size are reset explicitly because a reused holder may still carry the
				// faded values from an earlier bind.
				mTitleText.setAlpha(1);
				mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fullSize);
				mDescriptionText.setText(description);
				mDescriptionText.setVisibility(View.VISIBLE);
			}
		}
	}

	public static class StickerPackViewHolder extends BaseViewHolder<Listener> implements RequestListener<Drawable>
	{
		private ImageView mPlaceholderImage;
		private ImageView mStickerView;
		private TextView mTitleText;

		public StickerPackViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);

			mPlaceholderImage = itemView.findViewById(R.id.placeholder_image);
			mStickerView = itemView.findViewById(R.id.image_view);
			mTitleText = itemView.findViewById(R.id.title_text);
			// The placeholder starts hidden; bindView shows it, and it stays visible until a load
			// succeeds, so it also remains after a failed load.
			mPlaceholderImage.setVisibility(View.GONE);
		}

		public void bindView(StickerOfferItem sticker)
		{
			super.bindView();
			mPlaceholderImage.setVisibility(View.VISIBLE);

			// SVG sources are loaded as a parsed Uri with their own listener, while other sources
			// load the string with this holder as the listener; both paths hide the placeholder
			// when the image is ready.
			if (Config.isSvg(sticker.getImageFull()))
			{
				Uri imageUri = Uri.parse(sticker.getImageFull());
				getImageRequestManager().load(imageUri)
						.listener(new RequestListener<Drawable>()
						{
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
							{
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
							{
								getPlaceholderImage(StickerPackViewHolder.this).setVisibility(View.GONE);
								// Returning false lets Glide still place the drawable into the
								// target.
								return false;
							}
						})
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.into(mStickerView);
			}
			else
			{
				getImageRequestManager().load(sticker.getImageFull())
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.listener(this)
						.into(mStickerView);
			}

			mTitleText.setText(sticker.getTitle());
		}

		public static ImageView getPlaceholderImage(StickerPackViewHolder holder)
		{
			return holder.mPlaceholderImage;
		}

		@Override
		public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
		{
			return false;
		}

		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
		{
			mPlaceholderImage.setVisibility(View.GONE);
			return false;
		}

		@Override
		public void recycleView()
		{
			super.recycleView();
			// Clearing the target cancels any pending load, so a late result cannot land in a view
			// that has been rebound to another pack.
			getImageRequestManager().clear(mStickerView);
		}
	}

	public interface Listener extends BaseRecyclerAdapterListener
	{
		/**
		 * Called by InfoViewHolder when an offer in the nested carousel is clicked.
		 */
		void onOfferClicked(PersonalizedOffer offer);
	}
}
