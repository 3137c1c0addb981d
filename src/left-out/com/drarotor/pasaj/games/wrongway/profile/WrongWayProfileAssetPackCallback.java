/*
 * Adapts two WrongWayProfileFragment asset-pack handlers into a Kotlin Function1, so they can be
 * passed where a one-argument lambda is expected. Each instance captures the fragment, its view
 * binding and an AssetPackGateBinder. It forwards each AssetPackProgress it receives to a static
 * fragment handler along with those three values.
 */
package com.drarotor.pasaj.games.wrongway.profile;

import com.drarotor.pasaj.databinding.FragmentWrongwayProfileBinding;
import com.drarotor.pasaj.util.assetpack.AssetPackGateBinder;
import com.drarotor.pasaj.util.assetpack.AssetPackProgress;

import kotlin.jvm.functions.Function1;

public final class WrongWayProfileAssetPackCallback implements Function1 {
    /**
     * 0 for the constructor that takes the binding before the gate binder, 1 for the other one. It
     * is final, so an instance routes to the same handler for its whole life.
     */
    public final int mode;
    public final WrongWayProfileFragment fragment;
    public final FragmentWrongwayProfileBinding binding;
    public final AssetPackGateBinder gateBinder;

    public WrongWayProfileAssetPackCallback(WrongWayProfileFragment fragment, FragmentWrongwayProfileBinding binding, AssetPackGateBinder gateBinder) {
        mode = 0;
        this.fragment = fragment;
        this.binding = binding;
        this.gateBinder = gateBinder;
    }

    public WrongWayProfileAssetPackCallback(WrongWayProfileFragment fragment, AssetPackGateBinder gateBinder, FragmentWrongwayProfileBinding binding) {
        mode = 1;
        this.fragment = fragment;
        this.gateBinder = gateBinder;
        this.binding = binding;
    }

    // The constructor used selects which fragment handler receives the progress.
    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            // The argument is cast without a check, so any value that is neither an
            // AssetPackProgress nor null throws ClassCastException. The handler's return value
            // becomes the function result.
            case 0: return WrongWayProfileFragment.onPackProgress(fragment, binding, gateBinder, (AssetPackProgress) p0);
            default: return WrongWayProfileFragment.onPackResult(fragment, binding, gateBinder, (AssetPackProgress) p0);
        }
    }
}
