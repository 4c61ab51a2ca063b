// Stand-in for AndroidX core's ResourcesCompat under its obfuscated name h (not served here): g loads a font
// resource as a Typeface.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class h {
    private h() {
    }

    public static Typeface g(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
