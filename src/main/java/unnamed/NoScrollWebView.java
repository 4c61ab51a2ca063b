/*
 * WebView that resets its scroll position to the top-left corner whenever the position changes, so
 * the user cannot scroll its content away from that corner.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public final class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    // Keeps the content pinned at the origin.
    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        scrollTo(0, 0);
    }
}
