/*
 * How the player's start went: its status and the milliseconds to page load, to the bridge
 * handshake and to the player being ready. Events print it as playerBoot.
 */
package io.meltavan.sdk.fullscreen;

public record PlayerBoot(String status, long pageMs, long handshakeMs, long playerMs) {
}
