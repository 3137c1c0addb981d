/*
 * Glide decoder that parses an InputStream into an AndroidSVG document. handles peeks at up to 256
 * header bytes, then restores the stream. decode parses the stream, adds a viewBox built from the
 * document size when one is missing, and applies the requested width and height unless Glide asked
 * for the original size.
 */
package com.drarotor.pasaj.util.svg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    private static final int HEADER_PEEK_BYTES = 256;

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Without mark/reset the header can't be peeked, so let the decoder try
        if (!source.markSupported()) return true;

        // The mark limit equals the peek size, so reset still works after reading up to 256 bytes;
        // reset sits in finally, so decode sees the stream from its start even if read throws.
        source.mark(HEADER_PEEK_BYTES);

        try {
            byte[] header = new byte[HEADER_PEEK_BYTES];
            int n = source.read(header);
            // An empty stream, where read returns -1, is rejected.
            if (n <= 0) return false;
            return looksLikeSvg(header, n);
        } finally {
            source.reset();
        }
    }

    public static boolean looksLikeSvg(@NonNull ByteBuffer buffer) {
        // The read-only duplicate has its own position, so taking the header leaves the caller's
        // buffer position unchanged for decode.
        ByteBuffer dup = buffer.asReadOnlyBuffer();

        int n = Math.min(dup.remaining(), HEADER_PEEK_BYTES);
        if (n <= 0) return false;

        byte[] header = new byte[n];
        dup.get(header);

        return looksLikeSvg(header, n);
    }

    private static boolean looksLikeSvg(@NonNull byte[] header, int length) {
        String text = new String(header, 0, length, StandardCharsets.UTF_8)
                .toLowerCase()
                .trim();

        // Lowercasing and trimming let input such as leading spaces then "<?XML" match; an svg tag
        // anywhere in the peeked bytes also matches, even after a comment.
        return text.contains("<svg") || text.startsWith("<?xml");
    }

    @Nullable
    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);

            // The viewBox spans the original size, so the later width and height changes scale the
            // drawing instead of only resizing the document box.
            if (svg.getDocumentViewBox() == null && svg.getDocumentWidth() > 0 && svg.getDocumentHeight() > 0)
                svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());

            // A request of 100 by 50 sets width 100 and height 50; Target.SIZE_ORIGINAL keeps the
            // document's own value.
            if (width != Target.SIZE_ORIGINAL) svg.setDocumentWidth(width);
            if (height != Target.SIZE_ORIGINAL) svg.setDocumentHeight(height);

            return new SimpleResource<SVG>(svg);
        } catch (SVGParseException e) {
            // Parse failures become IOException, the only checked exception this method declares.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
