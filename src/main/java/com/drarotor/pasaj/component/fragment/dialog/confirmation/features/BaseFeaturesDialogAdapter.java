/*
 * Shows a dialog's features as rows of icon, title and description, reading every value from a
 * Listener that the hosting dialog implements. The adapter hands a ListenerDelegate to its
 * actions-adapter base, which maps the base's item count, titles, icons, hidden flags and image
 * loading onto the feature methods of that same Listener, so both paths read one source.
 * onCreateViewHolder builds a FeatureViewHolder for a row, and onBindViewHolder turns the row
 * position into a feature index before pulling that feature's values.
 */
package com.drarotor.pasaj.component.fragment.dialog.confirmation.features;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialogAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public class BaseFeaturesDialogAdapter extends BaseActionsDialogAdapter {
	/**
	 * The features dialog passes itself as both arguments: the base receives it wrapped in a
	 * ListenerDelegate, while this class keeps it directly for binding rows.
	 */
	public BaseFeaturesDialogAdapter(BaseActionsDialogAdapter.Listener baseListener, Listener listener) {
		super(baseListener);
		mListener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
		FeatureViewHolder featureViewHolder = (FeatureViewHolder)holder;

		// The inherited mapper supplies an offset for this position, and adding it gives the
		// feature index; for example, position 1 with offset 2 binds feature 3. All four values
		// are then read for that same index.
		int index = position + mActionsIndexShifterMapper.get(position);
		featureViewHolder.bindView(mListener.getFeatureIcon(index), mListener.getFeatureColor(index), mListener.getFeatureTitleRes(index), mListener.getFeatureDescription(index));
	}

	@Override
	public @NonNull BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Every row inflates the same item layout, whatever the viewType.
		return new FeatureViewHolder(n1_2.inflate(parent, R.layout.base_features_dialog_feature_item, parent, false), mListener);
	}

	public static class FeatureViewHolder extends BaseViewHolder<Listener> {
		ImageView mImage;
		TextView mTitle, mDescription;

		public FeatureViewHolder(View itemView, BaseFeaturesDialogAdapter.Listener listener) {
			super(itemView, listener);
			mImage = itemView.findViewById(R.id.icon);
			mTitle = itemView.findViewById(R.id.title);
			mDescription = itemView.findViewById(R.id.description);
		}

		/**
		 * Each part is hidden when its value is absent: icon 0, title 0 or a null description.
		 * getFeatureDescription returns null when no description resource is set.
		 */
		public void bindView(@DrawableRes int icon, int color, @StringRes int titleRes, String description) {
			if (icon != 0) {
				// The icon drawable is tinted with the feature color before it is loaded through
				// the listener's image request manager.
				getImageRequestManager().load(Config.tintDrawable(getContext(), icon, color)).into(mImage);
				mImage.setVisibility(View.VISIBLE);
			} else
				mImage.setVisibility(View.GONE);

			if (titleRes != 0) {
				mTitle.setText(titleRes);
				// A color of 0 leaves the title's text color as it is; getFeatureColor returns 0
				// when no color resource is set.
				if (color != 0)
					mTitle.setTextColor(color);

				mTitle.setVisibility(View.VISIBLE);
			} else
				mTitle.setVisibility(View.GONE);

			if (description != null) {
				mDescription.setText(description);
				mDescription.setVisibility(View.VISIBLE);
			} else
				mDescription.setVisibility(View.GONE);
		}
	}

	private Listener mListener;
	/**
	 * Adapts the features Listener to the actions-adapter contract by forwarding each call, using
	 * the position as the feature index.
	 */
	public static class ListenerDelegate implements BaseActionsDialogAdapter.Listener {
		private BaseFeaturesDialogAdapter.Listener mListener;

		public ListenerDelegate(BaseFeaturesDialogAdapter.Listener listener) {
			mListener = listener;
		}

		@Override
		public RequestManager getImageRequestManager() {
			return mListener.getImageRequestManager();
		}

		@Override
		public int getItemCount() {
			return mListener.getFeaturesCount();
		}

		@Override
		public void onActionSelected(int position) {}

		@Override
		public int getTitleRes(int position) {
			return mListener.getFeatureTitleRes(position);
		}

		public String getDescription(int position) {
			return mListener.getFeatureDescription(position);
		}

		@Override
		public int getIcon(int position) {
			return mListener.getFeatureIcon(position);
		}

		@Override
		public ClubProperties getThemeProvider() {
			return mListener.getThemeProvider();
		}

		@Override
		public boolean isHidden(int position) {
			// The hidden flag for the position is written to the log before the answer is
			// returned.
			boolean isHidden = mListener.isFeatureHidden(position);
			Logger.log(BaseFeaturesDialogAdapter.class, position + ": " + isHidden);
			return mListener.isFeatureHidden(position);
		}
	}

	public interface Listener extends BaseRecyclerAdapterListener {
		/**
		 * Determines if the feature at the specified index should be hidden or not
		 */
		boolean isFeatureHidden(int index);

		/**
		 * Gets the number of features this dialog has
		 */
		int getFeaturesCount();

		/**
		 * Gets the theme provider
		 */
		ClubProperties getThemeProvider();

		/**
		 * Returns the feature description of the specified index
		 *
		 * @param index The index of the feature
		 */
		String getFeatureDescription(int index);

		/**
		 * Returns the feature icon of the specified index
		 *
		 * @param index The index of the feature
		 */
		@DrawableRes
		int getFeatureIcon(int index);

		/**
		 * Returns the feature color of the specified index
		 *
		 * @param index The index of the feature
		 */
		@ColorInt
		int getFeatureColor(int index);

		/**
		 * Returns the string resource id of the feature of the specified index
		 *
		 * @param index The index of the feature
		 */
		@StringRes
		int getFeatureTitleRes(int index);
	}
}
