/*
 * Follows whether device audio is audible: the owner starts it by reading the music stream volume
 * and registering receiver for volume-change broadcasts, and each broadcast that changes the state
 * stores it and passes it to onStateChanged.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

class AudioStateMonitor(val context: Context) {

    /** AUDIBLE while the music stream volume is above zero (or unknown), SILENT at zero. */
    enum class AudioState { AUDIBLE, SILENT }

    /** Set by the owner while receiver is registered. */
    var started: Boolean = false

    val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    var state: AudioState = AudioState.AUDIBLE

    var onStateChanged: ((AudioState) -> Unit)? = null

    /** Re-reads the music stream volume on every volume broadcast; only a change is reported. */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager = audioManager ?: return
            val newState = if (manager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) AudioState.AUDIBLE else AudioState.SILENT
            if (newState == state) return
            state = newState
            onStateChanged?.invoke(newState)
        }
    }
}
