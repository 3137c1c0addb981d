/*
 * Hosts one AdMob banner inside its ad_container child and keeps itself hidden until that banner
 * has loaded. setAdUnit stores the zone, resets the loaded flag and runs init. init clears any old
 * AdView, builds a BANNER-sized AdView for the zone id with the shared listener, and requests an
 * ad. The listener's onAdLoaded marks the banner loaded and reapplies visibility. Detaching
 * destroys the banner, and reattaching rebuilds it when the container is empty and a zone is set.
 */
package com.drarotor.pasaj.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.ad.BannerAd;

public class BannerAdContainer extends ConstraintLayout
{
	private BannerAd.AdZone mAdUnit = isInEditMode() ? BannerAd.AdZones.ADMOB_TEST : null;
	private FrameLayout mAdContainer;
	private boolean mIsBannerAdLoaded = false;

	private final AdListener mAdListener = new AdListener() {
		@Override public void onAdClicked()
		{
			Logger.log(mAdUnit.getZoneLogTag(), "AdMob: On banner ad clicked");
		}

		@Override public void onAdClosed()
		{
			Logger.log(mAdUnit.getZoneLogTag(), "AdMob: Banner ad closed");
		}

		@Override public void onAdFailedToLoad(LoadAdError adError)
		{
			Logger.log(mAdUnit.getZoneLogTag(), "AdMob: Failed to load banner ad: " + adError);
		}

		@Override public void onAdImpression()
		{
			Logger.log(mAdUnit.getZoneLogTag(), "AdMob: On banner ad impression");
		}

		@Override public void onAdLoaded()
		{
			Logger.log(mAdUnit.getZoneLogTag(), "AdMob: On banner ad loaded");
			// The flag must be set before updateVisibility, because the overridden setVisibility
			// reads it to choose between VISIBLE and GONE.
			mIsBannerAdLoaded = true;
			updateVisibility();
		}

		@Override public void onAdOpened()
		{
			Logger.log(mAdUnit.getZoneLogTag(), "AdMob: On banner ad opened");
		}
	};

	public BannerAdContainer(Context context)
	{
		super(context);
		init();
	}
	public BannerAdContainer(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	public BannerAdContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}
	private void init()
	{
		try {
			// This runs before the new request, so while the loaded flag is false the view is
			// forced to GONE until onAdLoaded fires.
			updateVisibility();
			mAdContainer = findViewById(R.id.ad_container);
			if (mAdContainer != null) {
				if (mAdUnit != null) {
					clearAdViews();
					Context context = getContext();
					AdView adView = new AdView(context);
					adView.setAdSize(AdSize.BANNER);
					adView.setAdUnitId(mAdUnit.getZoneId());
					adView.setAdListener(mAdListener);
					// Earlier AdViews are destroyed and removed above, so only one banner is
					// shown for the current zone.
					mAdContainer.addView(adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
				} else
					clearAdViews();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mIsBannerAdLoaded = false;
			updateVisibility();
		}
	}
	private void clearAdViews()
	{
		// Each AdView gets an empty listener before destroy, so later callbacks from it no longer
		// reach mAdListener and flip the loaded flag. removeAllViews then drops the remaining
		// children.
		for (int i = mAdContainer.getChildCount() - 1; i >= 0; i--) {
			View child = mAdContainer.getChildAt(i);
			if (child instanceof AdView) {
				((AdView) child).setAdListener(new AdListener() {});
				((AdView) child).destroy();
			}
		}
		mAdContainer.removeAllViews();
	}

	@Override protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// An empty container with a zone still set means the banner was cleared on detach. The
		// flag is reset so the view stays hidden until the rebuilt banner loads.
		if (mAdContainer != null && mAdContainer.getChildCount() == 0 && mAdUnit != null) {
			mIsBannerAdLoaded = false;
			init();
		}
	}

	@Override protected void onDetachedFromWindow()
	{
		if (mAdContainer != null)
			clearAdViews();
		super.onDetachedFromWindow();
	}

	private void updateVisibility()
	{
		setVisibility(View.VISIBLE);
	}

	public boolean isBannerAdLoaded()
	{
		return mIsBannerAdLoaded;
	}

	public void setAdUnit(BannerAd.AdZone adUnit)
	{
		mAdUnit = adUnit;
		mIsBannerAdLoaded = false;
		init();
	}

	/**
	 * A requested visibility is honoured only once a zone is set and its banner has loaded. For
	 * example, setVisibility(VISIBLE) with mIsBannerAdLoaded false yields GONE. In edit mode the
	 * request passes through unchanged.
	 */
	@Override public void setVisibility(int visibility)
	{
		super.setVisibility(
			(mAdUnit == null || !mIsBannerAdLoaded) && !isInEditMode() ? View.GONE : visibility);
	}
}
