/*
 * What an ad event carries from the player: its fit verdict, where the dismissal came from, the
 * view metrics, a duration and the player's boot timing. Each may be absent.
 */
package unnamed;

import io.meltavan.sdk.fullscreen.DismissOrigin;
import io.meltavan.sdk.fullscreen.FitVerdict;
import io.meltavan.sdk.fullscreen.PlayerBoot;
import io.meltavan.sdk.fullscreen.ViewMetrics;

public record EventParams(FitVerdict fit, DismissOrigin dismissOrigin, ViewMetrics metrics, Long duration, PlayerBoot playerBoot) {
    public EventParams(FitVerdict fit, DismissOrigin dismissOrigin, ViewMetrics metrics, Long duration) {
        this(fit, dismissOrigin, metrics, duration, null);
    }

    public boolean isEmpty() {
        return fit == null && dismissOrigin == null && metrics == null && duration == null && playerBoot == null;
    }
}
