package com.drarotor.pasaj.content.edit.video.trim.interfaces;

import android.net.Uri;

/**
 * Hears how a trim ended: the trimmed file with the range it holds, or the error that stopped it.
 */
public interface OnTrimVideoListener
{
	void getTrimResult(Uri uri, Uri resultUri, int startMs, int endMs);

	void cancelTrimAction(Throwable error);
}
