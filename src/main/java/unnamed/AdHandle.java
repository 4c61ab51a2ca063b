/*
 * Contract for an ad handle: its network name, its Creative, granting the reward, and reporting the
 * impression with its ShownMetrics.
 */
package unnamed;

import io.meltavan.sdk.fullscreen.ShownMetrics;

public interface AdHandle {

    String getNetworkName();

    Creative getCreative();

    void grantReward();

    void reportImpression(ShownMetrics shownMetrics);
}
