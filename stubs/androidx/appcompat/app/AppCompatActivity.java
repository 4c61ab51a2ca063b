// Stand-in for AndroidX appcompat's AppCompatActivity (not served here): only the members this SDK calls.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {

    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(super::onBackPressed);

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /** The platform's back press goes through the dispatcher; with no enabled callback it falls back to Activity's. */
    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        onBackPressedDispatcher.removeCallbacksOf(this);
        super.onDestroy();
    }
}
