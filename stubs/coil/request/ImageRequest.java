// Stand-in for Coil's ImageRequest (not served here): only the members this SDK calls.
package coil.request;

import android.content.Context;
import android.widget.ImageView;

public final class ImageRequest {
    public final Context context;
    public final Object data;
    public final ImageView target;

    ImageRequest(Context context, Object data, ImageView target) {
        this.context = context;
        this.data = data;
        this.target = target;
    }

    public static final class Builder {
        private final Context context;
        private Object data;
        private ImageView target;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder data(Object data) {
            this.data = data;
            return this;
        }

        /**
         * This stub keeps the ImageView itself as the target, while Coil's builder wraps it in an
         * ImageViewTarget.
         */
        public Builder target(ImageView target) {
            this.target = target;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(context, data, target);
        }
    }
}
