/*
 * Inflates the ad item layout, attaches it to the given parent and ties its children to typed
 * fields. It uses the same lookup-and-throw chain as the card binding. The view is added to the
 * parent before any lookup, so it stays attached even when inflate throws. The title field is
 * bound from R.id.subtitle, subtitle from R.id.description and footer from R.id.cta.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import io.meltavan.sdk.R;

public final class AdItemBinding implements androidx.viewbinding.a {

    public final FrameLayout container;

    public final TextView footer;

    public final ImageView icon;

    public final TextView label;

    public final LinearLayout rootLayout;

    public final LinearLayout rootView;

    public final TextView subtitle;

    public final TextView title;

    private AdItemBinding(LinearLayout rootView, ImageView icon, TextView title, TextView subtitle, FrameLayout container, LinearLayout rootLayout, TextView label, TextView footer) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.rootLayout = rootLayout;
        this.label = label;
        this.footer = footer;
    }

    public static AdItemBinding inflate(LayoutInflater inflater, FrameLayout parent) {
        // attachToRoot is false, so inflate returns the layout's own root and takes layout params
        // from parent. The next line attaches it exactly once.
        View rootView = inflater.inflate(R.layout.ad_item, parent, false);
        parent.addView(rootView);
        int id = R.id.image;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.subtitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.description;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = R.id.container;
                    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        // The root is cast to LinearLayout without any id lookup. Both rootView
                        // and rootLayout receive this same object.
                        LinearLayout rootLayout = (LinearLayout) rootView;
                        id = R.id.label;
                        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (label != null) {
                            id = R.id.cta;
                            TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (footer != null) {
                                return new AdItemBinding(rootLayout, icon, title, subtitle, container, rootLayout, label, footer);
                            }
                        }
                    }
                }
            }
        }
        // id holds the id whose lookup failed, so the message names that resource. The view added
        // to parent is not removed before the throw.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
