/*
 * The native ad templates by size; events send the one an ad came with. AdTemplate is the same set
 * under the name the templates and events use.
 */
package unnamed

enum class AdSize { XS1, S1, M1, M2, L1, L2 }

typealias AdTemplate = AdSize
