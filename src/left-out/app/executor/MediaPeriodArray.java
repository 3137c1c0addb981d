/*
 * Holds one object in data and reads it differently in each interface method. It is treated as an
 * array of a1_2 loaders when positions, loading state and continued loading are combined, as a
 * UnaryFunction that yields a Matrix, as a List returned for non-negative times, or as a plain
 * value returned by c(). Each method casts data to the type it needs, so calling a method that
 * does not fit the held object throws ClassCastException.
 */
package app.executor;

import android.graphics.Matrix;

import animation.FractionEvaluator;

import app.bytes.ImmutableBytes;

import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.exoplayer2.source.a1_2;
import com.google.android.exoplayer2.text.l_2;
import com.google.crypto.tink.internal.p0_2;

import functions.UnaryFunction;

import ir.tapsell.sdk.advertiser.r_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import values.ValueSource;

import xyz.peridy.shimmerlayout.ShimmerLayout;

/**
 * Wraps a single object and exposes it through several interfaces; which of them apply
 * depends on what the wrapped object is (an array of loaders, a list, a function, ...).
 */
public final class MediaPeriodArray implements DataRewinder, a1_2, l_2, r_2, FractionEvaluator, ShimmerLayout.a_2, ValueSource
{
	/**
	 * Created lazily with double-checked locking; the field is volatile.
	 */
	public static volatile MediaPeriodArray sharedInstance;
	public Object data;

	public MediaPeriodArray(Object data)
	{
		this.data = data;
	}

	public static MediaPeriodArray getInstance()
	{
		if(sharedInstance == null)
		{
			synchronized(MediaPeriodArray.class)
			{
				// The int literal selects the int constructor over the Object one, and type 0
				// falls to the default branch, so data becomes a new TaskExecutors.
				if(sharedInstance == null) sharedInstance = new MediaPeriodArray(0);
			}
		}
		return sharedInstance;
	}

	public static MediaPeriodArray createForIndex(int position)
	{
		// The no-argument constructor leaves data null until the next line sets it.
		MediaPeriodArray period = new MediaPeriodArray();
		period.data = ImmutableBytes.of(p0_2.a(position));
		return period;
	}

	@Override
	public long D(int index)
	{
		com.google.android.exoplayer2.util.e_2.f(index == 0);
		return 0L;
	}

	@Override
	public int H()
	{
		return 1;
	}

	/** Smallest non-end position over all wrapped loaders, or Long.MIN_VALUE if there is none. */
	@Override
	public long a()
	{
		a1_2[] loaders = (a1_2[]) data;
		// Long.MAX_VALUE marks that no loader reported a position yet; with positions {MIN_VALUE,
		// 500, 300} the result is 300, and an empty array yields Long.MIN_VALUE.
		long minPosition = Long.MAX_VALUE;
		for(a1_2 loader : loaders)
		{
			long position = loader.a();
			if(position != Long.MIN_VALUE)
			{
				minPosition = Math.min(minPosition, position);
			}
		}
		if(minPosition == Long.MAX_VALUE)
		{
			return Long.MIN_VALUE;
		}
		return minPosition;
	}

	@Override
	public void b()
	{
	}

	@Override
	public Object c()
	{
		return data;
	}

	@Override
	public boolean isLoading()
	{
		a1_2[] loaders = (a1_2[]) data;
		for(a1_2 loader : loaders)
		{
			if(loader.isLoading())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public int j(long timeUs)
	{
		// Negative times map to index 0 and all others to -1, while H reports a single entry and D
		// gives that entry the time 0.
		if(timeUs < 0L)
		{
			return 0;
		}
		return -1;
	}

	@Override
	public Object k(float fraction)
	{
		return (Matrix) ((UnaryFunction) data).invoke(fraction);
	}

	/** Lets the loaders that are furthest behind continue until none of them makes progress. */
	@Override
	public boolean m(long positionUs)
	{
		boolean madeProgress = false;
		boolean progressThisRound;
		do
		{
			// Recomputed each round, since the loaders continued in the previous round may have
			// moved.
			long nextPosition = a();
			if(nextPosition == Long.MIN_VALUE)
			{
				return madeProgress;
			}
			a1_2[] loaders = (a1_2[]) data;
			progressThisRound = false;
			for(a1_2 loader : loaders)
			{
				long loaderPosition = loader.a();
				// A loader continues if it sits at the current minimum or at or before positionUs;
				// a loader reporting Long.MIN_VALUE never matches, because the earlier return
				// rules out a minimum of Long.MIN_VALUE.
				if(loaderPosition == nextPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= positionUs))
				{
					progressThisRound |= loader.m(positionUs);
				}
			}
			madeProgress |= progressThisRound;
		}
		while(progressThisRound);
		return madeProgress;
	}

	@Override
	public long q()
	{
		a1_2[] loaders = (a1_2[]) data;
		long minPosition = Long.MAX_VALUE;
		for(a1_2 loader : loaders)
		{
			long position = loader.q();
			if(position != Long.MIN_VALUE)
			{
				minPosition = Math.min(minPosition, position);
			}
		}
		if(minPosition == Long.MAX_VALUE)
		{
			return Long.MIN_VALUE;
		}
		return minPosition;
	}

	@Override
	public void t(long positionUs)
	{
		a1_2[] loaders = (a1_2[]) data;
		for(a1_2 loader : loaders)
		{
			loader.t(positionUs);
		}
	}

	@Override
	public List y(long timeUs)
	{
		if(timeUs >= 0L)
		{
			return (List) data;
		}
		return Collections.EMPTY_LIST;
	}

	public MediaPeriodArray(int type)
	{
		// Type 1 gives an empty HashSet, type 8 an AtomicBoolean set to false, and any other value
		// a new TaskExecutors.
		switch(type)
		{
			case 1:
				data = new HashSet<>();
				return;
			case 8:
				data = new AtomicBoolean(false);
				return;
			default:
				data = new TaskExecutors();
				return;
		}
	}

	public MediaPeriodArray()
	{
	}
}
