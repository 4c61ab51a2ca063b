/*
 * Singleton holding one Handler bound to the main Looper, so code running on any thread can post
 * work to the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {

    public final static MainThreadHandler instance = new MainThreadHandler();

    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public final static Handler handler = mainHandler;

    private MainThreadHandler() {
    }
}
