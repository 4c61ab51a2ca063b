/*
 * The network adapter that a loaded creative came through. AdNetworkAdapter names the network for the
 * session host and its events; EmptyFallbackSource stands for the built-in mock:// creatives.
 */
package unnamed

internal interface EventSink

internal open class AdNetworkAdapter(val networkName: String) : EventSink

internal class EmptyFallbackSource : AdNetworkAdapter("mock")
