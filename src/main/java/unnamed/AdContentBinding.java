/*
 * Inflates the ad_content layout into a FrameLayout supplied by the caller and looks up six
 * required child views by ID. It returns them as typed fields in one binding object. Lookups run
 * in a fixed chain, and each one runs only if the one before it succeeded. If any child is
 * missing, the inflated view has already been added to the parent when the method throws, so the
 * caller is left with a partly built hierarchy.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.meltavan.sdk.R;

public final class AdContentBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView bodyView;

    public final ImageView mediaView;

    /**
     * Holds the same object as rootView, because inflate passes the root LinearLayout for both
     * constructor arguments.
     */
    public final LinearLayout container;

    public final TextView ctaView;

    public final TextView sponsorView;

    private AdContentBinding(LinearLayout rootView, ImageView iconView, TextView titleView, TextView bodyView, ImageView mediaView, LinearLayout container, TextView ctaView, TextView sponsorView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.mediaView = mediaView;
        this.container = container;
        this.ctaView = ctaView;
        this.sponsorView = sponsorView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the layout and attaches it to the given parent.
    public static AdContentBinding inflate(LayoutInflater inflater, FrameLayout parent) {
        // With attachToRoot set to false, the inflater returns the inflated root instead of the
        // parent and uses the parent only for layout params, so the next line must attach the view
        // itself.
        View root = inflater.inflate(R.layout.ad_content, parent, false);
        parent.addView(root);
        // The variable id always holds the ID currently being looked up. When the chain falls
        // through, the throw can name the missing view: for example, if body_view is absent, id
        // is still R.id.body_view.
        int id = R.id.icon_view;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (iconView != null) {
            id = R.id.title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                id = R.id.body_view;
                TextView bodyView = (TextView) ViewBindings.findChildViewById(root, id);
                if (bodyView != null) {
                    id = R.id.media_view;
                    ImageView mediaView = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (mediaView != null) {
                        // Assumes that the layout's root element is a LinearLayout; a root of any
                        // other type would throw ClassCastException here.
                        LinearLayout rootView = (LinearLayout) root;
                        id = R.id.cta_view;
                        TextView ctaView = (TextView) ViewBindings.findChildViewById(root, id);
                        if (ctaView != null) {
                            id = R.id.sponsor_view;
                            TextView sponsorView = (TextView) ViewBindings.findChildViewById(root, id);
                            if (sponsorView != null) {
                                return new AdContentBinding(rootView, iconView, titleView, bodyView, mediaView, rootView, ctaView, sponsorView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the ID still
        // held in id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
