/*
 * Maps Orientation ordinals to case numbers Portrait 1, Landscape 2 and Any 3, so switch code
 * does not depend on the enum's declaration order; unlisted constants read 0.
 */
package unnamed;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$unnamed$Orientation;

    static {
        int[] ordinals = new int[Orientation.values().length];
        try {
            ordinals[Orientation.Portrait.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Orientation.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Orientation.Any.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$Orientation = ordinals;
    }
}
