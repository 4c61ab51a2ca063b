/*
 * Exposes six text styles from FontConfig.defaultTypography: displayStyle is title2, bodyStyle is
 * caption1, and headerStyle is caption2, which footnoteStyle, hintStyle and badgeStyle all share
 * through a chain of assignments.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class CaptionTypography {
    public static final CaptionTypography INSTANCE = new CaptionTypography();
    public static final TextStyle displayStyle;
    public static final TextStyle headerStyle;
    public static final TextStyle bodyStyle;
    public static final TextStyle footnoteStyle;
    public static final TextStyle hintStyle;
    public static final TextStyle badgeStyle;

    static {
        SdkTypography defaultTypography = FontConfig.defaultTypography;
        displayStyle = defaultTypography.title2;
        headerStyle = defaultTypography.caption2;
        bodyStyle = defaultTypography.caption1;
        // Each of these three lines reads the field assigned on the line before, so their order
        // must be kept.
        footnoteStyle = headerStyle;
        hintStyle = footnoteStyle;
        badgeStyle = hintStyle;
    }

    private CaptionTypography() {
    }
}
