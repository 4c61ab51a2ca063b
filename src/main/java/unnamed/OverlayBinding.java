/*
 * Binds an already inflated overlay view to its image, separator and label children by ID. The
 * root view must itself be a FrameLayout. Lookups run in sequence, and if any of them returns null
 * the method throws a NullPointerException naming the missing resource.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.meltavan.sdk.R;

public final class OverlayBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final ImageView imageView;

    public final View separatorView;

    public final TextView labelView;

    private OverlayBinding(FrameLayout rootView, FrameLayout rootLayout, ImageView imageView, View separatorView, TextView labelView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.separatorView = separatorView;
        this.labelView = labelView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OverlayBinding bind(View view) {
        // Casts the root view to FrameLayout without a check, so a root of any other type throws
        // ClassCastException before any lookup runs.
        FrameLayout frameLayout = (FrameLayout) view;
        // The variable id always holds the ID being looked up. If the chain falls through at
        // label_view, for example, the error message names label_view.
        int id = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.separator_view;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator != null) {
                id = R.id.label_view;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new OverlayBinding(frameLayout, frameLayout, imageView, separator, textView);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
