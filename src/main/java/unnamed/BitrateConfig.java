/*
 * Reads five rendition bitrate limits from RemoteConfig.settings on every call and returns them as
 * a map keyed by shorter names, with a built-in default for each.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BitrateConfig {
    public static final BitrateConfig INSTANCE = new BitrateConfig();

    private BitrateConfig() {
    }

    public static Map getBitrateLimits() {
        Pair[] pairs = new Pair[5];
        ConfigDefaults settings = RemoteConfig.settings;
        // For example, if getLongOr returns its default, the map gets minBitrateKbps = 300; each
        // long is cast to int, which keeps only its low 32 bits.
        pairs[0] = TuplesKt.to("minBitrateKbps", (int) settings.getLongOr("renditionMinBitrateKbps", 300L));
        pairs[1] = TuplesKt.to("maxBitrateKbps", (int) settings.getLongOr("renditionMaxBitrateKbps", 4000L));
        pairs[2] = TuplesKt.to("targetBitrateKbps", (int) settings.getLongOr("renditionTargetBitrateKbps", 2500L));
        pairs[3] = TuplesKt.to("meteredCapKbps", (int) settings.getLongOr("renditionMeteredCapKbps", 1200L));
        pairs[4] = TuplesKt.to("meteredTargetKbps", (int) settings.getLongOr("renditionMeteredTargetKbps", 1200L));
        return MapsKt.mapOf(pairs);
    }
}
