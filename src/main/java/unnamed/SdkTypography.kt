package unnamed

import androidx.compose.ui.text.TextStyle

/**
 * Text scale used by the SDK's UI. Every slot defaults to a style
 * from [ContentTypography].
 */
internal data class SdkTypography @JvmOverloads constructor(
    @JvmField val title1: TextStyle = ContentTypography.headlineStyle,
    @JvmField val title2: TextStyle = ContentTypography.titleStyle,
    @JvmField val caption1: TextStyle = ContentTypography.subtitleStyle,
    @JvmField val caption2: TextStyle = ContentTypography.bodyStyle,
    @JvmField val body1: TextStyle = ContentTypography.labelStyle,
    @JvmField val body2: TextStyle = ContentTypography.captionStyle,
    @JvmField val body3: TextStyle = ContentTypography.overlineStyle,
    @JvmField val label: TextStyle = ContentTypography.displayStyle,
)
