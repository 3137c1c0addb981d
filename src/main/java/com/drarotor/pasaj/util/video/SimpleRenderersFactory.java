/*
 * Gives ExoPlayer exactly two renderers built on the stored context: a MediaCodec audio renderer
 * at index 0 feeding its own default-capability sink, and a MediaCodec video renderer at index 1.
 * Both post events through the supplied handler and listeners. The text and metadata outputs get
 * no renderer, so subtitles and metadata are never rendered.
 */
package com.drarotor.pasaj.util.video;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class SimpleRenderersFactory implements RenderersFactory {
    /**
     * Passed to both MediaCodec renderers; ExoPlayerSingleton supplies the application context.
     */
    private final Context mContext;

    public SimpleRenderersFactory(Context context) {
        mContext = context;
    }

    /**
     * Each call builds a fresh sink and fresh renderers, so no renderer or sink is shared between
     * players.
     */
    @Override @NonNull
    public Renderer[] createRenderers(@NonNull Handler eventHandler,
                                      @NonNull VideoRendererEventListener videoRenderEventListener,
                                      @NonNull AudioRendererEventListener audioRendererEventListener,
                                      @NonNull TextOutput textRendererOutput,
                                      @NonNull MetadataOutput metadataOutput) {
        // Audio sink with default capabilities and no extra audio processors
        DefaultAudioSink myAudioSink = new DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES)
                .setAudioProcessorChain(new DefaultAudioSink.DefaultAudioProcessorChain(new AudioProcessor[]{}))
                .build();
  
        // Creating MediaCodecAudioRenderer with custom AudioSink
        final MediaCodecAudioRenderer mySuperRendererFirst = new MediaCodecAudioRenderer(mContext,
                MediaCodecSelector.DEFAULT, eventHandler, audioRendererEventListener, myAudioSink);
  
        // After the codec selector come the allowed joining time in milliseconds (0) and, after
        // the listener, the maximum dropped frames before a notification (-1), per the library
        // constructor.
        final MediaCodecVideoRenderer mySuperRendererSecond = new MediaCodecVideoRenderer(mContext,
                MediaCodecSelector.DEFAULT, 0, eventHandler, videoRenderEventListener, -1);
        // Only an audio and a video renderer are provided
        return new Renderer[]{mySuperRendererFirst, mySuperRendererSecond};
    }
}
