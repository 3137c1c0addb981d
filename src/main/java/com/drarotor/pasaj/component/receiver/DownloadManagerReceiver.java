package com.drarotor.pasaj.component.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerReceiver extends BroadcastReceiver
{
    // Download id -> the file or URL being downloaded, filled where a download is enqueued and read
    // to tell whether that file is still being downloaded.
    public static final Map<Long, String> sOngoingDownloadsMapper = new ConcurrentHashMap<>();

    @Override
    public void onReceive (Context context, Intent intent)
    {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals (intent.getAction ()))
            sOngoingDownloadsMapper.remove (intent.getLongExtra (DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
    }
}
