/*
 * Lets Glide decode SVG held in a ByteBuffer by reusing SvgDecoder. handles sniffs the first bytes
 * with SvgDecoder.looksLikeSvg, and decode wraps the buffer as an InputStream and hands it to the
 * stream decoder, so size handling and parse errors match.
 */
package com.drarotor.pasaj.util.svg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.caverock.androidsvg.SVG;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SvgByteBufferDecoder implements ResourceDecoder<ByteBuffer, SVG> {
    private final SvgDecoder streamDecoder = new SvgDecoder();

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
        return SvgDecoder.looksLikeSvg(source);
    }

    @Nullable
    @Override
    public Resource<SVG> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        return streamDecoder.decode(ByteBufferUtil.toStream(source), width, height, options);
    }
}
