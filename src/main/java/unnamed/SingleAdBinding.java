/*
 * Binds an existing view to typed references for a FrameLayout and the TextView inside it that has
 * the adLabel id.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.meltavan.sdk.R;

public final class SingleAdBinding implements ViewBinding {

    /**
     * The same object as root; bind passes the one FrameLayout for both.
     */
    public final FrameLayout container;

    public final TextView label;

    public final FrameLayout root;

    private SingleAdBinding(FrameLayout root, TextView label, FrameLayout container) {
        this.root = root;
        this.label = label;
        this.container = container;
    }

    /**
     * Requires view to be a FrameLayout; any other type fails with ClassCastException once the
     * label is found.
     */
    public static SingleAdBinding bind(View view) {
        int id = R.id.ad_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            // The message names the missing id's resource name, looked up through view's
            // resources.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        FrameLayout frameLayout = (FrameLayout) view;
        return new SingleAdBinding(frameLayout, textView, frameLayout);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
