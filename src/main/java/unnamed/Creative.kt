/*
 * A parsed fullscreen creative: a video (with its optional end card), a static image or an
 * interactive HTML page. FullscreenAdActivity picks the presenter by subclass.
 */
package unnamed

sealed class Creative {

    /** Video creative; VideoAdSurface plays it. */
    data class VideoCreative(
        override val orientation: Orientation,
        override val trackingEvents: CreativeModels.TrackingEvents,
        override val duration: Double,
        override val verifications: List<AdVerification>,
        override val omidCustomData: Int?,
        override val companion: CreativeModels.CompanionCreative?,
        override val mediaFiles: List<MediaRendition>,
        override val payload: Map<String, Any?>,
        override val environment: CreativeModels.PlaybackEnvironment = CreativeModels.PlaybackEnvironment(),
        override val theme: Map<String, Any?>? = null,
        override val themeUrl: String? = null,
    ) : Creative(), CreativeModels.ParsedVideoCreative

    /** Static image creative shown for a fixed time. */
    data class StaticCreative(
        val imageUrl: String,
        val displayDurationSeconds: Double,
        val clickDestination: ClickDestination?,
        val privacyUrl: String?,
        val trackingEvents: CreativeModels.TrackingEvents,
        val payload: Map<String, Any?>,
    ) : Creative()

    /** Interactive HTML creative, optionally with a declared size. */
    data class InteractiveCreative(
        val markup: String,
        val width: Int?,
        val height: Int?,
        val displayDurationSeconds: Double?,
        val orientation: Orientation,
        val clickDestination: ClickDestination?,
        val trackingEvents: CreativeModels.TrackingEvents,
        val payload: Map<String, Any?>,
    ) : Creative()
}
