/*
 * Tells Glide to decode every image at a quarter of its source size, whatever size was requested,
 * and to round the sample size toward lower memory use.
 */
package com.drarotor.pasaj.content.view.story.set.util;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class BlurringDownsampleStrategy extends DownsampleStrategy {

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return 0.25f;
    }

    @Override
    public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return SampleSizeRounding.MEMORY;
    }
}
