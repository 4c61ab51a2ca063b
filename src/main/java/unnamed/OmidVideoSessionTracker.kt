/*
 * Wraps one OMID native video ad session. startSession builds and starts it and fires loaded; the
 * player's callbacks are then relayed: reportStart first, then quartiles, pause, resume, buffering
 * and volume, then reportComplete, and endSession finishes it. The adSession, adEvents and
 * mediaEvents fields are set together and cleared together, and while adSession is null no OMID
 * event is sent. The impressionOccurred, mediaStarted, paused and buffering flags gate the events
 * so that media events follow start, pause and resume alternate, and each bufferStart pairs with
 * at most one bufferFinish.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.iab.omid.library.velocity.adsession.AdEvents
import com.iab.omid.library.velocity.adsession.AdSession
import com.iab.omid.library.velocity.adsession.AdSessionConfiguration
import com.iab.omid.library.velocity.adsession.AdSessionContext
import com.iab.omid.library.velocity.adsession.CreativeType
import com.iab.omid.library.velocity.adsession.ImpressionType
import com.iab.omid.library.velocity.adsession.Owner
import com.iab.omid.library.velocity.adsession.media.MediaEvents
import com.iab.omid.library.velocity.adsession.media.Position
import com.iab.omid.library.velocity.adsession.media.VastProperties

/**
 * Owns one native-video OMID ad session and forwards the player's playback callbacks as OMID
 * `MediaEvents`. Failures of OMID calls are logged and never thrown to the caller.
 */
class OmidVideoSessionTracker(private val context: Context, private val sdkVersion: String) {

  var adSession: AdSession? = null
    private set
  private var adEvents: AdEvents? = null
  var mediaEvents: MediaEvents? = null
    private set
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Only ever set to true, never reset, even by endSession, so the impression fires at most once
   * for the lifetime of this tracker.
   */
  private var impressionOccurred: Boolean = false
  /**
   * True between a successful start and complete. The quartile, complete, volume, pause, resume
   * and bufferStart methods all return early while it is false.
   */
  private var mediaStarted: Boolean = false
  /** The surface's name for [mediaStarted]; cleared by it after sending skipped itself. */
  var mediaActive: Boolean
    get() = mediaStarted
    set(value) { mediaStarted = value }
  /**
   * Records whether pause was the last of the pair sent, so pause and resume are each sent only
   * once in turn.
   */
  private var paused: Boolean = false
  private var buffering: Boolean = false

