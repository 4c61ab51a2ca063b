// Plain stand-in for the ad server (no such server can be had here): it serves on loopback
// (127.0.0.1, a free port) with the JDK's HttpServer and answers the SDK's calls with placeholder
// content in the JSON the SDK's Gson models read. It is no ad server: no auction, no targeting.
//
// Base URL: baseUrl is "http://127.0.0.1:<port>" with no trailing slash, like the SDK's own defaults,
// because AdApiClient and EventSender append "/mobile/init", "/v2/mobile/load" and "/events" to it
// ("…/" + "/events" would reach the JDK server as an authority, not a path, and fail).
// Paths:
//   POST /mobile/init       -> 200 InitResponse: the request's sessionId (else a fresh UUID), status "ok",
//                              config (the settings map below), genericParams, playerConfig
//                              (bundle url, sha256/checksum, sizeBytes, bridgeApiVersion 1) and,
//                              only when set, mediationConfig.
//   POST /v2/mobile/load    -> 204 when the placement has no fill (rule below), else 200 AdResponse
//                              {requestId, ads:[{network "vlcBidder", priority, bidPrice, adPayload}],
//                              adsConfig, genericParams}; adPayload is the creative document
//                              {creativeProtocolVersion:1, creative:{type, video|image|html}}.
//   POST /events            -> 200 "{}"; the body is kept (see events()).
//   GET  /player/<version>/sample_player.html -> the placeholder player bundle (one HTML file,
//                              text/html) whose sha256 and size the init answer advertises.
//   GET  /media/video.mp4 (video/mp4), /media/image.png (image/png) -> small placeholder files.
//   GET  /track, /privacy   -> 200 empty; every tracker pixel lands here and is kept.
//   anything else           -> 404. A load body that is not JSON -> 400.
// serveOutsideHosts() also answers the internet hosts that mock:// creatives name (OutsideHosts):
//   *.mp4 -> the placeholder video, picsum.photos -> the placeholder image, anything else -> 200 empty;
//   these are kept with their full https:// address.
// Every request is kept in memory as Received(method, path with query, body): requests(), events().
//
// Placement rule (the placement is the request's "adUnitId", else "slots", else "ad_unit_id"):
//   - a placement starting with "nofill" (any case) gets 204 No Content;
//   - the format is the request's "placementType", else "requestedAdType", else "format", else the
//     placement name, matched case-insensitively: "reward" -> rewarded, "native" -> native,
//     "banner" -> banner, anything else -> interstitial;
//   - interstitial/rewarded: "html" in the placement -> html creative, "image" -> image creative,
//     else a video creative (10 s, HTML end card; skippable after 5 s, rewarded not skippable);
//   - banner: an html creative sized by the request's "width"/"height" (default 320x50);
//   - native: {id, network, clickTracking, adVerifications, data:{adId, title, description,
//     callToAction, advertiser, iconUrl, largeImageUrl, clickUrl}}, the names NativeAdWrapper and
//     NativeAd read (an optional "adTemplateId" is left out, so the SDK picks the size's template).
package stubs.adserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsExchange
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StandInAdServer : AutoCloseable {
    /** One request as received: method, path (collapsed slashes, with "?query" when present), body. */
    data class Received(val method: String, val path: String, val body: String)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val received = CopyOnWriteArrayList<Received>()
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /** Session ids confirmed by /mobile/init, oldest first. */
    val sessionIds: MutableList<String> = CopyOnWriteArrayList()

    /** Remote settings sent as InitResponse.config; a run may change them before init. */
    val settings: MutableMap<String, Any?> = linkedMapOf(
        "historyMaxLength" to 10,
        "videoStallTimeoutSeconds" to 10,
        "clickOpenMode" to "",
    )

    /** Sent as InitResponse.genericParams (the SDK copies them into every event). */
    val genericParams: MutableMap<String, String> = linkedMapOf("server" to "stand-in")

    /** Sent as InitResponse.mediationConfig when not null. */
    @Volatile var mediationConfig: Map<String, Any?>? = null

    /** Player bundle version the init answer advertises (the name of the SDK's cache directory). */
    val playerVersion = "0.7.0"

    /** The placeholder player bundle: one HTML file, as PlayerBundleDownloadTask stores it. */
    val playerBundle: ByteArray =
        ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>player</title></head>" +
            "<body><!-- placeholder player bundle served by StandInAdServer --></body></html>")
            .toByteArray(Charsets.UTF_8)

    /** Lower-case hex SHA-256 of [playerBundle]. */
    val playerSha256: String =
        MessageDigest.getInstance("SHA-256").digest(playerBundle).joinToString("") { "%02x".format(it) }

    private val videoBytes = byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() +
        byteArrayOf(0, 0, 0, 0) + "mp42isom".toByteArray()
    private val imageBytes = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==",
    )

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = executor
        server.start()
    }

    val port: Int get() = server.address.port

    /** "http://127.0.0.1:<port>", no trailing slash: AdApiClient and EventSender append "/mobile/init" etc. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Every request received so far, oldest first. */
    fun requests(): List<Received> = received.toList()

    /** The bodies posted to /events, with their path, oldest first. */
    fun events(): List<Received> = received.filter { it.path == "/events" }

    private var outside: OutsideHosts? = null

    /** Answers the outside hosts that mock:// creatives name from this machine; call it before the SDK starts. */
    fun serveOutsideHosts() {
        if (outside == null) outside = OutsideHosts { exchange -> handle(exchange) }
    }

    fun stop() {
        outside?.close()
        server.stop(0)
        executor.shutdownNow()
    }

    override fun close() = stop()

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            val query = exchange.requestURI.rawQuery
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Requests to the outside hosts (OutsideHosts) come over HTTPS and are kept with their host.
            val host = if (exchange is HttpsExchange) exchange.requestHeaders.getFirst("Host")?.substringBefore(':') else null
            val origin = host?.let { "https://$it" } ?: ""
            received += Received(exchange.requestMethod, origin + if (query == null) path else "$path?$query", body)
            val post = exchange.requestMethod == "POST"
            when {
                host != null && path.endsWith(".mp4") -> send(exchange, 200, "video/mp4", videoBytes)
                host == "picsum.photos" -> send(exchange, 200, "image/png", imageBytes)
                host != null -> send(exchange, 200, "text/plain", ByteArray(0))
                post && path == "/mobile/init" -> json(exchange, 200, initResponse(body))
                post && path == "/v2/mobile/load" -> load(exchange, body)
                post && path == "/events" -> send(exchange, 200, "application/json", "{}".toByteArray())
                path == "/player/$playerVersion/sample_player.html" ->
                    send(exchange, 200, "text/html; charset=utf-8", playerBundle)
                path == "/media/video.mp4" -> send(exchange, 200, "video/mp4", videoBytes)
                path == "/media/image.png" -> send(exchange, 200, "image/png", imageBytes)
                path == "/track" || path == "/privacy" -> send(exchange, 200, "text/plain", ByteArray(0))
                else -> send(exchange, 404, "text/plain", "not served".toByteArray())
            }
        } finally {
            exchange.close()
        }
    }

    private fun initResponse(body: String): Map<String, Any?> {
        val request = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
        val sessionId = request?.text("sessionId") ?: UUID.randomUUID().toString()
        sessionIds += sessionId
        return linkedMapOf(
            "sessionId" to sessionId,
            "status" to "ok",
            "config" to settings.toMap(),
            "genericParams" to genericParams.toMap(),
            "playerConfig" to linkedMapOf(
                "version" to playerVersion,
                "url" to "$baseUrl/player/$playerVersion/sample_player.html",
                // Both names, since the SDK reads the hash as sha256 in one place and checksum in another.
                "sha256" to playerSha256,
                "checksum" to playerSha256,
                "sizeBytes" to playerBundle.size,
                "bridgeApiVersion" to 1,
            ),
            "mediationConfig" to mediationConfig,
        )
    }

    private fun load(exchange: HttpExchange, body: String) {
        val request = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            ?: return send(exchange, 400, "text/plain", "body is not a JSON object".toByteArray())
        val placement = request.text("adUnitId", "slots", "ad_unit_id") ?: ""
        if (placement.lowercase().startsWith("nofill")) return send(exchange, 204, null, ByteArray(0))
        val format = (request.text("placementType", "requestedAdType", "format") ?: placement).lowercase()
        val payload: Any = when {
            "reward" in format -> fullscreen(placement, rewarded = true)
            "native" in format -> native(placement)
            "banner" in format -> document(
                "html", html(placement) + mapOf(
                    "width" to (request.int("width") ?: 320),
                    "height" to (request.int("height") ?: 50),
                ),
            )
            else -> fullscreen(placement, rewarded = false)
        }
        json(exchange, 200, linkedMapOf(
            "requestId" to UUID.randomUUID().toString(),
            "ads" to listOf(linkedMapOf(
                "network" to "vlcBidder",
                "priority" to 1,
                "bidPrice" to 1.0,
                "adPayload" to payload,
            )),
            "adsConfig" to emptyMap<String, Any>(),
            "genericParams" to mapOf("placement" to placement),
        ))
    }

    private fun fullscreen(placement: String, rewarded: Boolean): Map<String, Any?> {
        val name = placement.lowercase()
        return when {
            "html" in name -> document("html", html(placement) + mapOf("orientation" to "portrait"))
            "image" in name -> document("image", linkedMapOf(
                "url" to "$baseUrl/media/image.png",
                "displayDurationSeconds" to 5,
                "clickDestination" to click(placement),
                "privacyUrl" to "$baseUrl/privacy",
                "trackers" to trackers(placement, "impression", "clickTracking"),
            ))
            else -> document("video", linkedMapOf(
                "media" to listOf(linkedMapOf(
                    "url" to "$baseUrl/media/video.mp4", "width" to 1080, "height" to 1920,
                    "bitrateKbps" to 2500, "fps" to 30, "codec" to "h264",
                )),
                "durationSeconds" to 10,
                "skipOffsetSeconds" to if (rewarded) null else 5,
                "clickDestination" to click(placement),
                "privacyUrl" to "$baseUrl/privacy",
                "companion" to linkedMapOf(
                    "type" to "html", "width" to 320, "height" to 480,
                    "markup" to markup("End card", placement),
                    "clickDestination" to click(placement),
                    "clickTrackers" to listOf(track("compClick", placement)),
                    "impressionTrackers" to listOf(track("creativeView", placement)),
                ),
                "chrome" to mapOf("close" to "player", "countdown" to true, "mute" to true),
                "trackers" to trackers(
                    placement, "impression", "clickTracking", "start", "firstQuartile", "midpoint",
                    "thirdQuartile", "complete", "skip", "mute", "unmute", "pause", "resume", "error",
                ),
            ))
        }
    }

    private fun native(placement: String): Map<String, Any?> {
        val id = UUID.randomUUID().toString()
        return linkedMapOf(
            "id" to id,
            "network" to "vlcBidder",
            "clickTracking" to listOf(track("click", placement)),
            "adVerifications" to emptyList<Any>(),
            "data" to linkedMapOf(
                "adId" to id,
                "title" to "Stand-in native ad",
                "description" to "Placeholder native ad for $placement",
                "callToAction" to "Learn more",
                "advertiser" to "Stand-in",
                "iconUrl" to "$baseUrl/media/image.png",
                "largeImageUrl" to "$baseUrl/media/image.png",
                "clickUrl" to landing(placement),
            ),
        )
    }

    private fun document(type: String, part: Map<String, Any?>) = linkedMapOf(
        "creativeProtocolVersion" to 1,
        "creative" to linkedMapOf("type" to type, type to part),
    )

    private fun html(placement: String): Map<String, Any?> = linkedMapOf(
        "markup" to markup("Stand-in ad", placement),
        "displayDurationSeconds" to 5,
        "clickDestination" to click(placement),
        "trackers" to trackers(placement, "impression", "clickTracking"),
    )

    private fun markup(title: String, placement: String) =
        "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "</head><body><h1>$title</h1><a href=\"${landing(placement)}\">Learn more</a></body></html>"

    private fun click(placement: String) = mapOf("kind" to "web", "url" to landing(placement))

    private fun landing(placement: String) = "https://example.com/landing?src=stand-in-$placement"

    private fun track(event: String, placement: String) = "$baseUrl/track?e=$event&p=$placement"

    private fun trackers(placement: String, vararg events: String) =
        events.associateWith { listOf(track(it, placement)) }

    private fun JsonObject.text(vararg keys: String): String? = keys.firstNotNullOfOrNull { key ->
        get(key)?.takeIf { it.isJsonPrimitive }?.asString
    }

    private fun JsonObject.int(key: String): Int? =
        get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt

    private fun json(exchange: HttpExchange, code: Int, value: Any) =
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(value).toByteArray(Charsets.UTF_8))

    private fun send(exchange: HttpExchange, code: Int, contentType: String?, bytes: ByteArray) {
        if (contentType != null) exchange.responseHeaders.set("Content-Type", contentType)
        // 204 must carry no body: -1 tells HttpServer so; an empty 200 uses -1 as well.
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}
