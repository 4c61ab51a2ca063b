/*
 * How a click-through URL is opened: IN_APP in a browser tab shown over the app, EXTERNAL in the
 * browser app. fromServerValue reads the server's clickOpenMode value; an unknown value reads as
 * IN_APP, the default.
 */
package unnamed

enum class NavigationPolicy(val serverValue: String) {
    IN_APP("in_app"),
    EXTERNAL("external");

    companion object {
        fun fromServerValue(value: String): NavigationPolicy =
            entries.firstOrNull { it.serverValue.equals(value.trim(), ignoreCase = true) } ?: IN_APP
    }
}
