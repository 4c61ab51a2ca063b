/*
 * Pairs light and dark AdColors, each defaulting to AdColorsProvider.getAdColors with the matching
 * isDark flag; Builder copies a base scheme, lets chained calls replace or transform either side,
 * then builds a new scheme.
 */
package io.meltavan.sdk.ads.theme.ad

import unnamed.AdColorsProvider

data class AdColorScheme(
    val light: AdColors = AdColorsProvider.getAdColors(false),
    val dark: AdColors = AdColorsProvider.getAdColors(true)
) {
    class Builder (
        base: AdColorScheme = AdColorScheme()
    ) {
        private var lightColors: AdColors = base.light
        private var darkColors: AdColors = base.dark

        /**
         * The block receives the light colors left by earlier calls, so successive transforms
         * stack.
         */
        fun light(block: (AdColors) -> AdColors): Builder {
            lightColors = block(lightColors)
            return this
        }

        fun dark(block: (AdColors) -> AdColors): Builder {
            darkColors = block(darkColors)
            return this
        }

        fun light(colors: AdColors): Builder {
            lightColors = colors
            return this
        }

        fun dark(colors: AdColors): Builder {
            darkColors = colors
            return this
        }

        fun build(): AdColorScheme = AdColorScheme(light = lightColors, dark = darkColors)
    }
}
