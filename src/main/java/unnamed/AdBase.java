/*
 * Declares no fields or methods and carries no state of its own.
 */
package unnamed;

public class AdBase {
}
