/*
 * Holds one rendition of a media asset as an immutable value: its URL, optional size, bitrate,
 * frame rate and codec, and where it sits on the device once cached.
 */
package unnamed

/**
 * Represents a single rendition of a media asset.
 *
 * @property url Absolute URL of the media file.
 * @property width Width of the rendition in pixels, or null when unspecified.
 * @property height Height of the rendition in pixels, or null when unspecified.
 * @property bitrateKbps Target bitrate of the rendition in kilobits per second, or null.
 * @property fps Target frame rate of the rendition in frames per second, or null.
 * @property codec Codec reported for the rendition, or null when unavailable.
 * @property localPath On-device file path of this rendition's media bytes once downloaded,
 *   or null when not cached locally.
 */
data class MediaRendition(
    val url: String,
    val width: Int?,
    val height: Int?,
    val bitrateKbps: Int?,
    val fps: Int?,
    val codec: String?,
    val localPath: String? = null,
) {
    /**
     * Returns a new instance that differs only in localPath and leaves this one unchanged; passing
     * null gives a copy marked as not cached.
     */
    fun withLocalPath(localPath: String?): MediaRendition = copy(localPath = localPath)
}
