/*
 * Contract for an ad handle: its id, its Creative state, release, and a ShownMetrics callback.
 */
package unnamed;

import io.meltavan.sdk.fullscreen.ShownMetrics;

public interface AdHandle {

    String getId();

    Creative getState();

    void release();

    void setCallback(ShownMetrics shownMetrics);
}
