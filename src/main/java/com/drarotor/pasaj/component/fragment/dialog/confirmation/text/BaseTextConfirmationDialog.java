/*
 * Builds a confirmation dialog whose body is a message text, with an optional alternate content
 * layout. createView lets the base build the view and binds the alternate layout. It then fills
 * the message from a string resource or a plain string, colors it from the theme provider when one
 * exists, and hides it when neither source gives text. Subclasses override the message getters and
 * may override the layout ids.
 */
package com.drarotor.pasaj.component.fragment.dialog.confirmation.text;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public abstract class BaseTextConfirmationDialog<Listener> extends BaseConfirmationDialog<Listener> {
	public interface BaseListener {}
	private BaseListener mBaseListener;

	@NonNull
	public static Bundle init(String title) {
		return BaseConfirmationDialog.init(title);
	}

	@Override
	public int getContentLayoutResId() {
		return R.layout.base_confirmation_dialog_text_layout;
	}

	/**
	 * Gets the alternate content layout resource id of this dialog.
	 * Returns 0 when there is no alternate layout.
	 */
	@LayoutRes public int getAlternateContentLayoutResId() {
		return 0;
	}

	@Override
	public @NonNull View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.createView(inflater, container, savedInstanceState);
		bindContentLayout(inflater, view, getAlternateContentLayoutResId(), true);

		TextView message = view.findViewById(R.id.message);

		// The message is hidden only when there is no resource id and the string is empty. When
		// both are set, the resource id wins.
		if (getMessageResId() == 0 && getMessageString().isEmpty())
			message.setVisibility(View.GONE);
		else {
			if (getMessageResId() != 0)
				message.setText(getMessageResId());
			else
				message.setText(getMessageString());

			// With a theme provider, the color comes from its contrast calculation against the
			// dialog color. Without one, the default on-dialog color is used.
			ClubProperties clubTheme = getThemeProvider();
			message.setTextColor(clubTheme != null ? clubTheme.getThemeSmartContrastColor((byte) 4, getContext(), R.color.colorDialog) : Config.getColor(getContext(), R.color.colorOnDialog));

			message.setVisibility(View.VISIBLE);
		}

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
	public @NonNull String getMessageString() {
		return "";
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The host is stored only if it implements BaseListener; otherwise the field is left
		// unchanged.
		if (context instanceof BaseListener)
			mBaseListener = (BaseListener)context;
	}
}
