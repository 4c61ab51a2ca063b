/*
 * Holds forty-two public static String fields with no initializers and no final modifier, so each
 * starts as null and any code can assign or replace it at run time.
 */
package wisdom.library.domain.watchdog.interactor.support;

/**
 * Every field is static, so all readers share one copy of each value.
 */
public class WatchdogConstants {
    /**
     * Reading one of these before something assigns it yields null, so callers that compare or
     * concatenate them must allow for that.
     */
    public static String
            constant01,
            constant02,
            constant03,
            constant04,
            constant05,
            constant06,
            constant07,
            constant08,
            constant09,
            constant10,
            constant11,
            constant12,
            constant13,
            constant14,
            constant15,
            constant16,
            constant17,
            constant18,
            constant19,
            constant20,
            constant21,
            constant22,
            constant23,
            constant24,
            constant25,
            constant26,
            constant27,
            constant28,
            constant29,
            constant30,
            constant31,
            constant32,
            constant33,
            constant34,
            constant35,
            constant36,
            constant37,
            constant38,
            constant39,
            constant40,
            constant41,
            constant42;
}
