// Stand-in for AndroidX core's WindowCompat (not served here): only the members this SDK calls.
package androidx.core.view;

import android.view.Window;

public final class WindowCompat {

    private WindowCompat() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
