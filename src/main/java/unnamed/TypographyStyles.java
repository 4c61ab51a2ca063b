/*
 * Exposes six text styles taken from FontConfig.defaultTypography, some of them shared: bodyStyle
 * is the same object as titleStyle (title1), and buttonStyle the same as captionStyle (caption1).
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class TypographyStyles {
    public static final TypographyStyles INSTANCE = new TypographyStyles();
    public static final TextStyle titleStyle;
    public static final TextStyle subtitleStyle;
    public static final TextStyle bodyStyle;
    public static final TextStyle captionStyle;
    public static final TextStyle labelStyle;
    public static final TextStyle buttonStyle;

    static {
        // Reading this static field first initializes FontConfig, before any of its styles are
        // copied here.
        SdkTypography defaultTypography = FontConfig.defaultTypography;
        titleStyle = defaultTypography.title1;
        subtitleStyle = defaultTypography.caption2;
        bodyStyle = titleStyle;
        captionStyle = defaultTypography.caption1;
        labelStyle = defaultTypography.body3;
        buttonStyle = captionStyle;
    }

    private TypographyStyles() {
    }
}
