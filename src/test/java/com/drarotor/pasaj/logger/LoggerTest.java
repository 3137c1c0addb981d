/*
 * Checks what Logger passes to android.util.Log, read back through Robolectric's ShadowLog, which
 * records each call by tag with its level and message. Each test logs under the tag "Cache" and
 * reads only that tag's items. clear() runs before each test, so items from an earlier test never
 * count.
 */
package com.drarotor.pasaj.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** What Logger hands to android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Before
    public void clear() {
        ShadowLog.clear();
    }

    @Test
    public void forcedLogsWriteAtTheirLevelWhileTheLogFamilyStaysSilent() {
        Logger.fLog(Logger.Level.W, "Cache", "miss");
        Logger.log(Logger.Level.E, "Cache", "not written while LOG is off");

        // Only the fLog call is expected: one item, at WARN for Level.W, with its message
        // unchanged. The log call at E leaves nothing.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Cache");
        assertEquals(1, items.size());
        assertEquals(Log.WARN, items.get(0).type);
        assertEquals("miss", items.get(0).msg);
    }

    @Test
    public void longMessagesAreSplitIntoMarkedChunksThatRebuildTheMessage() {
        StringBuilder message = new StringBuilder();
        // Repeating the digits 0 to 9 makes any dropped, doubled or reordered chunk show in the
        // rebuilt string.
        for (int i = 0; message.length() < 8000; i++) message.append(i % 10);

        Logger.fLog(Logger.Level.I, "Cache", message.substring(0, 8000));

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Cache");
        assertEquals(3, items.size());
        String marker = "--------------------";
        assertTrue(items.get(0).msg.endsWith(marker) && !items.get(0).msg.startsWith(marker));
        assertTrue(items.get(1).msg.startsWith(marker) && items.get(1).msg.endsWith(marker));
        assertTrue(items.get(2).msg.startsWith(marker) && !items.get(2).msg.endsWith(marker));
        StringBuilder rebuilt = new StringBuilder();
        for (ShadowLog.LogItem item : items) {
            // With the 5-character tag and 2 more, a chunk may hold at most 3743 characters. Less
            // its 20-dash marker, the first chunk carries 3723 and a middle chunk, with two
            // markers, 3703, so 8000 characters need three chunks.
            assertTrue(item.msg.length() + "Cache".length() + 2 <= 3750);
            // Stripping the markers gives back the message only because the digit payload never
            // holds a run of dashes.
            rebuilt.append(item.msg.replace(marker, ""));
        }
        assertEquals(message.substring(0, 8000), rebuilt.toString());
    }

    @Test
    public void aMessageOfThreeFullChunksAndMoreKeepsItsTail() {
        StringBuilder message = new StringBuilder();
        // If chunks fill to those limits, 11200 exceeds 3723 + 3703 + 3703 = 11129, so a
        // 71-character tail needs a fourth chunk.
        for (int i = 0; message.length() < 11200; i++) message.append(i % 10);

        Logger.fLog(Logger.Level.I, "Cache", message.toString());

        StringBuilder rebuilt = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cache")) rebuilt.append(item.msg.replace("--------------------", ""));
        assertEquals(message.toString(), rebuilt.toString());
    }
}
