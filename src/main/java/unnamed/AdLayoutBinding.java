/*
 * Binds an inflated ad layout to typed references for its child views. inflate looks up six
 * required children in a fixed order: header, content, footer, title, close and icon. The header,
 * footer and close views are wrapped in their own bindings; the rest are kept as plain views. The
 * result exists only when every lookup succeeds, otherwise inflate throws.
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

public final class AdLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;
  
  /**
   * Wraps the header view.
   */
  public final OverlayBinding headerBinding;
  
  public final LinearLayout contentLayout;
  
  /**
   * Wraps the footer view.
   */
  public final SingleAdBinding footerBinding;
  
  public final TextView titleView;
  
  /**
   * Wraps the close view.
   */
  public final AdCardBinding closeBinding;
  
  public final ImageView iconView;
  
  /**
   * The same FrameLayout object as rootView.
   */
  public final FrameLayout container;
  
  private AdLayoutBinding(FrameLayout rootView, OverlayBinding headerBinding, LinearLayout contentLayout, SingleAdBinding footerBinding, TextView titleView, AdCardBinding closeBinding, ImageView iconView, FrameLayout container) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.footerBinding = footerBinding;
    this.titleView = titleView;
    this.closeBinding = closeBinding;
    this.iconView = iconView;
    this.container = container;
  }
  
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
  
  // Inflates the layout, attaches it to the parent and binds all required child views.
  public static AdLayoutBinding inflate(LayoutInflater inflater, FrameLayout parent) {
    // Passing false and then calling addView attaches the root before any lookup, so the root
    // stays in the parent even when a later lookup fails and inflate throws.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    parent.addView(root);
    // id is updated before each lookup, so when one returns null, id still holds that view's ID; a
    // missing title yields a message naming the title resource.
    int id = R.id.header;
    View headerView = ViewBindings.findChildViewById(root, id);
    if (headerView != null) {
      OverlayBinding headerBinding = OverlayBinding.bind(headerView);
      id = R.id.content;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (contentLayout != null) {
        id = R.id.footer;
        View footerView = ViewBindings.findChildViewById(root, id);
        if (footerView != null) {
          SingleAdBinding footerBinding = SingleAdBinding.bind(footerView);
          id = R.id.title;
          TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
          if (titleView != null) {
            id = R.id.close;
            View closeView = ViewBindings.findChildViewById(root, id);
            if (closeView != null) {
              AdCardBinding closeBinding = AdCardBinding.bind(closeView);
              id = R.id.icon;
              ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
              if (iconView != null) {
                // The layout root serves as both rootView and container; if the root is not a
                // FrameLayout, this cast throws ClassCastException.
                FrameLayout container = (FrameLayout) root;
                return new AdLayoutBinding(container, headerBinding, contentLayout, footerBinding, titleView, closeBinding, iconView, container);
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only when a required child view was not found.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
