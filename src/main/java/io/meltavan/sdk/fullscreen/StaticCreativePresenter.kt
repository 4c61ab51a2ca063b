/*
 * Presents a static image creative: attach puts an ImageView and a hidden close label into the
 * host's container and fetches the image off the main thread. Once the window is shown (onDisplayed),
 * shown and the impression are reported once, the impression trackers fire, and the display timer
 * runs for displayDurationSeconds; host pauses freeze it and resumes restart it with the time left.
 * When it ends the display counts as completed (onReward) and the close label appears. A tap on the
 * image opens the click destination through ExternalLinkOpener and, when it opened, fires the click
 * trackers and onClick.
 */
package io.meltavan.sdk.fullscreen

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import io.meltavan.sdk.R
import okhttp3.Request
import unnamed.AdFormatResolver
import unnamed.ConfigDefaults
import unnamed.Creative
import unnamed.ExternalLinkOpener
import unnamed.FullscreenController
import unnamed.HttpClients
import unnamed.LoadConfig
import unnamed.Orientation
import unnamed.SdkLogger
import unnamed.TrackerFirer

internal class StaticCreativePresenter(
    private val context: Context,
    private val creative: Creative.StaticCreative,
    private val loadConfig: LoadConfig,
    private val networkName: String,
    private var shown: Boolean,
    private var impressed: Boolean,
    /** True once the image was shown for its whole display time. */
    var displayCompleted: Boolean,
) : FullscreenController {

    var onShown: (() -> Unit)? = null
    var onImpression: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null
    var onReward: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null

    /** A static creative carries no OMID verification. */
    val adInfo: ShownMetrics = ShownMetrics.NONE

    /** Size of the container when the ad was shown; null before. */
    var metrics: ViewMetrics? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var container: FrameLayout? = null
    private var imageView: ImageView? = null
    private var closeLabel: TextView? = null
    private var onDismiss: (() -> Unit)? = null
    private var dismissOrigin: DismissOrigin? = null
    private var destroyed = false

    /** Display time still to run; null until the timer is first started. */
    private var remainingMs: Long? = null
    private var startedAt = 0L
    private var timer: Runnable? = null

    fun attach(container: FrameLayout, requestClose: () -> Unit) {
        this.container = container
        onDismiss = requestClose
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { openClickThrough() }
        }
        container.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        imageView = image
        val label = TextView(context).apply {
            text = context.getString(R.string.close_label)
            contentDescription = context.getString(R.string.close_description)
            textSize = 16f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            visibility = View.GONE
            setOnClickListener { onDismiss?.invoke() }
        }
        container.addView(label, FrameLayout.LayoutParams(dp(48), dp(48), Gravity.TOP or Gravity.END))
        closeLabel = label
        // A recreated presentation whose display already completed can be closed at once.
        if (displayCompleted) label.visibility = View.VISIBLE
        loadImage()
    }

    private fun loadImage() {
        val url = creative.imageUrl
        Thread {
            val bitmap = try {
                HttpClients.client().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } else null
                }
            } catch (e: Exception) {
                null
            }
            handler.post {
                if (destroyed) return@post
                if (bitmap != null) {
                    imageView?.setImageBitmap(bitmap)
                } else {
                    SdkLogger.debug(TAG, "image could not be loaded: $url")
                    onError?.invoke("image could not be loaded: $url")
                    if (dismissOrigin == null) dismissOrigin = DismissOrigin.getFatal()
                    onDismiss?.invoke()
                }
            }
        }.start()
    }

    private fun openClickThrough() {
        val destination = creative.clickDestination?.url?.takeIf { it.isNotBlank() } ?: return
        if (ExternalLinkOpener.open(context, destination, AdFormatResolver.resolve(ConfigDefaults.defaults))) {
            val trackers = creative.trackingEvents.clickTracking
            if (trackers.isNotEmpty()) TrackerFirer.fire(trackers, loadConfig, networkName)
            onClick?.invoke()
        }
    }

    /** The window is shown: reports shown and the impression once and starts the display timer. */
    override fun onDisplayed() {
        if (destroyed) return
        // The shown event sends the container's size, so this waits for the container's first layout.
        val frame = container
        if (frame != null && !frame.isLaidOut) {
            frame.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    v.post { onDisplayed() }
                }
            })
            return
        }
        if (!shown) {
            shown = true
            container?.let { metrics = ViewMetrics.of(it) }
            onShown?.invoke()
        }
        if (!impressed) {
            impressed = true
            creative.trackingEvents.impressions.forEach(TrackerFirer::fire)
            onImpression?.invoke()
        }
        if (!displayCompleted && remainingMs == null) {
            remainingMs = (creative.displayDurationSeconds * 1000).toLong()
            startTimer()
        }
    }

    private fun startTimer() {
        val left = remainingMs ?: return
        if (timer != null || destroyed) return
        val task = Runnable { onDisplayCompleted() }
        timer = task
        startedAt = SystemClock.uptimeMillis()
        handler.postDelayed(task, left)
    }

    private fun stopTimer() {
        val task = timer ?: return
        handler.removeCallbacks(task)
        timer = null
        remainingMs = maxOf(0L, (remainingMs ?: 0L) - (SystemClock.uptimeMillis() - startedAt))
    }

    private fun onDisplayCompleted() {
        timer = null
        remainingMs = 0L
        displayCompleted = true
        closeLabel?.visibility = View.VISIBLE
        onReward?.invoke()
    }

    /** Back press: closes only once the display time has run. */
    override fun onBackPressed() {
        if (displayCompleted) onDismiss?.invoke()
    }

    override fun close() = stopTimer()

    override fun onHostPause(isFinishing: Boolean) = stopTimer()

    override fun onHostResume() = startTimer()

    override fun setHostActive(active: Boolean) {
        if (active) startTimer() else stopTimer()
    }

    override fun onContainerResized() {}

    override fun applyInsets(insets: WindowInsetsCompat) {
        val label = closeLabel ?: return
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = label.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = maxOf(dp(4), bars.top)
        lp.marginEnd = maxOf(dp(4), bars.right)
        label.layoutParams = lp
    }

    override fun isImpressionReported(): Boolean = impressed

    override fun isShownReported(): Boolean = shown

    override fun getOrientation(): Orientation = Orientation.Any

    override fun getDismissOrigin(): DismissOrigin? = dismissOrigin

    override fun getCloseVerdict(): FitVerdict? = null

    override fun destroy() {
        if (destroyed) return
        destroyed = true
        timer?.let(handler::removeCallbacks)
        timer = null
        container?.removeView(imageView)
        container?.removeView(closeLabel)
        container = null
        onDismiss = null
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    private companion object {
        const val TAG = "StaticCreative"
    }
}
