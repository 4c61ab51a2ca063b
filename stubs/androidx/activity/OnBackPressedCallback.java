// Stand-in for AndroidX activity's OnBackPressedCallback (not served here): only the members this SDK calls.
package androidx.activity;

public abstract class OnBackPressedCallback {

    private boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public abstract void handleOnBackPressed();
}
