/*
 * Maps AdPresenter.AdState ordinals to case numbers IDLE 1, IDLE_EXPIRED 2, LOADING 3, PRESENTING
 * 4, SPENT 5, DESTROYED 6 and READY 7, so a switch on the state branches on these fixed values.
 */
package unnamed;

public abstract class AdStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$AdPresenter$AdState;

    static {
        // One slot per current constant; a state the table does not name keeps 0.
        int[] ordinals = new int[AdPresenter.AdState.values().length];
        // A NoSuchFieldError here means the constant is absent at run time; it is swallowed so the
        // remaining states are still mapped.
        try {
            ordinals[AdPresenter.AdState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdPresenter.AdState.IDLE_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdPresenter.AdState.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdPresenter.AdState.PRESENTING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdPresenter.AdState.SPENT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdPresenter.AdState.DESTROYED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdPresenter.AdState.READY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$AdPresenter$AdState = ordinals;
    }
}
