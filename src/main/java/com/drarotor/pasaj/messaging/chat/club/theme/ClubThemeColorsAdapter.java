/*
 * Lists the palette for one color type in a RecyclerView. Each entry of mDataProvider is a color
 * resource id, resolved per row into a circle tint. A check mark shows when the listener's
 * selected color for this adapter's type equals that value. A tap reports both the type and the
 * color. The holder is an inner class so it can read mColorType; updateAdapter and updatePosition
 * redraw rows after the selection changes.
 */
package com.drarotor.pasaj.messaging.chat.club.theme;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.image.CircleImageView;

public class ClubThemeColorsAdapter extends BaseRecyclerAdapter<ClubThemeColorsAdapter.Listener, BaseViewHolder<?>>
{
	private TypedArray mDataProvider;
	/**
	 * Fixed at construction and sent with every click, so one listener can tell apart several
	 * adapters, one per color type.
	 */
	private byte mColorType;

	public interface Listener extends BaseRecyclerAdapterListener
	{
		void onColorClicked(byte colorType, int color);
		int getSelectedColor(byte colorType);
	}

	public ClubThemeColorsAdapter(@NonNull ClubThemeColorsAdapter.Listener listener, @NonNull TypedArray dataProvider, byte colorType)
	{
		super(listener);
		mDataProvider = dataProvider;
		mColorType = colorType;
	}

	@Override
	public int getItemCount()
	{
		// The array is required by the constructor, so unlike the asset-style adapter this one has
		// no null check.
		return mDataProvider.length();
	}

	public void updateAdapter()
	{
		notifyDataSetChanged();
	}

	public void updatePosition(int position)
	{
		notifyItemChanged(position);
	}

	@Override
	@NonNull
	public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new ColorViewHolder(n1_2.inflate(parent, R.layout.club_theme_color_item, parent, false), listener);
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
	{
		ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
		// A missing entry yields resource id 0, which is passed on to Config.getColor as is.
		int color = Config.getColor(colorViewHolder.getContext(), mDataProvider.getResourceId(position, 0));
		colorViewHolder.bindView(color);
	}

	/**
	 * Non-static on purpose: bindView reads the enclosing adapter's mColorType.
	 */
	public class ColorViewHolder extends BaseViewHolder<Listener>
	{
		private RelativeLayout mMainContainer;
		private CircleImageView mColorImage;
		private ImageView mSelectedImage;

		public ColorViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);
			mMainContainer = itemView.findViewById(R.id.main_container);
			mColorImage = itemView.findViewById(R.id.color_image);
			mSelectedImage = itemView.findViewById(R.id.selected_image);
		}

		public void bindView(int color)
		{
			super.bindView();
			mColorImage.setColorFilter(color);
			mSelectedImage.setImageResource(R.drawable.selected_item_check);
			// The match is by color value, not position, so two palette entries with the same
			// color would both show the check.
			mSelectedImage.setVisibility(listener.getSelectedColor(mColorType) == color ? View.VISIBLE : View.GONE);
			// The listener is reassigned on each bind, so the lambda always captures the color of
			// the row's current position.
			itemView.setOnClickListener(v -> listener.onColorClicked(mColorType, color));
		}
	}
}
