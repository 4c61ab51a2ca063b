/*
 * Parsing rules of CreativeParser on the mock catalog documents: a video keeps its renditions,
 * trackers and companion, an image becomes a static creative, and bad documents fail with 2007.
 */
package unnamed

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CreativeParserTest {

    /**
     * Parses the text with Gson into a JsonObject first, since CreativeParser takes a parsed
     * object; JSON that is not an object would throw here, not in the parser.
     */
    private fun parse(json: String) = CreativeParser.parse(JsonParser.parseString(json).asJsonObject)

    private fun failureCode(json: String): Int {
        val result = parse(json)
        // Asserting the type before the cast makes a Success fail as an assertion rather than a
        // ClassCastException.
        assertTrue(result is ParseResult.Failure)
        return (result as ParseResult.Failure).error.code
    }

    @Test
    fun videoWithEndCardKeepsRenditionsTrackersAndCompanion() {
        val result = parse(MockCreativeCatalog.vastWithEndCardJson)
        val video = (result as ParseResult.Success).value as Creative.VideoCreative

        // The catalog video has one rendition; its bitrate, codec, duration and orientation come
        // through as parsed values.
        assertEquals(1, video.mediaFiles.size)
        assertEquals(2500, video.mediaFiles[0].bitrateKbps)
        assertEquals("h264", video.mediaFiles[0].codec)
        assertEquals(10.0, video.duration, 0.0)
        assertEquals(5, video.omidCustomData)
        assertEquals(Orientation.Portrait, video.orientation)
        // Each tracker kind keeps its own URL list; only impressions is compared in full here.
        assertEquals(listOf("https://mock.adsdk.example/imp?ad=video-endcard"), video.trackingEvents.impressions)
        assertEquals(1, video.trackingEvents.firstQuartile.size)

        val companion = video.companion
        // The end card is parsed into companion, with its size and its own click and view
        // trackers.
        assertNotNull(companion)
        assertEquals(320, companion!!.width)
        assertEquals(listOf("https://mock.adsdk.example/track?e=compClick&ad=video-endcard"), companion.clickTrackers)
        assertEquals(listOf("https://mock.adsdk.example/track?e=creativeView&ad=video-endcard-comp"), companion.viewTrackers)
        // payload keeps the raw fields too; the duration appears there as the Double 10.0.
        assertEquals(10.0, video.payload["durationSeconds"])
    }

    @Test
    fun nonSkippableVideoWithoutEndCard() {
        val video = (parse(MockCreativeCatalog.vastNonSkippableJson) as ParseResult.Success).value as Creative.VideoCreative
        // The non-skippable document yields neither omidCustomData nor a companion, so both are
        // null.
        assertNull(video.omidCustomData)
        assertNull(video.companion)
    }

    @Test
    fun imageBecomesStaticCreative() {
        val result = parse(MockCreativeCatalog.staticImageJson)
        val image = (result as ParseResult.Success).value as Creative.StaticCreative
        assertEquals("https://picsum.photos/seed/adsdktest/1080/1920", image.imageUrl)
        assertEquals(listOf("https://mock.adsdk.example/imp?ad=static-image"), image.trackingEvents.impressions)
    }

    @Test
    fun htmlBecomesInteractiveCreative() {
        // An html document yields an InteractiveCreative that keeps its orientation.
        val html = (parse(MockCreativeCatalog.htmlFullscreenJson) as ParseResult.Success).value
        assertTrue(html is Creative.InteractiveCreative)
        assertEquals(Orientation.Portrait, (html as Creative.InteractiveCreative).orientation)
    }

    @Test
    fun unknownTypeFails() {
        // A creative type the parser doesn't know fails with 2007 instead of being skipped.
        assertEquals(2007, failureCode("""{"creativeProtocolVersion":1,"creative":{"type":"native","native":{}}}"""))
    }

    @Test
    fun missingPartOrMediaFails() {
        // A type whose named part is absent fails with 2007.
        assertEquals(2007, failureCode("""{"creativeProtocolVersion":1,"creative":{"type":"image"}}"""))
        // So does a video whose media list is empty.
        assertEquals(2007, failureCode("""{"creativeProtocolVersion":1,"creative":{"type":"video","video":{"media":[]}}}"""))
    }
}
