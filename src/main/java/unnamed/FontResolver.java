/*
 * Converts a packed Compose color to an Android ARGB int and chooses a bundled font resource for a
 * text style by its weight. The chosen typeface and two size values from the style are wrapped in
 * a FontSpec.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.core.content.res.ResourcesCompat;

import io.meltavan.sdk.R;

public final class FontResolver {

    public static final FontResolver INSTANCE = new FontResolver();

    private FontResolver() {
    }

    /**
     * Each of the four components is scaled by 255, truncated to int and packed into bits 24, 16,
     * 8 and 0. A component of 1.0 gives 255 and 0.5 gives 127.
     */
    public static int toArgb(long color) {
        return ((int) (ColorKt.getAlpha(color) * 255)) << 24 | (((int) (ColorKt.getRed(color) * 255)) << 16) | (((int) (ColorKt.getGreen(color) * 255)) << 8) | ((int) (ColorKt.getBlue(color) * 255));
    }

    public static FontSpec resolveTypeface(Context context, TextStyle style) {
        int fontResId;
        FontWeight weight = style.getFontWeight();
        // A null weight counts as 400, so it maps to the regular font. A weight of 550 maps to
        // medium, and 600 or more maps to bold.
        int weightValue = weight != null ? weight.getWeight() : 400;
        // Bold from weight 600, medium from 500, regular below
        if (weightValue >= 600) {
            fontResId = R.font.bold;
        } else {
            fontResId = weightValue >= 500 ? R.font.medium : R.font.regular;
        }
        Typeface typefaceFromResource = null;
        // A load failure is logged and not thrown, and the FontSpec then carries a null typeface.
        try {
            typefaceFromResource = ResourcesCompat.getFont(context, fontResId);
        } catch (Exception e) {
            SdkLogger.debugDetailed("ThemeResolver", "Failed to load font resource " + fontResId + ", using default typeface", 52, e);
        }
        return new FontSpec(typefaceFromResource, TextUnitKt.getValue(style.getFontSize()), TextUnitKt.getValue(style.getLetterSpacing()));
    }
}
