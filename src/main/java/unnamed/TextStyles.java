/*
 * Fixes six shared text styles once, at class load, from FontConfig.defaultTypography. Only three
 * distinct objects are used: smallStyle is the same as bodyStyle (caption2), and captionStyle and
 * overlineStyle are the same as titleStyle (caption1).
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class TextStyles {

    public static final TextStyles INSTANCE = new TextStyles();
    public static final TextStyle headlineStyle;
    public static final TextStyle titleStyle;
    public static final TextStyle bodyStyle;
    public static final TextStyle smallStyle;
    public static final TextStyle captionStyle;
    public static final TextStyle overlineStyle;

    private TextStyles() {
    }

    static {
        SdkTypography sdkTypography = FontConfig.defaultTypography;
        headlineStyle = sdkTypography.title1;
        titleStyle = sdkTypography.caption1;
        bodyStyle = sdkTypography.caption2;
        smallStyle = bodyStyle;
        captionStyle = titleStyle;
        overlineStyle = captionStyle;
    }
}
