/*
 * Extends the text confirmation dialog with a hero image. createView first runs the text dialog's
 * message setup, then sets the image from getHeroImageResId, which every concrete subclass must
 * supply.
 */
package com.drarotor.pasaj.component.fragment.dialog.confirmation.text;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;

public abstract class BaseTextHeroConfirmationDialog<Listener> extends BaseTextConfirmationDialog<Listener> {
	public interface BaseListener {}
	private BaseListener mBaseListener;

	public static Bundle init(String title) {
		return BaseTextConfirmationDialog.init(title);
	}

	@Override
	public int getContentLayoutResId() {
		// Replaces the text layout, so this layout must still hold the message view that the
		// parent's createView looks up, as well as the hero view.
		return R.layout.base_confirmation_dialog_text_hero_layout;
	}

	@Override
	public @NonNull View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.createView(inflater, container, savedInstanceState);

		ImageView hero = view.findViewById(R.id.hero);
		hero.setImageResource(getHeroImageResId());

		return view;
	}

	/**
	 * Read on each createView call; the returned drawable is the one the hero view shows.
	 */
	public abstract @DrawableRes int getHeroImageResId();

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		if (context instanceof BaseListener)
			mBaseListener = (BaseListener)context;
	}
}
