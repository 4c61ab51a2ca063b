/*
 * Back-press handler, created already enabled, for the fullscreen ad activity. When a presenter is
 * set, the handler calls its onBackPressed method, which is each presenter's back-press handling (the
 * player is asked to close, and a static ad closes once its display time is over); when none is set,
 * it closes the activity directly.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import io.meltavan.sdk.fullscreen.FullscreenAdActivity;

public final class FullscreenBackCallback extends OnBackPressedCallback {

    public final FullscreenAdActivity activity;

    public FullscreenBackCallback(FullscreenAdActivity fullscreenAdActivity) {
        super(true);
        this.activity = fullscreenAdActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        FullscreenAdActivity fullscreenAdActivity = this.activity;
        // The presenter is read on every press, so a presenter assigned or cleared after this
        // callback was registered is still honored.
        FullscreenController fullscreenController = fullscreenAdActivity.presenter;
        if (fullscreenController != null) {
            fullscreenController.onBackPressed();
        } else {
            fullscreenAdActivity.closeActivity();
        }
    }
}
