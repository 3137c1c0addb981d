/*
 * Defers one diagnostics report as a Runnable. run() passes the stored callback, result code and
 * data to ProfileInstaller.a when the type code is 0, and to ProfileInstaller.b for any other
 * code.
 */
package androidx.profileinstaller;

/**
 * Reports a diagnostic result to a callback; {@code a} selects which report is made.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final ProfileInstaller.DiagnosticsCallback b;
    public final int c;
    public final Object d;

    public b_2(ProfileInstaller.DiagnosticsCallback callback, int resultCode, Object data, int type) {
        this.a = type;
        this.b = callback;
        this.c = resultCode;
        this.d = data;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0: {
                int resultCode = this.c;
                Object data = this.d;
                ProfileInstaller.a(b, resultCode, data);
                break;
            }
            // Any non-zero type code reaches this branch.
            default: {
                int resultCode = this.c;
                Object data = this.d;
                ProfileInstaller.b(b, resultCode, data);
                break;
            }
        }
    }
}
