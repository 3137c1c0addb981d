package com.drarotor.pasaj.component.fragment.dialog.common.changelog;

import com.drarotor.pasaj.BuildConfig;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.common.changelog.VersionHistory;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds the known release notes, newest first; get() depends on this descending order.
 */
public class ChangeLogs {
    private static final LinkedList<VersionHistory> VERSIONS;
    static {
        // Entries must be added in falling version-code order, because get() stops at the first
        // entry that is not newer than the last stored code.
        VERSIONS = new LinkedList<>();
        // <editor-fold defaultstate="collapsed" desc="Past Version Histories">
        // <editor-fold defaultstate="collapsed" desc="603">
        VERSIONS.add(VersionHistory.of(603, "12.00", R.array.version_603_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="591">
        VERSIONS.add(VersionHistory.of(591, "11.01", R.array.version_591_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="585">
        VERSIONS.add(VersionHistory.of(585, "11.00", R.array.version_585_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="583">
        VERSIONS.add(VersionHistory.of(583, "10.25", R.array.version_581_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="571">
        VERSIONS.add(VersionHistory.of(571, "10.20", R.array.version_571_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="569">
        VERSIONS.add(VersionHistory.of(569, "10.11", R.array.version_569_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="567">
        VERSIONS.add(VersionHistory.of(567, "10.10", R.array.version_567_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="565">
        VERSIONS.add(VersionHistory.of(565, "10.07", R.array.version_565_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="563">
        VERSIONS.add(VersionHistory.of(563, "10.05", R.array.version_563_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="561">
        VERSIONS.add(VersionHistory.of(561, "10.01", R.array.version_561_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="553">
        VERSIONS.add(VersionHistory.of(553, "10.00", R.array.version_553_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="551">
        VERSIONS.add(VersionHistory.of(551, "9.76", R.array.version_551_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="549">
        VERSIONS.add(VersionHistory.of(549, "9.75", R.array.version_549_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="547">
        VERSIONS.add(VersionHistory.of(547, "9.70", R.array.version_547_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="545">
        VERSIONS.add(VersionHistory.of(545, "9.61", R.array.version_545_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="543">
        VERSIONS.add(VersionHistory.of(543, "9.60", R.array.version_543_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="535">
        VERSIONS.add(VersionHistory.of(535, "9.50", R.array.version_535_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="533">
        VERSIONS.add(VersionHistory.of(533, "9.45", R.array.version_533_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="529">
        VERSIONS.add(VersionHistory.of(529, "9.40", R.array.version_529_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="527">
        VERSIONS.add(VersionHistory.of(527, "9.35", R.array.version_527_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="523">
        VERSIONS.add(VersionHistory.of(523, "9.33", R.array.version_523_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="521">
        VERSIONS.add(VersionHistory.of(521, "9.32", R.array.version_521_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="517">
        VERSIONS.add(VersionHistory.of(517, "9.30", R.array.version_517_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="515">
        VERSIONS.add(VersionHistory.of(515, "9.20", R.array.version_515_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="513">
        VERSIONS.add(VersionHistory.of(513, "9.10", R.array.version_513_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="511">
        VERSIONS.add(VersionHistory.of(511, "9.05", R.array.version_511_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="505">
        VERSIONS.add(VersionHistory.of(505, "9.00", R.array.version_505_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="501">
        VERSIONS.add(VersionHistory.of(501, "8.95", R.array.version_501_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="497">
        VERSIONS.add(VersionHistory.of(497, "8.90", R.array.version_497_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="493">
        VERSIONS.add(VersionHistory.of(493, "8.85", R.array.version_493_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="487">
        VERSIONS.add(VersionHistory.of(487, "8.80", R.array.version_487_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="479">
        VERSIONS.add(VersionHistory.of(479, "8.70", R.array.version_479_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="477">
        VERSIONS.add(VersionHistory.of(477, "8.65", R.array.version_477_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="469">
        VERSIONS.add(VersionHistory.of(469, "8.60", R.array.version_469_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="467">
        VERSIONS.add(VersionHistory.of(467, "8.50", R.array.version_467_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="461">
        VERSIONS.add(VersionHistory.of(461, "8.40", R.array.version_461_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="455">
        VERSIONS.add(VersionHistory.of(455, "8.35", R.array.version_455_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="449">
        VERSIONS.add(VersionHistory.of(449, "8.30", R.array.version_449_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="447">
        VERSIONS.add(VersionHistory.of(447, "8.20", R.array.version_447_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="445">
        VERSIONS.add(VersionHistory.of(445, "8.13", R.array.version_445_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="443">
        VERSIONS.add(VersionHistory.of(443, "8.12", R.array.version_443_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="439">
        VERSIONS.add(VersionHistory.of(439, "8.11", R.array.version_439_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="437">
        VERSIONS.add(VersionHistory.of(437, "8.00", R.array.version_437_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="435">
        VERSIONS.add(VersionHistory.of(435, "7.91", R.array.version_435_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="433">
        VERSIONS.add(VersionHistory.of(433, "7.90", R.array.version_433_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="431">
        VERSIONS.add(VersionHistory.of(431, "7.86", R.array.version_431_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="427">
        VERSIONS.add(VersionHistory.of(427, "7.85", R.array.version_427_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="425">
        VERSIONS.add(VersionHistory.of(425, "7.80", R.array.version_425_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="423">
        VERSIONS.add(VersionHistory.of(423, "7.75", R.array.version_423_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="421">
        VERSIONS.add(VersionHistory.of(421, "7.71", R.array.version_421_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="419">
        VERSIONS.add(VersionHistory.of(419, "7.70", R.array.version_419_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="415">
        VERSIONS.add(VersionHistory.of(415, "7.60", R.array.version_415_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="411">
        VERSIONS.add(VersionHistory.of(411, "7.55", R.array.version_411_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="407">
        VERSIONS.add(VersionHistory.of(407, "7.50", R.array.version_407_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="403">
        VERSIONS.add(VersionHistory.of(403, "7.45", R.array.version_403_changes));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="401">
        VERSIONS.add(VersionHistory.of(401, "7.41", R.array.version_401_changes));
        // </editor-fold>

        // </editor-fold>
    }

    /**
     * Returns the notes newer than the last stored version code, up to and including this build's,
     * newest first. It returns an empty list when nothing is newer.
     */
    public static ArrayList<VersionHistory> get() {
        // Version code of the build that last showed the notes, saved by ChangeLogsDialog on
        // destroy.
        int lastUpdateVersionCode = SharedPreference.Default.getInstance().getVersionCode();

        ArrayList<VersionHistory> changeLogs = new ArrayList<>();
        for (VersionHistory versionHistory : VERSIONS) {
            // This is a continue rather than a break, so entries above this build's at the head of
            // the list are skipped and scanning carries on.
            if (versionHistory.getVersionCode() > BuildConfig.VERSION_CODE) // skip versions newer than this build
                continue;

            // Example with a stored value of 591: entries 603 and up to 607 are kept, and the loop
            // ends at 591.
            if (versionHistory.getVersionCode() <= lastUpdateVersionCode) // older logs were already shown
                break;

            changeLogs.add(versionHistory);
        }

        return changeLogs;
    }
}
