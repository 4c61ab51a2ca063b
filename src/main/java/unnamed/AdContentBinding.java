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

    private AdContentBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2, LinearLayout linearLayout2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.iconView = imageView;
        this.titleView = textView;
        this.bodyView = textView2;
        this.mediaView = imageView2;
        this.container = linearLayout2;
        this.ctaView = textView3;
        this.sponsorView = textView4;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the layout and attaches it to the given parent.
    public static AdContentBinding inflate(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        // With attachToRoot set to false, the inflater returns the inflated root instead of the
        // parent and uses the parent only for layout params, so the next line must attach the view
        // itself.
        View inflate = layoutInflater.inflate(R.layout.ad_content, frameLayout, false);
        frameLayout.addView(inflate);
        // The variable i always holds the ID currently being looked up. When the chain falls
        // through, the throw can name the missing view: for example, if body_view is absent, i is
        // still R.id.body_view.
        int i = R.id.icon_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = R.id.title_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.body_view;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView2 != null) {
                    i = R.id.media_view;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView2 != null) {
                        // Assumes that the layout's root element is a LinearLayout; a root of any
                        // other type would throw ClassCastException here.
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        i = R.id.cta_view;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView3 != null) {
                            i = R.id.sponsor_view;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                            if (textView4 != null) {
                                return new AdContentBinding(linearLayout, imageView, textView, textView2, imageView2, linearLayout, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the ID still
        // held in i into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
