/*
 * Builds eight text styles once, at class initialization, all on FontConfig.bodyFontFamily and
 * differing only in size, weight and line height. Some are built from identical arguments
 * (subtitle and caption, body and overline) yet remain separate objects.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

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
        long headlineSize = TextUnitKt.getSp(16);
        long headlineLineHeight = TextUnitKt.getSp(22.4d);
        // Each style takes its weight from the Companion: Bold for headline, Medium for title, and
        // Normal for the rest.
        FontWeight.Companion weights = FontWeight.Companion;
        FontWeight headlineWeight = weights.getBold();
        FontFamily bodyFontFamily = FontConfig.bodyFontFamily;
        // Only the size, weight, font family and line height vary between calls; every other
        // position holds 0, 0L or null, and all eight calls pass the same trailing int.
        headlineStyle = new TextStyle(0L, headlineSize, headlineWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, headlineLineHeight, null, null, null, 0, 0, null, 16646105, null);
        long titleSize = TextUnitKt.getSp(14);
        long titleLineHeight = TextUnitKt.getSp(19.6d);
        FontWeight titleWeight = weights.getMedium();
        titleStyle = new TextStyle(0L, titleSize, titleWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, titleLineHeight, null, null, null, 0, 0, null, 16646105, null);
        long subtitleSize = TextUnitKt.getSp(14);
        long subtitleLineHeight = TextUnitKt.getSp(19.6d);
        FontWeight subtitleWeight = weights.getNormal();
        subtitleStyle = new TextStyle(0L, subtitleSize, subtitleWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, subtitleLineHeight, null, null, null, 0, 0, null, 16646105, null);
        long bodySize = TextUnitKt.getSp(13);
        long bodyLineHeight = TextUnitKt.getSp(18.2d);
        FontWeight bodyWeight = weights.getNormal();
        bodyStyle = new TextStyle(0L, bodySize, bodyWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, bodyLineHeight, null, null, null, 0, 0, null, 16646105, null);
        // Label repeats headline's size and line height but uses the Normal weight, so the two differ
        // only in weight.
        long labelSize = TextUnitKt.getSp(16);
        long labelLineHeight = TextUnitKt.getSp(22.4d);
        FontWeight labelWeight = weights.getNormal();
        labelStyle = new TextStyle(0L, labelSize, labelWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, labelLineHeight, null, null, null, 0, 0, null, 16646105, null);
        // Caption is built from exactly the arguments subtitle uses, and overline from those of
        // body, yet each call yields its own TextStyle instance.
        long captionSize = TextUnitKt.getSp(14);
        long captionLineHeight = TextUnitKt.getSp(19.6d);
        FontWeight captionWeight = weights.getNormal();
        captionStyle = new TextStyle(0L, captionSize, captionWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, captionLineHeight, null, null, null, 0, 0, null, 16646105, null);
        long overlineSize = TextUnitKt.getSp(13);
        long overlineLineHeight = TextUnitKt.getSp(18.2d);
        FontWeight overlineWeight = weights.getNormal();
        overlineStyle = new TextStyle(0L, overlineSize, overlineWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, overlineLineHeight, null, null, null, 0, 0, null, 16646105, null);
        // Display gets its line height from getSp(16), the same call used for its size, while every
        // other style passes getSp a scaled value.
        long displaySize = TextUnitKt.getSp(16);
        long displayLineHeight = TextUnitKt.getSp(16);
        FontWeight displayWeight = weights.getNormal();
        displayStyle = new TextStyle(0L, displaySize, displayWeight, null, null, bodyFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, displayLineHeight, null, null, null, 0, 0, null, 16646105, null);
    }

    private ContentTypography() {
    }
}
