package com.drarotor.pasaj.component.fragment.dialog.confirmation.features;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

/**
 * Base component class for implementing features dialogs
 */
public abstract class BaseFeaturesDialog<Listener> extends BaseConfirmationDialog<Listener> implements BaseFeaturesDialogAdapter.Listener {
	public interface BaseListener {}
	private BaseListener mBaseListener;

	public static Bundle init(String title) {
		return BaseDialog.init(title);
	}

	@Override
	public final int getContentLayoutResId() {
		return R.layout.base_feature_dialog_layout;
	}

	/**
	 * Gets the alternate content layout resource id of this dialog.
	 * Returns 0 when there is no alternate layout.
	 */
	@LayoutRes public int getAlternateContentLayoutResId() {
		return 0;
	}

	@Override
	public void bindContentLayout(@NonNull LayoutInflater inflater, View view, @LayoutRes int layoutRes, boolean isCurrentLayout) {
		LinearLayout layout = view.findViewById(R.id.content_container);
		if (layoutRes != 0)
			inflater.inflate(layoutRes, layout, true);
	}

	@Override
	public @NonNull View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.createView(inflater, container, savedInstanceState);
		// The alternate layout is inflated into content_container after super.createView, so the
		// message and features views must already exist in base_feature_dialog_layout; a 0 id adds
		// nothing.
		bindContentLayout(inflater, view, getAlternateContentLayoutResId(), true);

		TextView message = view.findViewById(R.id.message);
		RecyclerView features = view.findViewById(R.id.features);

		// The resource id wins over the string; the message view is hidden only when the id is 0
		// and the string is empty.
		if (getMessageResId() == 0 && getMessageString().isEmpty())
			message.setVisibility(View.GONE);
		else {
			if (getMessageResId() != 0)
				message.setText(getMessageResId());
			else
				message.setText(getMessageString());

			message.setVisibility(View.VISIBLE);
		}

		// With a count of 0 or less no adapter is attached and the list stays hidden.
		if (getFeaturesCount() > 0) {
			// The dialog serves as both listeners: the delegate answers the item count and hidden
			// flags, and the adapter reads the feature contents directly from this dialog.
			BaseFeaturesDialogAdapter featuresAdapter = new BaseFeaturesDialogAdapter(new BaseFeaturesDialogAdapter.ListenerDelegate(this), this);
			LinearLayoutManager llm = new LinearLayoutManager(getContext());
			features.setAdapter(featuresAdapter);
			features.setLayoutManager(llm);
			// An 8dp offset is converted to pixels for the current screen density before being
			// applied between items.
			features.addItemDecoration(new ItemOffsetDecoration(Config.convertDpToPx(getContext(), 8.0f)));

			features.setVisibility(View.VISIBLE);
		} else
			features.setVisibility(View.GONE);

		return view;
	}

	/**
	 * Gets the message text resource id
	 */
	public @StringRes int getMessageResId() {
		return 0;
	}

	/**
	 * Gets the message text.
	 * This will be used if {@link #getMessageResId()} returns 0.
	 */
	public String getMessageString() {
		return "";
	}

	@Override
	public String getFeatureDescription(int index) {
		@StringRes int resid = getFeatureDescriptionRes(index);
		// A 0 resource id becomes null, and a null description makes the holder hide its
		// description view.
		return resid == 0 ? null : string(resid);
	}

	/**
	 * Gets the feature description resource id for the specified index
	 */
	public @StringRes int getFeatureDescriptionRes(int index) {
		return 0;
	}

	@Override
	public int getFeatureColor(int index) {
		@ColorRes int resid = getFeatureColorRes(index);
		// A 0 resource id gives color 0, which the holder treats as "leave the title color and
		// tint as is".
		return resid == 0 ? 0 : Config.getColor(getContext(), resid);
	}

	/**
	 * Gets the feature color resource id for the specified index
	 */
	public @ColorRes int getFeatureColorRes(int index) {
		return 0;
	}

	/**
	 * Gets the icon's resource id for the specified index
	 */
	@Override
	public int getFeatureIcon(int index) {
		return 0;
	}

	/**
	 * Gets the feature title resource id for the specified index
	 */
	@Override
	public @StringRes int getFeatureTitleRes(int index) {
		return 0;
	}

	/**
	 * Gets the number of features that will be added to this dialog
	 */
	@Override
	public abstract int getFeaturesCount();

	/**
	 * Determines if the feature at the specified index should be hidden or not
	 */
	@Override
	public boolean isFeatureHidden(int index) {
		return false;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		if (context instanceof BaseListener)
			mBaseListener = (BaseListener)context;
	}
}
