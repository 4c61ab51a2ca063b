// Stand-in for AndroidX viewbinding's ViewBinding (not served here): only the members this SDK calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
