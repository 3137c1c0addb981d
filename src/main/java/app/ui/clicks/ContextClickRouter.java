/*
 * Each method looks one level down the wrapper's base context. If that context is the matching
 * activity type, the call goes straight to it. If it is another ClickableContextWrapper, the call
 * goes to that wrapper's method of the same name. Any other base context turns the click into a
 * silent no-op.
 */
package app.ui.clicks;

import android.content.Context;
import android.view.View;

import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.wrapper.ClickableContextWrapper;

/**
 * Routes click callbacks for views whose context is a ClickableContextWrapper
 * to the wrapper's base context.
 */
public abstract class ContextClickRouter {

	public static void onBackPressed(ClickableContextWrapper wrapper, View v) {
		Context ctx = wrapper.getBaseContext();
		if (ctx instanceof BaseActivity) ((BaseActivity) ctx).onBackPressed(v);
		else if (ctx instanceof ClickableContextWrapper) ((ClickableContextWrapper) ctx).onBackPressed(v);
	}

	/**
	 * onAdClicked and removeAdsWithDelay match only MainActivity, while onBackPressed accepts any
	 * BaseActivity.
	 */
	public static void onAdClicked(ClickableContextWrapper wrapper, View v) {
		Context ctx = wrapper.getBaseContext();
		if (ctx instanceof MainActivity) ((MainActivity) ctx).onAdClicked(v);
		else if (ctx instanceof ClickableContextWrapper) ((ClickableContextWrapper) ctx).onAdClicked(v);
	}

	public static void removeAdsWithDelay(ClickableContextWrapper wrapper, View v) {
		Context ctx = wrapper.getBaseContext();
		if (ctx instanceof MainActivity) ((MainActivity) ctx).removeAdsWithDelay(v);
		else if (ctx instanceof ClickableContextWrapper) ((ClickableContextWrapper) ctx).removeAdsWithDelay(v);
	}
}
