/*
 * Contract for a fullscreen presentation: callers show, close or dismiss it, pass window insets
 * and lifecycle events, toggle mute and lock, and query its state, orientation and dismiss origin.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import io.meltavan.sdk.fullscreen.DismissOrigin;
import io.meltavan.sdk.fullscreen.FitVerdict;

public interface FullscreenController {
  void show();
  
  void close();
  
  void dismiss();
  
  void applyInsets(WindowInsetsCompat insets);
  
  boolean isPresenting();
  
  boolean isDestroyed();
  
  void onResume();
  
  void destroy();
  
  void release();
  
  void setMuted(boolean muted);
  
  Orientation getOrientation();
  
  void setLocked(boolean locked);
  
  DismissOrigin getDismissOrigin();
  
  FitVerdict getPresenter();
}
