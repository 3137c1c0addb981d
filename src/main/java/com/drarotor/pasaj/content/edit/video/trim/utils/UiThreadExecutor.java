package com.drarotor.pasaj.content.edit.video.trim.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the trimmer's view updates to the UI thread under an id, so that cancelAll can drop the
 * ones still waiting.
 */
public final class UiThreadExecutor
{
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	private static final Map<String, Object> TOKENS = new HashMap<>();

	private UiThreadExecutor()
	{
	}

	public static void runTask(String id, Runnable task, long delay)
	{
		HANDLER.postAtTime(task, token(id), SystemClock.uptimeMillis() + delay);
	}

	public static void cancelAll(String id)
	{
		HANDLER.removeCallbacksAndMessages(token(id));
	}

	private static synchronized Object token(String id)
	{
		Object token = TOKENS.get(id);
		if (token == null) {
			token = new Object();
			TOKENS.put(id, token);
		}
		return token;
	}
}
