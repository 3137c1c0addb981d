/*
 * Lists asset styles in a RecyclerView and lets the user pick one. Each entry of mDataProvider is
 * the resource id of a nested typed array that holds three drawable ids: back, attach and more.
 * Each row shows those three icons on a button tinted with the club's primary color. The button
 * gets an accent stroke when its position equals the listener's selected style. A click reports
 * the row position as the chosen style index. resetAdapter must run before any row is bound,
 * because onBindViewHolder reads both fields it sets.
 */
package com.drarotor.pasaj.messaging.chat.club.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.n1_2;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.util.Config;

public class ClubThemeAssetStylesAdapter extends BaseRecyclerAdapter<ClubThemeAssetStylesAdapter.Listener, BaseViewHolder<?>>
{
	private ClubInfo mClubInfo;
	/**
	 * Outer typed array of nested-array resource ids; it stays null until resetAdapter, so
	 * getItemCount reports 0 rows until then.
	 */
	private TypedArray mDataProvider;

	public interface Listener extends BaseRecyclerAdapterListener
	{
		void onAssetStyleClicked(int assetStyle);
		int getSelectedAssetStyle();
	}

	public ClubThemeAssetStylesAdapter(@NonNull ClubThemeAssetStylesAdapter.Listener listener)
	{
		super(listener);
	}

	@Override
	public int getItemCount()
	{
		return mDataProvider == null ? 0 : mDataProvider.length();
	}

	public int getSelectedAsset()
	{
		// Reads the style from mClubInfo, so it needs resetAdapter to have supplied a ClubInfo
		// first.
		return mClubInfo.getThemeAssetStyle();
	}

	/**
	 * Swaps in both data sources and redraws every row; the adapter only reads from the array and
	 * never recycles it.
	 */
	public void resetAdapter(@NonNull TypedArray dataProvider, ClubInfo clubInfo)
	{
		mDataProvider = dataProvider;
		mClubInfo = clubInfo;
		notifyDataSetChanged();
	}

	public void updateAsset(int position)
	{
		notifyItemChanged(position);
	}

	public void updateItems()
	{
		// Sends one partial-change notification per current row, so with 4 styles this makes 4
		// calls.
		for(int i = 0; i < getItemCount(); i++)
			notifyItemPartiallyChanged(i);
	}

	@Override
	@NonNull
	public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new AssetStyleViewHolder(n1_2.inflate(parent, R.layout.club_theme_asset_style_item, parent, false), listener);
	}

	@SuppressLint("ResourceType")
	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
	{
		AssetStyleViewHolder assetStyleViewHolder = (AssetStyleViewHolder) holder;
		Context context = assetStyleViewHolder.getContext();
		// The defaults array is opened only to supply a fallback: its entry at index 3 is used
		// when mDataProvider has no resource id at this position.
		TypedArray dataResources = context.getResources().obtainTypedArray(R.array.club_theme_defaults);
		// Two-level lookup: the outer array gives a nested array id, and that nested array is
		// resolved into the drawable ids passed to bindView.
		TypedArray data = context.getResources().obtainTypedArray(mDataProvider.getResourceId(position, dataResources.getResourceId(3, 0)));
		assetStyleViewHolder.bindView(data, mClubInfo);
		// Only the defaults array is recycled here; the nested array has already been handed to
		// bindView.
		dataResources.recycle();
	}

	public static class AssetStyleViewHolder extends BaseViewHolder<Listener>
	{
		private MaterialButton mButton;
		private ImageView mAsset1Image;
		private ImageView mAsset2Image;
		private ImageView mAsset3Image;

		public AssetStyleViewHolder(View itemView, ClubThemeAssetStylesAdapter.Listener listener)
		{
			super(itemView, listener);
			mButton = itemView.findViewById(R.id.button);
			mAsset1Image = itemView.findViewById(R.id.asset_1_image);
			mAsset2Image = itemView.findViewById(R.id.asset_2_image);
			mAsset3Image = itemView.findViewById(R.id.asset_3_image);
			// getAdapterPosition is negative while the holder is detached or the layout is
			// pending, so such clicks are dropped instead of reporting a bogus style index.
			mButton.setOnClickListener(view -> {
				int adapterPosition = getAdapterPosition();
				if(adapterPosition >= 0)
					listener.onAssetStyleClicked(adapterPosition);
			});
		}

		@SuppressLint("ResourceType")
		public void bindView(TypedArray assets, ClubInfo clubInfo)
		{
			super.bindView();
			int backgroundColor = clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext());
			// Selection is matched by row position, so the style index and the row index must line
			// up.
			if(listener.getSelectedAssetStyle() == getAdapterPosition())
			{
				ViewCompat.setBackgroundTintList(mButton, ColorStateList.valueOf(backgroundColor));
				mButton.setStrokeWidth(Config.convertDpToPx(1));
				mButton.setStrokeColor(ColorStateList.valueOf(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
			}
			else
			{
				// Unselected rows mix 12% of the contrast color into the primary color (88%
				// primary, 12% contrast), so they look slightly different from the selected row
				// and lose their stroke.
				backgroundColor = ColorUtils.blendARGB(backgroundColor, Config.getContrastColor(backgroundColor), 0.12f);
				ViewCompat.setBackgroundTintList(mButton, ColorStateList.valueOf(backgroundColor));
				mButton.setStrokeWidth(0);
				mButton.setStrokeColor(ColorStateList.valueOf(0));
			}

			// Icons are tinted against the final background, which is the blended color for
			// unselected rows. Missing nested entries fall back to the style-0 drawables.
			mAsset1Image.setImageDrawable(Config.getContrastDrawable(getContext(), assets.getResourceId(0, R.drawable.asset_style_0_back), backgroundColor));
			mAsset2Image.setImageDrawable(Config.getContrastDrawable(getContext(), assets.getResourceId(1, R.drawable.asset_style_0_attach), backgroundColor));
			mAsset3Image.setImageDrawable(Config.getContrastDrawable(getContext(), assets.getResourceId(2, R.drawable.asset_style_0_more), backgroundColor));
		}
	}
}
