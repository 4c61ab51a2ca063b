/*
 * Wraps caller-supplied Compose content for a native ad, adding click and impression tracking. If
 * ad data is uninitialized or no tracker is returned, the content renders with a no-op click.
 * Otherwise a tracker remembered per ad id is bound once. Each layout pass measures visibility,
 * and the first pass with at least half the slot visible launches a single impression recording.
 * Ads with verifications also get a non-interactive View under the content, which is passed to the
 * tracker's omidTracker.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import io.meltavan.sdk.models.VelocityNativeAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun NativeAdContainerInternal(
  velocityNativeAd: VelocityNativeAd,
  modifier: Modifier = Modifier,
  visibleFraction: (() -> Float)? = null,
  content: @Composable (() -> Unit) -> Unit
) {
  val context by rememberUpdatedState(LocalContext.current)
  if (!velocityNativeAd.isDataInitialized()) {
    SdkLogger.infoDetailed(message = "registerViewForInteraction called before ad data was initialized — rendering content without tracking.", code = 50)
    val emptyClick: () -> Unit = { }
    content.invoke(emptyClick)
    return
  }

  val adKey = velocityNativeAd.nativeAdExtended.id

  // Keyed on the ad id so a different ad gets its own tracker; a null result is handled just
  // below.
  val tracker = remember(key1 = adKey) {
    velocityNativeAd.getOrCreateTracker()
  }

  if (tracker == null) {
    SdkLogger.infoDetailed(message = "VelocityNativeAdContainer composed for adId=${velocityNativeAd.data.adId} after destroy() — rendering content without tracking. Do not compose a VelocityNativeAd after calling destroy().", code = 51)
    val emptyClick: () -> Unit = { }
    content.invoke(emptyClick)
    return
  }

  // Rebuilt only when the tracker changes, so content receives a stable click lambda.
  val rememberedClick: () -> Unit = remember(key1 = tracker) {
    { tracker.onAdClicked(context) }
  }

  // Per-slot guard, kept apart from the tracker's impressionRecorded flag, so each layout callback
  // after the first firing returns early.
  val impressionFired = remember(key1 = adKey) {
    AtomicBoolean(false)
  }
  val scope = rememberCoroutineScope()

  LaunchedEffect(adKey) {
    tracker.bind()
  }

  // The impression is fired once, when at least half of the slot is visible.
  val checkImpressionOnLayout: (LayoutCoordinates) -> Unit = { layoutCoordinates: LayoutCoordinates ->
    if (!impressionFired.get()) {
      // If the tracker already recorded an impression, the guard is only closed and nothing is
      // recorded again.
      if (tracker.impressionRecorded.get()) {
        impressionFired.set(true)
      } else {
        val slotWidth = layoutCoordinates.size.width.toLong()
        val slotHeight = layoutCoordinates.size.height.toLong()

        // Zero-size layouts are skipped and rechecked on a later layout pass.
        if (slotWidth > 0L && slotHeight > 0L) {
          val ratio: Float
          if (visibleFraction != null) {
            ratio = visibleFraction.invoke()
          } else {
            val bounds = layoutCoordinates.boundsInWindow()
            val visibleWidth = kotlin.math.max(bounds.width.toLong(), 0L)
            val visibleHeight = kotlin.math.max(bounds.height.toLong(), 0L)
            // Example: a 200x100 slot with 200x40 inside the window gives 8000/20000 = 0.4, which
            // stays below the threshold.
            ratio = run {
              val total = slotWidth * slotHeight
              if (total <= 0L) 0.0f
              else (kotlin.math.max(visibleWidth * visibleHeight, 0L).toFloat() / total).coerceIn(0.0f, 1.0f)
            }
          }

          // compareAndSet lets only one callback through, so overlapping checks cannot launch two
          // recordings.
          if (ratio >= 0.5f && impressionFired.compareAndSet(false, true)) {
            scope.launch(Dispatchers.IO) {
              tracker.recordImpression(velocityNativeAd)
            }
          }
        }
      }
    }
  }

  val slotModifier = modifier.onGloballyPositioned(checkImpressionOnLayout).clickable { rememberedClick() }

  Box(modifier = slotModifier) {
    if (velocityNativeAd.nativeAdExtended.verifications.isNotEmpty()) {
      // Drawn before the content and sized to the Box, and it ignores clicks, focus and
      // accessibility, so it stays behind the content.
      AndroidView(
        factory = { ctx: Context ->
          View(ctx).apply {
            setClickable(false)
            setFocusable(false)
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
          }
        },
        modifier = Modifier.matchParentSize(),
        update = { proxy: View ->
          tracker.omidTracker.attachOmidView(proxy)
        }
      )
    }

    // Content gets the tracking click so that its own elements can report clicks.
    content.invoke(rememberedClick)
  }
}
