/*
 * Provides six shared text styles, all taken from the default SdkTypography in FontConfig. Several
 * of the names refer to the same style object.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class ThemeTextStyles {

    public static final ThemeTextStyles instance = new ThemeTextStyles();

    public static final TextStyle headlineStyle;

    public static final TextStyle bodyStyle;

    public static final TextStyle labelStyle;

    public static final TextStyle labelSmallStyle;

    public static final TextStyle titleSmallStyle;

    public static final TextStyle titleMediumStyle;

    static {
        // These assignments must run in this order because later lines read earlier fields:
        // labelSmallStyle ends up as caption2, and bodyStyle, titleSmallStyle and titleMediumStyle
        // all end up as caption1.
        SdkTypography sdkTypography = FontConfig.defaultTypography;
        headlineStyle = sdkTypography.title1;
        bodyStyle = sdkTypography.caption1;
        labelStyle = sdkTypography.caption2;
        labelSmallStyle = labelStyle;
        titleSmallStyle = bodyStyle;
        titleMediumStyle = titleSmallStyle;
    }

    private ThemeTextStyles() {
    }
}
