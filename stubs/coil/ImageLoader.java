// Stand-in for Coil's ImageLoader (not served here): enqueue loads the request's data (an http(s) URL, a file
// path or file:// URI, or a content/resource URI) on a background thread, decodes it to a Bitmap and sets it on
// the target ImageView on the main thread.
package coil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import coil.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Unlike Coil, this stub keeps no memory or disk cache, decodes each image at full size
     * instead of sampling it down to the target, and returns no handle to cancel the request.
     */
    public void enqueue(ImageRequest request) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = open(request.data)) {
                if (in != null) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            ImageView target = request.target;
            if (result != null && target != null) {
                mainHandler.post(() -> target.setImageBitmap(result));
            }
        });
    }

    private InputStream open(Object data) throws IOException {
        if (data == null) {
            return null;
        }
        if (data instanceof File) {
            return new FileInputStream((File) data);
        }
        String s = data.toString();
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                return null;
            }
            return connection.getInputStream();
        }
        if (s.startsWith("/")) {
            return new FileInputStream(s);
        }
        Uri uri = Uri.parse(s);
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
