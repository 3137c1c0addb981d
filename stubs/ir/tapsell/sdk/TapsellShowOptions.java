// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve: how an ad is shown
// (kept; the blank ad looks the same either way).
package ir.tapsell.sdk;

public class TapsellShowOptions {
    private boolean immersiveMode;
    private boolean backDisabled;
    private int rotationMode;
    private boolean showDialog;

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }

    public void setRotationMode(int rotationMode) {
        this.rotationMode = rotationMode;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
