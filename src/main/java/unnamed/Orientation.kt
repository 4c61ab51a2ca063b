/*
 * Screen orientation a creative asks for; Any leaves it to the system.
 */
package unnamed

enum class Orientation { Portrait, Landscape, Any }
