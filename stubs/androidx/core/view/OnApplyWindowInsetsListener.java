// Stand-in for AndroidX core's OnApplyWindowInsetsListener (not served here): only the members this SDK calls.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
