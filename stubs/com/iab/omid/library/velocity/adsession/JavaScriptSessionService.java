// Stand-in for the IAB OMID SDK's JavaScriptSessionService (not served here): only the members this SDK
// calls. tearDown reports back on the main thread: true the first time, false once already torn down.
package com.iab.omid.library.velocity.adsession;

import android.os.Handler;
import android.os.Looper;

public final class JavaScriptSessionService {
    private boolean tornDown;

    public interface TearDownHandler {
        void onTearDown(boolean success);
    }

    public void tearDown(TearDownHandler handler) {
        if (handler == null) throw new IllegalArgumentException("TearDownHandler is null");
        boolean success = !tornDown;
        tornDown = true;
        new Handler(Looper.getMainLooper()).post(() -> handler.onTearDown(success));
    }
}
