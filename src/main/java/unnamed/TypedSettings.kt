/*
 * Turns loosely typed raw setting values into Long, String and Boolean with fallbacks. Each getter
 * reads through the subclass's getRawValue and returns the fallback at once when the key is
 * absent. Matching types are used directly and other values go through their string form. When
 * nothing fits, the getter logs a warning tagged with logTag and returns the fallback.
 */
package unnamed

/**
 * Base for key/value settings with coercing typed getters.
 * Subclasses supply raw values through [getRawValue]; values that cannot be
 * coerced are logged and replaced by the default.
 */
abstract class TypedSettings(val logTag: String) {
    /** Returns the raw value for [key], or null if absent. */
    abstract fun getRawValue(key: String): Any?

    /** Returns [key] as Long, or [defaultValue] on miss/non-numeric values. */
    fun getLongOr(key: String, defaultValue: Long): Long {
        // A null raw value counts as absent and returns the default without a warning, unlike an
        // unparseable value.
        val raw = getRawValue(key) ?: return defaultValue
        // Fractional numbers truncate toward zero, so 2.9 becomes 2. Anything else is parsed from
        // its string form, so "42" gives 42, but "4.2" fails to parse and yields the default.
        return when (raw) {
            is Long -> raw
            is Int -> raw.toLong()
            is Double -> raw.toLong()
            is Float -> raw.toLong()
            else -> raw.toString().toLongOrNull()
                ?: run {
                    SdkLogger.warn(
                        "",
                        "[$logTag] Cannot coerce '$raw' for key '$key' to Long, using default $defaultValue",
                    )
                    defaultValue
                }
        }
    }

    /** Returns `clickOpenMode` as String, or "" if absent or not coercible. */
    val clickOpenMode: String
        get() {
            val raw = getRawValue("clickOpenMode") ?: return ""
            // Numbers and booleans are stringified, so 1 becomes "1" and true becomes "true"; any
            // other type is logged and yields an empty string.
            return when (raw) {
                is String -> raw
                is Number, is Boolean -> raw.toString()
                else -> {
                    SdkLogger.warn(
                        "",
                        "[$logTag] Cannot coerce '$raw' for key 'clickOpenMode' to String, using default ''",
                    )
                    ""
                }
            }
        }

    /** Returns [key] as Boolean, or `false` on miss/unparseable values. */
    fun getBooleanOr(key: String): Boolean {
        val raw = getRawValue(key) ?: return false
        // Non-Boolean values are matched case-insensitively by their string form, so "TRUE" gives
        // true, while 1 or "yes" logs a warning and gives false.
        return when (raw) {
            is Boolean -> raw
            else -> when (raw.toString().lowercase()) {
                "true" -> true
                "false" -> false
                else -> {
                    SdkLogger.warn(
                        "",
                        "[$logTag] Cannot coerce '$raw' for key '$key' to Boolean, using default false",
                    )
                    false
                }
            }
        }
    }
}
