// Stand-in for AndroidX activity's OnBackPressedDispatcher (not served here): only the members this SDK calls.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {

    private final Runnable fallback;
    private final List<Object> owners = new ArrayList<>();
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Adds a callback that lives while owner does; an owner already destroyed adds nothing. */
    public void addCallback(Activity owner, OnBackPressedCallback callback) {
        if (owner.isDestroyed()) return;
        owners.add(owner);
        callbacks.add(callback);
    }

    /** Drops the callbacks added for owner (called when the owner is destroyed). */
    public void removeCallbacksOf(Object owner) {
        for (int i = owners.size() - 1; i >= 0; i--) {
            if (owners.get(i) == owner) {
                owners.remove(i);
                callbacks.remove(i);
            }
        }
    }

    /** The most recently added enabled callback handles the press; with none, the fallback runs. */
    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) fallback.run();
    }
}
