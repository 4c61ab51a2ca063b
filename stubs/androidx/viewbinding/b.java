// Stand-in for AndroidX viewbinding's obfuscated ViewBindings (androidx.viewbinding.b, not served here):
// AdCardBinding and AdItemBinding call b.a(rootView, id) as the child-view lookup.
package androidx.viewbinding;

import android.view.View;

public final class b {

    private b() {
    }

    public static View a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
