/*
 * The screen orientation a fullscreen creative declares; the fullscreen Activity locks to Portrait
 * or Landscape and leaves Any to the system.
 */
package unnamed

enum class Orientation {
    Portrait,
    Landscape,
    Any,
}
