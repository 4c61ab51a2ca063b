// Stand-in for the IAB OMID SDK's AdEvents (not served here): only the members this SDK calls. Events
// need a started, unfinished session; loaded may be sent once, the impression is recorded once.
package com.iab.omid.library.velocity.adsession;

import com.iab.omid.library.velocity.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession session;
    private boolean impression;
    private boolean loaded;

    private AdEvents(AdSession session) { this.session = session; }

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) throw new IllegalArgumentException("AdSession is null");
        if (session.isFinished()) throw new IllegalStateException("AdSession is finished");
        return new AdEvents(session);
    }

    private void checkActive() {
        if (!session.isStarted()) throw new IllegalStateException("AdSession is not started");
        if (session.isFinished()) throw new IllegalStateException("AdSession is finished");
    }

    public void impressionOccurred() {
        checkActive();
        impression = true;
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) throw new IllegalArgumentException("VastProperties is null");
        checkActive();
        if (loaded) throw new IllegalStateException("Loaded event can only be sent once");
        loaded = true;
    }
}
