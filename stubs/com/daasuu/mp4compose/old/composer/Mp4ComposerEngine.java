// Stand-in for com.daasuu:Mp4Composer-android (the "old" composer package the app uses), which the registry
// does not serve.
// Keeps the composer's debugging log lines.
package com.daasuu.mp4compose.old.composer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Mp4ComposerEngine {
    public static final List<String> sDebuggingLogs = new CopyOnWriteArrayList<>();

    private Mp4ComposerEngine() {
    }
}
