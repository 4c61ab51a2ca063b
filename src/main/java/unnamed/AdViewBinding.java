/*
 * Inflates the ad view layout into a given FrameLayout and binds its parts: a header bound through
 * SingleAdBinding, a title TextView and a footer bound through AdCardBinding. The root
 * LinearLayout also serves as container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.meltavan.sdk.R;

public final class AdViewBinding implements ViewBinding {

    public final LinearLayout container;

    public final AdCardBinding footerBinding;

    public final SingleAdBinding headerBinding;

    public final LinearLayout root;

    public final TextView titleView;

    private AdViewBinding(LinearLayout root, SingleAdBinding headerBinding, TextView titleView, AdCardBinding footerBinding, LinearLayout container) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.titleView = titleView;
        this.footerBinding = footerBinding;
        this.container = container;
    }

    public static AdViewBinding inflate(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        // Inflated without attaching so that addView on the next line attaches it explicitly; the
        // view is in frameLayout before any child lookup and stays there if a lookup then throws.
        View view = layoutInflater.inflate(R.layout.ad_view, frameLayout, false);
        frameLayout.addView(view);
        // Tracks the id currently looked up so a failure reports the missing view
        int id = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            // SingleAdBinding.bind throws its own NullPointerException if the header lacks an
            // adLabel child.
            SingleAdBinding headerBinding = SingleAdBinding.bind(headerView);
            // Lookups run in the order header, title, footer, so the error names the first of them
            // that is missing.
            id = R.id.title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.footer;
                View footerView = ViewBindings.findChildViewById(view, id);
                if (footerView != null) {
                    AdCardBinding footerBinding = AdCardBinding.bind(footerView);
                    // The inflated root must be a LinearLayout, or this cast fails.
                    LinearLayout rootLayout = (LinearLayout) view;
                    return new AdViewBinding(rootLayout, headerBinding, titleView, footerBinding, rootLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
