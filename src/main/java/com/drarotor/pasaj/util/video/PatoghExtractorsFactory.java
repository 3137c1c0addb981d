/*
 * Supplies the progressive media source with a fixed extractor list of MP4, Ogg, MP3, WAV and
 * FLAC, tried by content sniffing in that order. Formats outside this list find no extractor.
 */
package com.drarotor.pasaj.util.video;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public class PatoghExtractorsFactory implements ExtractorsFactory {

    @Override
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
        // A new array and new extractors on every call; each flags value of 0 selects the
        // library's default behaviour.
        return new com.google.android.exoplayer2.extractor.Extractor[] {
                  new com.google.android.exoplayer2.extractor.mp4.Mp4Extractor(0),
                  new com.google.android.exoplayer2.extractor.ogg.OggExtractor(),
                  new com.google.android.exoplayer2.extractor.mp3.Mp3Extractor(0),
                  new com.google.android.exoplayer2.extractor.wav.WavExtractor(),
                  new com.google.android.exoplayer2.extractor.flac.FlacExtractor(0)
        };
    }

    /**
     * Ignores the URI and response headers, so the choice rests only on content sniffing over the
     * same list.
     */
    @Override
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors (Uri uri, java.util.Map<String, java.util.List<String>> responseHeaders) {
        return createExtractors();
    }
}
