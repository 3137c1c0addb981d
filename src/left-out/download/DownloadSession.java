/*
 * Carries the per-run state of one ad video download for DownloadTask: connection, streams,
 * response code, ETag, total length and temp file path. It reads, inserts, updates and removes
 * resume records in DownloadManager's index, keyed by the task's request key. When the server
 * rejects the range or the ETag changed, it restarts the request from zero. It also throttles how
 * often progress is persisted. Throughout, task.startTime serves as the count of bytes downloaded
 * so far and task.timeoutMillis as the total length.
 */
package download;

import com.google.android.exoplayer2.drm.e_2;

import downloaddb.DownloadEntry;
import ad.interstitial.AdLoadRequest;
import model.DownloadStatus;
import model.Progress;
import net.zendezo.Connection;
import net.zendezo.HttpConnection;
import output.AdErrorListener;
import output.FileOutput;
import utils.ListFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class DownloadSession {

    public DownloadSession(final AdLoadRequest task) {
        this.task = task;
    }

    public final AdLoadRequest task;
    public AdErrorListener outputStream;
    public Connection response;
    public InputStream inputStream;
    public long totalLength;
    public String etag;
    public int responseCode;
    public boolean partialContent;
    public e_2 drmSession;
    public String tempFilePath;

    public long lastUpdateBytes, lastUpdateTimeMs;

    /**
     * Reads the stream to its end as text lines before closing it, swallowing read and close
     * errors; a null stream does nothing.
     */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(in));
                while ((br.readLine()) != null) ;
            } catch (IOException e) {

            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (NullPointerException ignored) {

                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }


    /**
     * HTTP 416 means the requested range cannot be satisfied, and a stored ETag that differs means
     * the file changed. Either case drops the stored record if one exists, deletes the temp file
     * and zeroes both offsets. It then reconnects, following redirects, and returns true so the
     * caller discards its entry.
     */
    public final boolean restartIfStale(DownloadEntry olEntry) throws IOException, IllegalAccessException {
        if (responseCode == 416 || (etag != null && olEntry != null && olEntry.etag != null &&
                !olEntry.etag.equals(etag))) {
            DownloadManager dl = DownloadManager.instance;
            if (olEntry != null) {
                dl.getDownloadIndex().remove(task.requestKey);
            }
            deleteTempFile();
            task.timeoutMillis = 0;
            task.startTime = 0;
            response = dl.getDataSourceFactory();
            ((HttpConnection) response).connect(task);
            response = ListFactory.followRedirects(
                    response, task);
            responseCode = response.getResponseCode2();
            return true;
        }
        return false;
    }

    /**
     * Closes the input first, then flushes and records progress before closing the file output in
     * finally, so a failed flush still closes the file; errors are only printed.
     */
    public final void closeAll(FileOutput fos) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (fos != null) {
            try {
                try {
                    flushAndUpdate(fos);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Records a resume point: downloaded length from task.startTime, total from totalLength,
     * stamped with the current time.
     */
    public final void saveEntry() {
        DownloadEntry entry = new DownloadEntry();
        entry.requestKey = task.requestKey;
        entry.slotName = task.slotName;
        entry.etag = etag;
        entry.requestId = task.requestId;
        entry.fileName = "ad.mp4";
        entry.downloadedLength = task.startTime;
        entry.totalLength = totalLength;
        entry.updatedAt = System.currentTimeMillis();
        DownloadManager.instance.getDownloadIndex().insert(entry);
    }

    /**
     * Requires tempFilePath to be set first, because new File rejects null; a missing file is left
     * alone.
     */
    public final void deleteTempFile() {
        File f = new File(tempFilePath);
        if (f.exists()) {
            f.delete();
        }
    }

    public final DownloadEntry getEntry() {
        return DownloadManager.instance.getDownloadIndex().find(task.requestKey);
    }

    /**
     * Posts message 1 with a Progress snapshot, only while the task is not cancelled and a handler
     * was created.
     */
    public final void notifyProgress() {
        if (task.state != DownloadStatus.CANCELLED && drmSession != null) {
            long current = task.startTime;
            long total = totalLength;
            Progress progress = new Progress();
            progress.currentBytes = current;
            progress.totalBytes = total;
            drmSession.obtainMessage(1, progress).sendToTarget();
        }
    }

    /**
     * Syncs the file before recording the offset, and records it only for 206 responses, because
     * only those can be resumed; IOExceptions are printed, not thrown.
     */
    public final void flushAndUpdate(FileOutput fos) {
        try {
            fos.sync();
            if (partialContent) {
                DownloadManager.instance.getDownloadIndex().updateProgress(task.requestKey, task.startTime, System.currentTimeMillis());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // persists progress at most every 64 KiB and two seconds
    public final void flushIfNeeded(FileOutput fos) {
        long current = task.startTime;
        long now = System.currentTimeMillis();
        long bytesDelta = current - lastUpdateBytes;
        long timeDelta = now - lastUpdateTimeMs;
        // Both thresholds must be exceeded. For example, 100 KiB written in 1.5 s does not flush,
        // but 100 KiB after 2.5 s does, and then both marks reset to the current values.
        if (bytesDelta > (64L * 1024) && timeDelta > 2000) {
            flushAndUpdate(fos);
            lastUpdateBytes = current;
            lastUpdateTimeMs = now;
        }
    }

}
