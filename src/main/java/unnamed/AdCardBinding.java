/*
 * Ties an already inflated ad card layout to typed view fields. bind passes the root view and one
 * id after another to the view-binding helper and casts each result to the type of its field. If a
 * result is null, the nested checks stop and bind throws, naming that id's resource. The outer
 * view is cast to LinearLayout and stored in both rootView and rootLayout, so the two fields hold
 * the same object.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import io.meltavan.sdk.R;

/**
 * Every field is public and final and is set only by the private constructor, so bind is the only
 * way to get an instance and the fields never change after that.
 */
public final class AdCardBinding implements androidx.viewbinding.a {

    public final ImageView badge;

    public final TextView body;

    public final TextView ctaButton;

    public final View divider;

    public final FrameLayout frameLayout;

    public final ImageView image;

    public final LinearLayout contentLayout;

    public final LinearLayout rootLayout;

    public final LinearLayout rootView;

    public final TextView subtitle;

    public final TextView title;

    private AdCardBinding(LinearLayout rootView, FrameLayout frameLayout, TextView title, ImageView image, TextView subtitle, LinearLayout contentLayout, TextView body, LinearLayout rootLayout, View divider, ImageView badge, TextView ctaButton) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.contentLayout = contentLayout;
        this.body = body;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.badge = badge;
        this.ctaButton = ctaButton;
    }

    /**
     * The lookups run in a fixed order: frame, title, image, subtitle, content, body, divider,
     * badge, cta. The first null result skips every later lookup.
     */
    public static AdCardBinding bind(View rootView) {
        int id = R.id.frame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = R.id.content;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.body;
                            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (body != null) {
                                // This cast has no id lookup and no null check. If the outer view
                                // is not a LinearLayout, it throws ClassCastException, not the
                                // missing-view error.
                                LinearLayout rootLayout = (LinearLayout) rootView;
                                id = R.id.divider;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    id = R.id.badge;
                                    ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (badge != null) {
                                        id = R.id.cta;
                                        TextView ctaButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (ctaButton != null) {
                                            // rootLayout is passed twice, for both rootView and
                                            // rootLayout.
                                            return new AdCardBinding(rootLayout, frameLayout, title, image, subtitle, contentLayout, body, rootLayout, divider, badge, ctaButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one whose lookup returned null. For
        // example, if the image lookup fails, id is R.id.image and the message names that
        // resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
