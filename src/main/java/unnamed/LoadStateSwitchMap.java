/*
 * Maps AdViewController.LoadState ordinals to case numbers LOADING 1, DESTROYED 2, LOADED 3 and
 * RENDERING 4; the numbers come from this table, not from the ordinals themselves.
 */
package unnamed;

public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$AdViewController$LoadState;

    static {
        // The array length tracks the enum, so a state not listed here reads as 0.
        int[] ordinals = new int[AdViewController.LoadState.values().length];
        try {
            ordinals[AdViewController.LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdViewController.LoadState.DESTROYED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdViewController.LoadState.LOADED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdViewController.LoadState.RENDERING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$AdViewController$LoadState = ordinals;
    }
}
