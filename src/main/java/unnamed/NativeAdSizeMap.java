/*
 * Maps each VelocityNativeAdViewSize ordinal to a fixed case number (XS 1, S 2, M 3, L 4), so a
 * switch over the size branches on stable values.
 */
package unnamed;

import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize;

public abstract class NativeAdSizeMap {
    public static final int[] $SwitchMap$io$meltavan$sdk$ads$nativead$VelocityNativeAdViewSize;

    static {
        // The array is sized from the enum's current constants, and any constant not set below
        // keeps 0.
        int[] ordinals = new int[VelocityNativeAdViewSize.values().length];
        // Each try stands alone: a constant absent from the enum at run time throws
        // NoSuchFieldError, which leaves only its own slot at 0.
        try {
            ordinals[VelocityNativeAdViewSize.XS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[VelocityNativeAdViewSize.S.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[VelocityNativeAdViewSize.M.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[VelocityNativeAdViewSize.L.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$io$meltavan$sdk$ads$nativead$VelocityNativeAdViewSize = ordinals;
    }
}
