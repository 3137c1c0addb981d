/*
 * Runs one ad video download on a worker thread, writing to a .temp file under the request's slot
 * directory and renaming it to ad.mp4 when the stream ends. It resumes from a stored index record
 * when the temp file still exists. It checks for cancel or pause before connecting, after the
 * headers, after opening the file and after every buffer. Completion and pause are reported
 * through main-thread executor tasks, errors through onLoadFailed, and cancellation reports
 * nothing. DownloadSession holds the per-run state and does the index, file and progress work.
 */
package download;

import com.google.android.exoplayer2.drm.e_2;

import core.ExecutorHolder;
import app.executor.MediaPeriodArray;
import downloaddb.DownloadEntry;
import ad.interstitial.AdLoadRequest;
import ad.interstitial.LoadResultTask;
import ad.interstitial.TempFileCleanupTask;
import model.DownloadStatus;
import model.RequestPriority;
import net.zendezo.HttpConnection;
import output.AdErrorListener;
import utils.ListFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class DownloadTask implements Runnable {

    public final AdLoadRequest task;
    public final RequestPriority request;
    public final int notifyId;

    public DownloadTask(AdLoadRequest task) {
        this.task = task;
        this.request = task.loader;
        this.notifyId = task.attemptCount;
    }

    @Override
    public final void run() {
        // cached: finished, skip: paused, cancelled: stopped without any callback
        boolean cancelled = false;
        boolean skip = false;
        boolean cached = false;
        com.airbnb.lottie.model.content.a_2 error = null;
        DownloadStatus state = task.state;
        // Only a task that is neither cancelled nor paused is marked running; the captured state
        // decides below whether any transfer happens at all.
        if (state != DownloadStatus.CANCELLED && state != DownloadStatus.PAUSED) {
            task.state = DownloadStatus.RUNNING;
        }
        DownloadSession session = new DownloadSession(task);
        String slot = task.requestId;

        if (state != DownloadStatus.CANCELLED && state != DownloadStatus.PAUSED) {
            try {
                if (task.interstitialHolder != null) {
                    session.drmSession = new e_2(task.interstitialHolder);
                }

                // The request id names the directory; for example, id r1 downloads to
                // r1/ad.mp4.temp and is renamed to r1/ad.mp4 at the end.
                String fullPath = slot + File.separator + "ad.mp4";
                session.tempFilePath = fullPath + ".temp";
                File tmpFile = new File(session.tempFilePath);
                DownloadEntry entry = session.getEntry();
                DownloadManager dl = DownloadManager.instance;
                // A stored record is trusted only if its temp file survives; otherwise the record
                // is dropped and the offsets reset, so the transfer starts from byte zero.
                if (entry != null) {
                    if (tmpFile.exists()) {
                        task.timeoutMillis = entry.totalLength;
                        task.startTime = entry.downloadedLength;
                    } else {
                        dl.getDownloadIndex().remove(task.requestKey);
                        task.timeoutMillis = 0;
                        task.startTime = 0;
                        entry = null;
                    }
                }

                // Labelled block: each break transfer leaves early with cancelled, skip or error
                // set, and the finally below still closes the streams.
                transfer:
                {
                    session.response = dl.getDataSourceFactory();
                    ((HttpConnection) session.response).connect(task);
                    // State is rechecked after each blocking step so that a cancel or pause set
                    // during it takes effect before more work starts.
                    DownloadStatus current = task.state;
                    if (current == DownloadStatus.CANCELLED) {
                        cancelled = true;
                        break transfer;
                    }
                    if (current == DownloadStatus.PAUSED) {
                        skip = true;
                        break transfer;
                    }

                    session.response = ListFactory.followRedirects(
                            session.response, task);
                    session.responseCode = session.response.getResponseCode2();
                    session.etag = session.response.getHeaderField("ETag");

                    // restartIfStale may reconnect and replace responseCode, so the status check
                    // below sees the new response; the old entry no longer applies.
                    if (session.restartIfStale(entry)) {
                        entry = null;
                    }

                    // Any non-2xx status becomes an error carrying the response headers, after the
                    // error body has been drained and closed.
                    if (session.responseCode < 200 || session.responseCode >= 300) {
                        error = new com.airbnb.lottie.model.content.a_2();
                        DownloadSession.closeQuietly(session.response.getErrorStream2());
                        error.a = session.response.getHeaderFields();
                        break transfer;
                    }

                    // 206 means the server honoured the range; any other 2xx sends the whole file,
                    // so the temp file and offset are discarded.
                    session.partialContent = session.responseCode == 206;
                    session.totalLength = task.timeoutMillis;

                    if (!session.partialContent) {
                        session.deleteTempFile();
                        task.startTime = 0;
                    }

                    // When resuming, the total comes from the stored record; a fresh download,
                    // where it is 0, takes it from Content-Length.
                    if (session.totalLength == 0) {
                        session.totalLength = session.response.getContentLength();
                        task.timeoutMillis = session.totalLength;
                    }

                    // A new ranged download gets a record now so that a later run can resume it.
                    if (session.partialContent && entry == null) {
                        session.saveEntry();
                    }

                    current = task.state;
                    if (current == DownloadStatus.CANCELLED) {
                        cancelled = true;
                        break transfer;
                    }
                    if (current == DownloadStatus.PAUSED) {
                        skip = true;
                        break transfer;
                    }

                    task.scheduleCleanup();
                    session.inputStream = session.response.getInputStream();
                    byte[] buffer = new byte[4096];

                    // Missing parent directories are created first; when mkdirs returns false,
                    // createNewFile is skipped here.
                    if (!tmpFile.exists()) {
                        if (tmpFile.getParentFile() != null && !tmpFile.getParentFile().exists()) {
                            boolean created = tmpFile.getParentFile().mkdirs();

                            if (created) {
                                tmpFile.createNewFile();
                            }
                        } else {
                            tmpFile.createNewFile();
                        }
                    }

                    AdErrorListener fos = new AdErrorListener(tmpFile);
                    session.outputStream = fos;
                    long pos;
                    // Seeks only when resuming a ranged response from a nonzero offset, so new
                    // bytes follow those already on disk; for example, startTime 5000 writes from
                    // byte 5000.
                    if (session.partialContent && task.startTime != 0) {
                        pos = task.startTime;
                        ((RandomAccessFile) fos.randomAccessFile).seek(pos);
                    }

                    current = task.state;
                    if (current == DownloadStatus.CANCELLED) {
                        cancelled = true;
                        break transfer;
                    }
                    if (current == DownloadStatus.PAUSED) {
                        skip = true;
                        break transfer;
                    }

                    int bytesRead;
                    do {
                        bytesRead = session.inputStream.read(buffer, 0, buffer.length);
                        if (bytesRead == -1) {
                            break;
                        }

                        ((BufferedOutputStream) session.outputStream.bufferedStream).write(buffer, 0, bytesRead);
                        // startTime counts bytes written so far and feeds both progress and the
                        // resume offset.
                        task.startTime += bytesRead;

                        session.notifyProgress();
                        session.flushIfNeeded(session.outputStream);
                        current = task.state;
                        if (current == DownloadStatus.CANCELLED) {
                            cancelled = true;
                            break transfer;
                        }

                        // A pause flushes and records the offset before leaving so the next run
                        // resumes here; a cancel leaves without saving.
                        if (current == DownloadStatus.PAUSED) {
                            session.flushAndUpdate(session.outputStream);
                            skip = true;
                            break transfer;
                        }
                    } while (true);

                    // The rename happens only after read returns -1; for ranged downloads the
                    // resume record is then removed because the file is complete.
                    String finalPath = slot + File.separator + "ad.mp4";
                    ListFactory.renameFile(session.tempFilePath, finalPath);
                    cached = true;
                    if (session.partialContent) {
                        dl.getDownloadIndex().remove(session.task.requestKey);
                    }
                }
            } catch (IOException | IllegalAccessException ex) {
                // A full (non-206) download cannot be resumed, so its temp file is removed; a
                // ranged one keeps its file for the next attempt.
                if (!session.partialContent) {
                    session.deleteTempFile();
                }
                error = new com.airbnb.lottie.model.content.a_2();
            } finally {
                session.closeAll(session.outputStream);
            }
        } else {
            // The task was already cancelled or paused at the start, so no connection is made.
            cancelled = state == DownloadStatus.CANCELLED;
            skip = !cancelled;
        }

        // Outcomes are checked in the order completed, paused, error; a cancel seen by then
        // suppresses the completion and pause callbacks.
        if (cached) {
            if (task.state != DownloadStatus.CANCELLED) {
                task.state = DownloadStatus.COMPLETED;
                ((ExecutorHolder) MediaPeriodArray.getInstance().sequenceableLoaderFactory)
                        .mainThreadExecutor.execute(new LoadResultTask(task));
            }
        } else if (skip) {
            if (task.state != DownloadStatus.CANCELLED) {
                ((ExecutorHolder) MediaPeriodArray.getInstance().sequenceableLoaderFactory)
                        .mainThreadExecutor.execute(new TempFileCleanupTask(task, 1));
            }
        } else if (error != null) {
            task.onLoadFailed(error);
        } else if (!cancelled) {
            task.onLoadFailed(new com.airbnb.lottie.model.content.a_2());
        }
    }

}