  /**
   * Creates the native video session and fires `loaded`, as skippable media when a skip offset is
   * given. No-op when a session already exists, there are no verifications, no partner can be
   * created, or omid.js is unavailable.
   */
  fun startSession(adView: View, verifications: List<AdVerification>, skipOffset: Int?) {
    if (adSession != null) {
      return
    }
    val validated = OmidHelper.createVerificationResources(
      verifications, "OmidVideoSession")
    if (validated.isEmpty()) {
      return
    }
    val partner = OmidHelper.activatePartner(
      context, sdkVersion, "OmidVideoSession") ?: return
    val omidJs = OmidServiceScriptLoader.load(context)
    if (omidJs == null) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        "omid.js unavailable — native OMID session skipped", 125, null)
    }
    if (omidJs == null) {
      return
    }
    var localSession: AdSession? = null
    try {
      // Video creative with begin-to-render impressions. Both impression and media events are
      // owned by the native layer, which is why this class calls impressionOccurred and the media
      // events itself; the final false is the isolate-verification-scripts flag.
      val config = AdSessionConfiguration.createAdSessionConfiguration(
        CreativeType.VIDEO,
        ImpressionType.BEGIN_TO_RENDER,
        Owner.NATIVE,
        Owner.NATIVE,
        false)
      // The two nulls are the content URL and the custom reference data.
      val sessionContext = AdSessionContext.createNativeAdSessionContext(
        partner, omidJs, validated, null, null)
      val createdSession = AdSession.createAdSession(config, sessionContext)
      val localEvents = AdEvents.createAdEvents(createdSession)
      val localMedia = MediaEvents.createMediaEvents(createdSession)
      createdSession.registerAdView(adView)
      createdSession.start()
      // Only a session that got started is finished again on failure below.
      localSession = createdSession
      // Both branches mark playback as autoplay at standalone position. Example: skipOffset 5
      // reports media skippable after 5.0 seconds, and null reports non-skippable media.
      val vastProperties = if (skipOffset != null) {
        VastProperties.createVastPropertiesForSkippableMedia(skipOffset.toFloat(), true, Position.STANDALONE)
      } else {
        VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE)
      }
      localEvents.loaded(vastProperties)
      // Fields are assigned only after loaded succeeds, so a partial failure leaves no half-built
      // session visible to the reporting methods.
      adSession = localSession
      adEvents = localEvents
      mediaEvents = localMedia
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID video session create failed — measurement unavailable: ")), 116, null)
      // runCatching swallows any error from finishing, so cleanup cannot throw out of
      // startSession.
      runCatching { localSession?.finish() }
      adSession = null
      adEvents = null
      mediaEvents = null
    }
  }

  /**
   * Fires the impression once per session, then reports the media start with the given duration
   * and player volume.
   */
  fun reportStart(videoDuration: Double, isAudible: Boolean) {
    if (adSession == null) {
      return
    }
    try {
      if (!impressionOccurred) {
        adEvents?.impressionOccurred()
        impressionOccurred = true
      }
      // Volume is binary, 1.0 when audible and 0.0 when muted. A duration of 12.5 seconds is
      // passed as 12.5f.
      mediaEvents?.start(videoDuration.toFloat(), if (isAudible) 1.0f else 0.0f)
      // Set only when start did not throw, so a failed start keeps quartile, completion and
      // playback events suppressed.
      mediaStarted = true
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'start' failed: ")), 117, null)
    }
  }

  /**
   * Dropped silently before reportStart, after reportComplete, or once endSession has cleared the
   * session.
   */
  fun reportFirstQuartile() {
    if (!mediaStarted || adSession == null) {
      return
    }
    try {
      mediaEvents?.firstQuartile()
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'firstQuartile' failed: ")), 117, null)
    }
  }

  fun reportMidpoint() {
    if (!mediaStarted || adSession == null) {
      return
    }
    try {
      mediaEvents?.midpoint()
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'midpoint' failed: ")), 117, null)
    }
  }

  fun reportThirdQuartile() {
    if (!mediaStarted || adSession == null) {
      return
    }
    try {
      mediaEvents?.thirdQuartile()
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'thirdQuartile' failed: ")), 117, null)
    }
  }

  /**
   * Ends any open buffering, reports completion and clears [mediaStarted] so no further media
   * events are sent.
   */
  fun reportComplete() {
    if (!mediaStarted || adSession == null) {
      return
    }
    try {
      finishBuffering()
      mediaEvents?.complete()
      // Cleared after complete, so callbacks arriving after completion are ignored; a later
      // reportStart would enable them again.
      mediaStarted = false
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'complete' failed: ")), 117, null)
    }
  }

  /**
   * Reports the player volume as full when audible and as zero otherwise.
   */
  fun volumeChange(isAudible: Boolean) {
    if (!mediaStarted || adSession == null) {
      return
    }
    try {
      mediaEvents?.volumeChange(if (isAudible) 1.0f else 0.0f)
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'volumeChange' failed: ")), 117, null)
    }
  }

  /**
   * The session check comes after finishBuffering, so the buffering flag is still cleared when no
   * session is live.
   */
  fun pause() {
    if (!mediaStarted || paused) {
      return
    }
    finishBuffering()
    if (adSession == null) {
      return
    }
    try {
      mediaEvents?.pause()
      // Set only after the OMID call succeeds, so a failed pause can be retried.
      paused = true
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'pause' failed: ")), 117, null)
    }
  }

  /**
   * finishBuffering runs before the paused check, so resume closes an open buffering period even
   * when the player was never paused. resume itself is sent only after a pause.
   */
  fun resume() {
    if (!mediaStarted) {
      return
    }
    finishBuffering()
    if (!paused || adSession == null) {
      return
    }
    try {
      mediaEvents?.resume()
      paused = false
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'resume' failed: ")), 117, null)
    }
  }

  /**
   * Reports the start of buffering; no-op while already buffering, before the media start or
   * without a live session.
   */
  fun bufferStart() {
    if (buffering || !mediaStarted || adSession == null) {
      return
    }
    try {
      mediaEvents?.bufferStart()
      buffering = true
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'bufferStart' failed: ")), 117, null)
    }
  }

  /**
   * Guarded by [buffering] so it emits at most one `bufferFinish()` per [bufferStart], and only
   * while a session is live.
   */
  fun finishBuffering() {
    if (!buffering) {
      return
    }
    buffering = false
    if (adSession == null) {
      return
    }
    try {
      mediaEvents?.bufferFinish()
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID media event 'bufferFinish' failed: ")), 117, null)
    }
  }

  /**
   * Closes any open buffering before a terminal media event the caller sends itself (skipped), as
   * reportComplete does before complete.
   */
  fun prepareEvent() {
    finishBuffering()
  }

  /**
   * Finishes the session once: a second call returns early because adSession is already null.
   * mediaStarted, paused and buffering keep their values.
   */
  fun endSession() {
    val session = adSession ?: return
    // Clear the refs before finishing, so later media calls see no live session.
    adSession = null
    adEvents = null
    mediaEvents = null
    try {
      session.finish()
    } catch (e: Exception) {
      SdkLogger.infoDetailed(
        "OmidVideoSession",
        ExceptionFormatter.appendExceptionMessage(
          e, StringBuilder("OMID video session finish failed: ")), 117, null)
    }
    handler.postDelayed({ checkAttached(this) }, 1_000)
  }

  private fun checkAttached(tracker: OmidVideoSessionTracker) {
    // Intentionally empty.
  }
}
