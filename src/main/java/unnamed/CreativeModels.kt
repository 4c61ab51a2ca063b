/*
 * Parsed creative parts the fullscreen surfaces read: the video creative contract handed to
 * VideoAdSurface, its per-event tracking lists, its HTML companion end card and the device
 * environment the player is told about.
 */
package unnamed

object CreativeModels {

    /**
     * What the video surface reads from a parsed video creative. [payload] is the creative's
     * video part as the player receives it (renditions are added by the surface), and
     * [omidCustomData] is the skip offset in seconds handed to the OMID session, null when the
     * video cannot be skipped.
     */
    interface ParsedVideoCreative {
        val orientation: Orientation
        val trackingEvents: TrackingEvents
        val duration: Double
        val verifications: List<AdVerification>
        val omidCustomData: Int?
        val companion: CompanionCreative?
        val mediaFiles: List<MediaRendition>
        val payload: Map<String, Any?>
        val environment: PlaybackEnvironment
        val theme: Map<String, Any?>?
        val themeUrl: String?
    }

    /** Tracking URL lists, one per ad event. */
    data class TrackingEvents(
        val impressions: List<String> = emptyList(),
        val clickTracking: List<String> = emptyList(),
        val start: List<String> = emptyList(),
        val firstQuartile: List<String> = emptyList(),
        val midpoint: List<String> = emptyList(),
        val thirdQuartile: List<String> = emptyList(),
        val complete: List<String> = emptyList(),
        val skip: List<String> = emptyList(),
        val mute: List<String> = emptyList(),
        val unmute: List<String> = emptyList(),
        val pause: List<String> = emptyList(),
        val resume: List<String> = emptyList(),
        val error: List<String> = emptyList(),
    )

    /**
     * HTML end card shown after the video: its markup, declared size, click destination, click
     * trackers and the view trackers fired once when it is shown.
     */
    data class CompanionCreative(
        val html: String,
        val width: Int,
        val height: Int,
        val clickDestination: ClickDestination?,
        val clickTrackers: List<String>,
        val viewTrackers: List<String>,
    )

    /**
     * Device conditions sent to the player with init; the creative document does not carry them,
     * so they start unset and the loader copies in the values it knows.
     */
    data class PlaybackEnvironment(
        val lowDataMode: Boolean = false,
        val metered: Boolean = false,
        val viewportHeight: Int = 0,
    )
}
