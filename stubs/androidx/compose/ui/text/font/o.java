// Stand-in for Jetpack Compose's FontFamily(vararg fonts) factory under its obfuscated name o (not served here).
package androidx.compose.ui.text.font;

import java.util.Arrays;

public final class o {
    private o() {
    }

    public static n a(Font... fonts) {
        return new n(Arrays.asList(fonts));
    }
}
