// Stand-in for Jetpack Compose's FontFamily(vararg fonts) factory (not served here).
package androidx.compose.ui.text.font;

import java.util.Arrays;

public final class FontFamilyKt {
    private FontFamilyKt() {
    }

    public static FontFamily FontFamily(Font... fonts) {
        return new FontFamily(Arrays.asList(fonts));
    }
}
