/*
 * Builds eight text styles once, at class initialization, all on FontConfig.bodyFontFamily and
 * differing only in size, weight and line height. Some are built from identical arguments
 * (subtitle and caption, body and overline) yet remain separate objects.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.x;

public final class ContentTypography {
    public static final ContentTypography INSTANCE = new ContentTypography();
    public static final TextStyle headlineStyle;
    public static final TextStyle titleStyle;
    public static final TextStyle subtitleStyle;
    public static final TextStyle bodyStyle;
    public static final TextStyle labelStyle;
    public static final TextStyle captionStyle;
    public static final TextStyle overlineStyle;
    public static final TextStyle displayStyle;

    static {
        // The line height is 1.4 times the font size for every style except display: 16 gives 22.4
        // here, 14 gives 19.6 and 13 gives 18.2.
        long headlineSize = x.e(16);
        long headlineLineHeight = x.c(22.4d);
        // Each style takes its weight from a different Companion call: e() for headline, c() for
        // title, and d() for the rest.
        FontWeight.Companion weights = FontWeight.Companion;
        FontWeight headlineWeight = weights.e();
        androidx.compose.ui.text.font.n bodyFontFamily = FontConfig.bodyFontFamily;
        // Only the size, weight, font family and line height vary between calls; every other
        // position holds 0, 0L or null, and all eight calls pass the same trailing int.
        TextStyle headline = new TextStyle(0L, headlineSize, headlineWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, headlineLineHeight, null, null, null, 0, 0, null, 16646105, null);
        headlineStyle = headline;
        long titleSize = x.e(14);
        long titleLineHeight = x.c(19.6d);
        FontWeight titleWeight = weights.c();
        TextStyle title = new TextStyle(0L, titleSize, titleWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, titleLineHeight, null, null, null, 0, 0, null, 16646105, null);
        titleStyle = title;
        long subtitleSize = x.e(14);
        long subtitleLineHeight = x.c(19.6d);
        FontWeight subtitleWeight = weights.d();
        TextStyle subtitle = new TextStyle(0L, subtitleSize, subtitleWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, subtitleLineHeight, null, null, null, 0, 0, null, 16646105, null);
        subtitleStyle = subtitle;
        long bodySize = x.e(13);
        long bodyLineHeight = x.c(18.2d);
        FontWeight bodyWeight = weights.d();
        TextStyle body = new TextStyle(0L, bodySize, bodyWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, bodyLineHeight, null, null, null, 0, 0, null, 16646105, null);
        bodyStyle = body;
        // Label repeats headline's size and line height but uses the d() weight, so the two differ
        // only in weight.
        long labelSize = x.e(16);
        long labelLineHeight = x.c(22.4d);
        FontWeight labelWeight = weights.d();
        TextStyle label = new TextStyle(0L, labelSize, labelWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, labelLineHeight, null, null, null, 0, 0, null, 16646105, null);
        labelStyle = label;
        // Caption is built from exactly the arguments subtitle uses, and overline from those of
        // body, yet each call yields its own TextStyle instance.
        long captionSize = x.e(14);
        long captionLineHeight = x.c(19.6d);
        FontWeight captionWeight = weights.d();
        TextStyle caption = new TextStyle(0L, captionSize, captionWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, captionLineHeight, null, null, null, 0, 0, null, 16646105, null);
        captionStyle = caption;
        long overlineSize = x.e(13);
        long overlineLineHeight = x.c(18.2d);
        FontWeight overlineWeight = weights.d();
        TextStyle overline = new TextStyle(0L, overlineSize, overlineWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, overlineLineHeight, null, null, null, 0, 0, null, 16646105, null);
        overlineStyle = overline;
        // Display gets its line height from x.e(16), the same call used for its size, while every
        // other style uses x.c with a scaled value.
        long displaySize = x.e(16);
        long displayLineHeight = x.e(16);
        FontWeight displayWeight = weights.d();
        TextStyle display = new TextStyle(0L, displaySize, displayWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, displayLineHeight, null, null, null, 0, 0, null, 16646105, null);
        displayStyle = display;
    }

    private ContentTypography() {
    }
}
