// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve: a zone of the
// waterfall and its show options (a new zone has the defaults: not immersive, back enabled, rotation
// unlocked, no dialog).
package ir.tapsell.plus.model;

public class ZoneModel {
    private final Options options = new Options();

    public Options getOptions() {
        return options;
    }

    public static class Options {
        public boolean immersive;
        public boolean backDisabled;
        public int rotationMode;
        public boolean showDialog;
    }
}
