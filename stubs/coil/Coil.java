// Stand-in for Coil's Coil singleton (not served here): only the members this SDK calls.
package coil;

import android.content.Context;

public final class Coil {
    private static ImageLoader imageLoader;

    private Coil() {
    }

    public static synchronized ImageLoader imageLoader(Context context) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(context.getApplicationContext());
        }
        return imageLoader;
    }
}
