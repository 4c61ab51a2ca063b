// Stand-in for the IAB OMID SDK's MediaEvents (not served here): only the members this SDK calls. It must
// be created before the session starts; events need a started, unfinished session; start checks its
// duration and volume.
package com.iab.omid.library.velocity.adsession.media;

import com.iab.omid.library.velocity.adsession.AdSession;

public final class MediaEvents {
    private final AdSession session;

    private MediaEvents(AdSession session) { this.session = session; }

    public static MediaEvents createMediaEvents(AdSession session) {
        if (session == null) throw new IllegalArgumentException("AdSession is null");
        if (session.isStarted()) throw new IllegalStateException("AdSession is started");
        if (session.isFinished()) throw new IllegalStateException("AdSession is finished");
        return new MediaEvents(session);
    }

    private void checkActive() {
        if (!session.isStarted()) throw new IllegalStateException("AdSession is not started");
        if (session.isFinished()) throw new IllegalStateException("AdSession is finished");
    }

    private static void checkVolume(float volume) {
        if (volume < 0f || volume > 1f) throw new IllegalArgumentException("Invalid Media volume");
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0f) throw new IllegalArgumentException("Invalid Media duration");
        checkVolume(mediaPlayerVolume);
        checkActive();
    }

    /**
     * In this stub each event method only runs the session checks and then drops the event, while
     * the OM SDK's MediaEvents also publishes the event to the session.
     */
    public void firstQuartile() { checkActive(); }

    public void midpoint() { checkActive(); }

    public void thirdQuartile() { checkActive(); }

    public void complete() { checkActive(); }

    public void pause() { checkActive(); }

    public void resume() { checkActive(); }

    public void bufferStart() { checkActive(); }

    public void bufferFinish() { checkActive(); }

    public void skipped() { checkActive(); }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
        checkActive();
    }
}
