/*
 * Turns an ad's creative document ({"creativeProtocolVersion":1,"creative":{"type":...}}) into a
 * Creative through the Flat* Gson models: video becomes VideoCreative, image StaticCreative and
 * html InteractiveCreative. An unknown type, a missing part or a video without media fails with
 * error 2007.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.tools.GsonProvider

/**
 * Every checked failure comes back as ParseResult.Failure instead of an exception, so callers
 * branch on the result alone.
 */
internal object CreativeParser {

    /**
     * Every failure shares this code; only the message tells the cases apart.
     */
    private const val INVALID_CREATIVE = 2007

    /**
     * The TypeToken keeps the generic map type past erasure, so Gson builds a Map<String, Any?>
     * for the player payloads.
     */
    private val mapType = object : TypeToken<Map<String, Any?>>() {}.type

    /**
     * Reads only the top-level "creative" and "theme" keys; the protocol version is not checked
     * here.
     */
    fun parse(adPayload: JsonObject): ParseResult<Creative> {
        // A missing key and a non-object value, such as an array or a string, both fail here.
        val creativeJson = adPayload.get("creative") as? JsonObject
            ?: return fail("Creative document has no creative object")
        val flat = try {
            GsonProvider.gson.fromJson(creativeJson, FlatCreative::class.java)
        } catch (e: JsonParseException) {
            return fail("Malformed creative: ${e.message}")
        }

        // The type is matched case-sensitively; "Video" or a missing type reaches the unsupported
        // branch.
        return when (flat.type) {
            "video" -> {
                val video = flat.video ?: return fail("Video creative has no video part")
                // A non-empty media list keeps media.first() in orientationOf in range.
                if (video.media.isEmpty()) return fail("Video creative has no media")
                // The theme sits at the document's top level, beside the creative, not inside it.
                val theme = adPayload.get("theme") as? JsonObject
                // Only a primitive url counts; an object or null url leaves themeUrl null, so the
                // theme is used inline.
                val themeUrl = theme?.get("url")?.takeIf { it.isJsonPrimitive }?.asString
                // With {"url":"x"} the themeUrl is "x" and the theme is null; with a theme holding
                // no usable url the theme becomes a map and themeUrl stays null.
                ParseResult.Success(
                    Creative.VideoCreative(
                        orientation = orientationOf(video.media.first()),
                        trackingEvents = trackingEventsOf(video.trackers),
                        duration = video.durationSeconds,
                        verifications = AdVerification.fromList(video.adVerifications),
                        omidCustomData = video.skipOffsetSeconds,
                        companion = video.companion?.let(::companionOf),
                        mediaFiles = video.media,
                        payload = toMap(creativeJson.getAsJsonObject("video")),
                        // An inline theme is the theme object itself; one with a url is fetched.
                        theme = theme?.takeIf { themeUrl == null }?.let(::toMap),
                        themeUrl = themeUrl,
                    ),
                )
            }
            "image" -> {
                val image = flat.image ?: return fail("Image creative has no image part")
                ParseResult.Success(
                    Creative.StaticCreative(
                        imageUrl = image.url,
                        displayDurationSeconds = image.displayDurationSeconds,
                        clickDestination = image.clickDestination,
                        privacyUrl = image.privacyUrl,
                        trackingEvents = trackingEventsOf(image.trackers),
                        payload = toMap(creativeJson.getAsJsonObject("image")),
                    ),
                )
            }
            "html" -> {
                val html = flat.html ?: return fail("HTML creative has no html part")
                // Any orientation other than "portrait" or "landscape", absent included, becomes
                // Any.
                ParseResult.Success(
                    Creative.InteractiveCreative(
                        markup = html.markup,
                        width = html.width,
                        height = html.height,
                        displayDurationSeconds = html.displayDurationSeconds,
                        orientation = when (html.orientation) {
                            "portrait" -> Orientation.Portrait
                            "landscape" -> Orientation.Landscape
                            else -> Orientation.Any
                        },
                        clickDestination = html.clickDestination,
                        trackingEvents = trackingEventsOf(html.trackers),
                        payload = toMap(creativeJson.getAsJsonObject("html")),
                    ),
                )
            }
            else -> fail("Unsupported creative type: ${flat.type}")
        }
    }

    private fun fail(message: String): ParseResult<Creative> =
        ParseResult.Failure(MeltaVanError(INVALID_CREATIVE, message))

    /**
     * Hands the player the creative part as plain maps and lists, not Gson tree nodes.
     */
    private fun toMap(json: JsonObject): Map<String, Any?> = GsonProvider.gson.fromJson(json, mapType)

    // The video carries no orientation of its own; its first rendition's shape decides.
    private fun orientationOf(media: MediaRendition): Orientation {
        // A rendition missing either dimension gives no orientation preference.
        val width = media.width ?: return Orientation.Any
        val height = media.height ?: return Orientation.Any
        // Only a strictly wider rendition is landscape: 1920x1080 gives Landscape, while a square
        // 1080x1080 gives Portrait.
        return if (width > height) Orientation.Landscape else Orientation.Portrait
    }

    // A companion without markup has nothing to show, so it is dropped.
    private fun companionOf(companion: FlatCompanion): CreativeModels.CompanionCreative? {
        // The video creative then has a null companion, so no end card is built.
        val markup = companion.markup ?: return null
        // The companion's impression trackers become the view trackers fired when the end card is
        // shown.
        return CreativeModels.CompanionCreative(
            html = markup,
            width = companion.width,
            height = companion.height,
            clickDestination = companion.clickDestination,
            clickTrackers = companion.clickTrackers,
            viewTrackers = companion.impressionTrackers,
        )
    }

    private fun trackingEventsOf(trackers: FlatTrackers?): CreativeModels.TrackingEvents {
        // A default FlatTrackers stands in when the part has no trackers, so the mapping below
        // runs the same way.
        val trackerLists = trackers ?: FlatTrackers()
        // Each list maps one to one; only impression is renamed, to impressions.
        return CreativeModels.TrackingEvents(
            impressions = trackerLists.impression,
            clickTracking = trackerLists.clickTracking,
            start = trackerLists.start,
            firstQuartile = trackerLists.firstQuartile,
            midpoint = trackerLists.midpoint,
            thirdQuartile = trackerLists.thirdQuartile,
            complete = trackerLists.complete,
            skip = trackerLists.skip,
            mute = trackerLists.mute,
            unmute = trackerLists.unmute,
            pause = trackerLists.pause,
            resume = trackerLists.resume,
            error = trackerLists.error,
        )
    }
}
