// Stand-in for the IAB OMID SDK's AdSession (not served here): only the members this SDK calls. It keeps
// the session's state (started, finished, the registered ad view); AdEvents and MediaEvents check it.
package com.iab.omid.library.velocity.adsession;

import android.view.View;
import com.iab.omid.library.velocity.Omid;
import java.lang.ref.WeakReference;

public final class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private WeakReference<View> adView;
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!Omid.isActive()) throw new IllegalStateException("Method called before OM SDK activation");
        if (configuration == null) throw new IllegalArgumentException("AdSessionConfiguration is null");
        if (context == null) throw new IllegalArgumentException("AdSessionContext is null");
        return new AdSession(configuration, context);
    }

    public void registerAdView(View view) {
        if (finished) return;
        if (view == null) throw new IllegalArgumentException("AdView is null");
        adView = new WeakReference<>(view);
    }

    public void start() {
        if (started || finished) return;
        started = true;
    }

    public void finish() {
        if (finished) return;
        finished = true;
        adView = null;
    }

    public boolean isStarted() { return started; }

    public boolean isFinished() { return finished; }
}
