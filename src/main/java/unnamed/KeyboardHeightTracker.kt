/*
 * Remembers the keyboard (IME) height last sent to the player, in dp, so only changes are
 * forwarded. It starts at 0, the height of a hidden keyboard.
 */
package unnamed

class KeyboardHeightTracker {
    var heightDp: Int = 0
}
