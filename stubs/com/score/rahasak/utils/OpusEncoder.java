// Stand-in for the rahasak Opus JNI encoder (com.score.rahasak.utils.OpusEncoder), which the registry does not
// serve. Hands on to Concentus (io.github.jaredmdobson:concentus), a pure-Java Opus encoder: b(sampleRate)
// sets up a mono voice encoder, a(pcm, out) encodes one frame of 16-bit little-endian PCM and returns the
// number of bytes written.
package com.score.rahasak.utils;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusException;

public class OpusEncoder {
    private static final int CHANNELS = 1;
    private io.github.jaredmdobson.concentus.OpusEncoder mEncoder;

    public void b(int sampleRate) {
        try {
            mEncoder = new io.github.jaredmdobson.concentus.OpusEncoder(sampleRate, CHANNELS, OpusApplication.OPUS_APPLICATION_VOIP);
        } catch (OpusException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int a(byte[] pcm, byte[] encoded) {
        if (mEncoder == null) throw new IllegalStateException("Encoder is not initialised");
        try {
            return mEncoder.encode(pcm, 0, pcm.length / 2 / CHANNELS, encoded, 0, encoded.length);
        } catch (OpusException e) {
            return -1;
        }
    }
}
