/*
 * Loads a native ad's large image into an ImageView when run, but only while the view's load tag
 * is still the tag captured for this request, so a view retagged for another load ignores this
 * one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

import io.meltavan.sdk.R;
import io.meltavan.sdk.models.NativeAd;

public final class NativeImageLoader implements Runnable {
    public final ImageView imageView;
    public final Object tag;
    public final NativeAd nativeAd;

    public NativeImageLoader(View view, ImageView imageView, Object tag, NativeAd nativeAd) {
        this.imageView = imageView;
        this.tag = tag;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        // Only load if the view still carries the tag of this request
        if (this.imageView.getTag(R.id.image_load_tag) == this.tag) {
            // Clearing the tag means a repeated run finds no match, unless the captured tag was
            // itself null.
            this.imageView.setTag(R.id.image_load_tag, null);
            ImageView imageView = this.imageView;
            // Width and height are read when run, not when this Runnable was built.
            String largeImageUrl = this.nativeAd.getLargeImageUrl(imageView.getWidth(), this.imageView.getHeight());
            Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext()).data(largeImageUrl).target(imageView).build());
        }
    }
}
