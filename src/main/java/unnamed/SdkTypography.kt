package unnamed

import androidx.compose.ui.text.TextStyle

/**
 * Text scale used by the SDK's UI. Every slot defaults to a style
 * from [ContentTypography].
 */
internal data class SdkTypography(
    val title1: TextStyle = ContentTypography.headlineStyle,
    val title2: TextStyle = ContentTypography.titleStyle,
    val caption1: TextStyle = ContentTypography.subtitleStyle,
    val caption2: TextStyle = ContentTypography.bodyStyle,
    val body1: TextStyle = ContentTypography.labelStyle,
    val body2: TextStyle = ContentTypography.captionStyle,
    val body3: TextStyle = ContentTypography.overlineStyle,
    val label: TextStyle = ContentTypography.displayStyle,
)
