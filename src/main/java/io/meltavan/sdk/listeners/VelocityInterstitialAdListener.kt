package io.meltavan.sdk.listeners

/** Listener interface for interstitial ad events. */
interface VelocityInterstitialAdListener : VelocityFullscreenAdListener
