/*
 * Turns SDK configuration and ad requests into the payloads sent to the ads server: one to start a
 * session, and one auction request for each banner or native ad. buildSdkInfo gathers device, SDK
 * and integration metadata. Each of the three request builders calls it anew, so every payload
 * gets its own timestamp. The builders keep no state; they only read the cached player bundle
 * directory, the defaults provider and device helpers. Each builder passes its sdkSource argument
 * into buildSdkInfo's appName parameter, while the builder's own appName goes on the outer
 * request.
 */
package unnamed

import android.content.Context
import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize
import io.meltavan.sdk.models.VelocityBannerAdRequest
import io.meltavan.sdk.models.VelocityNativeAd
import io.meltavan.sdk.models.VelocityNativeAdViewRequest
import java.util.TimeZone

/**
 * Factory for building SDK-to-ads-server request payloads.
 */
object AdRequestFactory {

    /**
     * Build the SdkInfo metadata common to both init and auction requests.
     */
    fun buildSdkInfo(context: Context, sdkConfig: SdkConfig, appName: String?): SessionMetadata {
        // The bundle version is the name of the directory that holds the cached player page; for
        // example, a cached page at player/1.4.2/sample_player.html gives 1.4.2. With no cached page
        // or no parent, the fixed default is used.
        val playerBundleVersion = PlayerBundleManager.cachedPlayerPage
            ?.parentFile
            ?.name ?: "0.7.0"

        val mobileSdkInfo = MobileMetadata(
            bundleId = context.packageName,
            appName = appName,
            pluginType = sdkConfig.pluginType,
            pluginVersion = sdkConfig.pluginVersion,
            mediationName = sdkConfig.mediationName,
            mediationAdapterVersion = sdkConfig.mediationAdapterVersion,
            mediationSdkVersion = sdkConfig.mediationSdkVersion,
        )

        // sdkTimestamp is read when this object is built, not when it is sent. If reading the
        // default time zone throws, the value falls back to UTC instead of failing the request.
        return SessionMetadata(
            platform = "android",
            sdkVersion = "0.11.0",
            playerBundleVersion = playerBundleVersion,
            omidVersion = OmidHelper.omidVersion,
            locale = DeviceInfo.languageTag,
            sdkTimestamp = System.currentTimeMillis(),
            timezone = try { TimeZone.getDefault().id } catch (_: Exception) { "UTC" },
            mobileSdkInfo = mobileSdkInfo,
        )
    }

    /**
     * Build an InitRequest for starting a session.
     */
    fun buildSessionRequest(
        context: Context,
        sdkConfig: SdkConfig,
        appName: String?,
        sessionId: String,
        sdkSource: String?,
    ): InitRequest {
        return InitRequest(
            clientKey = sdkConfig.appKey,
            appName = appName,
            sessionId = sessionId,
            sdkInfo = buildSdkInfo(context, sdkConfig, sdkSource),
        )
    }

    /**
     * Build an AuctionRequest for a banner ad.
     */
    fun buildBannerRequest(
        context: Context,
        adRequest: VelocityBannerAdRequest,
        sdkConfig: SdkConfig,
        appName: String?,
        sessionId: String,
        sdkSource: String?,
    ): AuctionRequest {
        // Banner auctions carry no prompt, history or bidding tokens; the size comes from the
        // banner's adSize in dp.
        return AuctionRequest(
            clientKey = sdkConfig.appKey,
            appName = appName,
            sessionId = sessionId,
            additionalContext = adRequest.additionalContext,
            adUnitId = adRequest.adUnitId,
            placementType = AdFormat.Banner,
            adType = adRequest.adSize.adType,
            width = adRequest.adSize.widthDp,
            height = adRequest.adSize.heightDp,
            sdkInfo = buildSdkInfo(context, sdkConfig, sdkSource),
        )
    }

    /**
     * Build an AuctionRequest for a native ad.
     */
    fun buildNativeRequest(
        context: Context,
        velocityNativeAd: VelocityNativeAd,
        sdkConfig: SdkConfig,
        appName: String?,
        sessionId: String,
        sdkSource: String?,
        adType: AdType,
        biddingTokens: Map<String, TokenDataWrapper>,
    ): AuctionRequest {
        val adRequest = velocityNativeAd.adRequest

        // Truncate conversation history to the configured maximum length
        val historyMaxLength = DefaultsProvider.instance.getLong("historyMaxLength", 10L)
        // historyMaxLength comes from the defaults provider, or 10 when unset. A non-negative
        // value keeps only the newest entries, capped at Int.MAX_VALUE so toInt cannot wrap: 15
        // entries with a limit of 10 keep the last 10, and a limit of 0 sends an empty list. A
        // negative value sends the whole history, and a null history stays null.
        val truncatedHistory = if (historyMaxLength >= 0) {
            adRequest.conversationHistory?.takeLast(historyMaxLength.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
        } else {
            adRequest.conversationHistory
        }

        // includePreliminaryText is sent as true or null, never as false.
        return AuctionRequest(
            clientKey = sdkConfig.appKey,
            appName = appName,
            sessionId = sessionId,
            prompt = adRequest.prompt,
            aiResponse = adRequest.aiResponse,
            conversationHistory = truncatedHistory,
            additionalContext = adRequest.additionalContext,
            adUnitId = adRequest.adUnitId,
            adUnitDepth = velocityNativeAd.adUnitDepth,
            adSize = when ((adRequest as? VelocityNativeAdViewRequest)?.velocityNativeAdViewSize) {
                // Only a VelocityNativeAdViewRequest supplies a view size; every other request
                // type sends a null adSize.
                VelocityNativeAdViewSize.XS -> NativeAdSize.XS
                VelocityNativeAdViewSize.S -> NativeAdSize.S
                VelocityNativeAdViewSize.M -> NativeAdSize.M
                VelocityNativeAdViewSize.L -> NativeAdSize.L
                null -> null
            },
            placementType = AdFormat.NativeAd,
            adType = adType,
            biddingTokens = biddingTokens,
            sdkInfo = buildSdkInfo(context, sdkConfig, sdkSource),
            includePreliminaryText = if (adRequest.includePreliminaryText) true else null,
        )
    }
}
