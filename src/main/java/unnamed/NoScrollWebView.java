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
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        scrollTo(0, 0);
    }
}
