/*
 * Reacts to the app going to the background by pausing the owner's playback and cancelling any
 * pending impression check.
 */
package unnamed;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ActivityPauseHandler implements LifecycleCallbacks {
  public final AdHost owner;
  
  public ActivityPauseHandler(AdHost owner) {
    this.owner = owner;
  }
  
  public final void onAppBackground() {
    PlaybackState playbackState = this.owner.playback;
    // Ended or absent playback is left untouched, and no pause is reported for it.
    if (playbackState != null && !playbackState.ended) {
      playbackState.paused = true;
      // The flag is set only when playback was both playing and visible, so only that case
      // notifies the tracker and pauses the player.
      playbackState.pausedByBackground = (playbackState.playing && playbackState.visible);
      if (playbackState.pausedByBackground) {
        EventTracker eventTracker = playbackState.tracker;
        if (eventTracker != null)
          EventTracker.notifyPause(eventTracker.session.events); 
        playbackState.player.pausePlayback();
      } 
      // The pause event is reported whether or not the player was actually stopped.
      playbackState.reporter.report("pause", MapsKt.mapOf(TuplesKt.to("reason", "background")));
    } 
    ImpressionTracker impressionTracker = this.owner.impressions;
    if (impressionTracker != null) {
      // Clearing the pending flag and removing the queued checker together stop a scheduled
      // impression check from firing while in background.
      impressionTracker.pending.set(false);
      impressionTracker.handler.removeCallbacks(impressionTracker.impressionChecker);
    } 
  }
}
