/*
 * The native ad templates by size; events send the one an ad came with. AdSize is the same set
 * under the name the size switch uses.
 */
package unnamed

enum class AdTemplate { XS1, S1, M1, M2, L1, L2 }

typealias AdSize = AdTemplate
