/*
 * Empties the store held by the shared AlertingUpdateListener and deletes each entry's matching
 * temp file, but only in cleanup mode. Modes 0 and 1 make run return at once.
 */
package ad.interstitial;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.RegisteredListCaller;

import store.AlertingUpdateListener;

public final class TempFileCleanupTask implements Runnable {

    // 0 and 1 do nothing here; any other value drops stored entries and deletes their temp files
    public final int mode;

    /**
     * The default constructor picks mode 2, the cleanup path.
     */
    public TempFileCleanupTask() {
        this.mode = 2;
    }

    private final void handleUpdate() {}

    private final void handleAlternate() {}

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            case 1:
                break;
            default: {
                var alertingUpdateListener = AlertingUpdateListener.sharedInstance;
                // getEntries must return an ArrayList or null. Null skips cleanup, and the size is
                // read once before the loop.
                List entries = alertingUpdateListener.getStore().getEntries();
                if (entries != null) {
                    var list = (ArrayList) entries;
                    int size = list.size();
                    for (var i = 0; i < size; ++i) {
                        var entry = (RegisteredListCaller) list.get(i);
                        // The temp path joins entry.directory, File.separator and entry.fileName,
                        // then adds ".temp". The store entry is removed by key before the file is
                        // deleted, and a missing file is skipped.
                        var filePath = androidx.compose.ui.graphics.colorspace.a_2.p(entry.directory).append(File.separator)
                                .append(entry.fileName).toString() + ".temp";
                        alertingUpdateListener.getStore().remove(entry.key);
                        var file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * AdLoadRequest.postUpdate passes mode 0 here.
     */
    public TempFileCleanupTask(AdLoadRequest adLoadRequest, int mode) {
        this.mode = mode;
    }
}
