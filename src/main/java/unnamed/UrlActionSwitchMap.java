/*
 * Maps NavigationDecision ordinals to case numbers ALLOW 1, BLOCK 2 and OPEN_EXTERNALLY 3; any constant not
 * listed, or absent at run time, reads as 0.
 */
package unnamed;

public abstract class UrlActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$NavigationDecision;

    static {
        int[] ordinals = new int[NavigationDecision.values().length];
        try {
            ordinals[NavigationDecision.ALLOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[NavigationDecision.BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[NavigationDecision.OPEN_EXTERNALLY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$NavigationDecision = ordinals;
    }
}
