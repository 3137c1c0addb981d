/*
 * A process-wide singleton, reached through instance, lazily creates the shared download index
 * that holds resume records and supplies HTTP connections to DownloadSession and DownloadTask.
 */
package download;

import downloaddb.DownloadIndex;
import net.zendezo.Connection;
import net.zendezo.HttpConnection;
import app.sentry.SentryReportBuilder;

public final class DownloadManager {

    public static final DownloadManager instance = new DownloadManager();
    public volatile DownloadIndex downloadIndex;
    public HttpConnection dataSourceFactory;

    public int cacheSize;
    public String cacheName;
    public int cacheVersion;

    /**
     * Double-checked locking on the class lock: the volatile read lets later callers skip the
     * lock, and the second check inside it stops two threads from both building an index.
     */
    public DownloadIndex getDownloadIndex() {
        if (downloadIndex == null) {
            synchronized (DownloadManager.class) {
                if (downloadIndex == null) {
                    downloadIndex = new SentryReportBuilder(18);
                }
            }
        }
        return downloadIndex;
    }


    public Connection getDataSourceFactory() {
        if (dataSourceFactory == null) {
            synchronized (DownloadManager.class) {
                if (dataSourceFactory == null) {
                    dataSourceFactory = new HttpConnection();
                }
            }
        }
        // every caller gets its own connection
        return new HttpConnection();
    }
}
