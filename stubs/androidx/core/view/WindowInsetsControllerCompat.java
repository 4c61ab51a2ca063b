// Stand-in for AndroidX core's WindowInsetsControllerCompat (not served here): only the members this SDK calls.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {

    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE =
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

    private final WindowInsetsController controller;

    public WindowInsetsControllerCompat(Window window, View view) {
        WindowInsetsController c = window.getInsetsController();
        // Without a platform controller, this stub's hide and setSystemBarsBehavior do nothing,
        // while AndroidX falls back to system UI flags.
        this.controller = c != null ? c : view.getWindowInsetsController();
    }

    public void hide(int types) {
        if (controller != null) controller.hide(types);
    }

    public int getSystemBarsBehavior() {
        return controller == null ? BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE : controller.getSystemBarsBehavior();
    }

    public void setSystemBarsBehavior(int behavior) {
        if (controller != null) controller.setSystemBarsBehavior(behavior);
    }
}
