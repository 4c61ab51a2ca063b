/*
 * Maps AdSize ordinals to case numbers XS1 1, S1 2, M1 3, M2 4, L1 5 and L2 6, letting a switch
 * over a size rely on numbers that do not shift with the enum's declaration order.
 */
package unnamed;

public abstract class SizeSwitchMap {
    public static final int[] $SwitchMap$unnamed$AdSize;

    static {
        // Slots for unlisted constants stay 0.
        int[] ordinals = new int[AdSize.values().length];
        try {
            ordinals[AdSize.XS1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdSize.S1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdSize.M1.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdSize.M2.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdSize.L1.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdSize.L2.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$AdSize = ordinals;
    }
}
