/*
 * Contract for a fullscreen presentation: callers pass it the back press, its first display, the
 * host's resume, pause, focus and resize events and window insets, close or destroy it, and query
 * whether shown and the impression were reported, its orientation, dismiss origin and close verdict.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import io.meltavan.sdk.fullscreen.DismissOrigin;
import io.meltavan.sdk.fullscreen.FitVerdict;

public interface FullscreenController {
  void onBackPressed();
  
  void close();
  
  void onDisplayed();
  
  void applyInsets(WindowInsetsCompat insets);
  
  boolean isImpressionReported();
  
  boolean isShownReported();
  
  void onContainerResized();
  
  void destroy();
  
  void onHostResume();
  
  void onHostPause(boolean isFinishing);
  
  Orientation getOrientation();
  
  void setHostActive(boolean active);
  
  DismissOrigin getDismissOrigin();
  
  FitVerdict getCloseVerdict();
}
