/*
 * Records where a dismissal came from and an optional reason; Gson reads and writes them under the
 * keys source and reason.
 */
package io.meltavan.sdk.fullscreen

import com.google.gson.annotations.SerializedName

data class DismissOrigin(
    @SerializedName("source") val source: String,
    @SerializedName("reason") val reason: String? = null
) {
    companion object {
        /**
         * Built once with a null reason; the getters return these same objects, which equal any
         * new instance with matching values.
         */
        private val fatal = DismissOrigin(source = SOURCE_FATAL)
        private val emergencyClose = DismissOrigin(source = SOURCE_EMERGENCY_CLOSE)
        private val hostDestroy = DismissOrigin(source = SOURCE_HOST_DESTROY)
        private val external = DismissOrigin(source = SOURCE_EXTERNAL)

        fun getFatal() = fatal
        fun getEmergencyClose() = emergencyClose
        fun getHostDestroy() = hostDestroy
        fun getExternal() = external

        const val SOURCE_FATAL = "fatal"
        const val SOURCE_EMERGENCY_CLOSE = "emergency_close"
        const val SOURCE_HOST_DESTROY = "host_destroy"
        const val SOURCE_EXTERNAL = "external"
        /**
         * Player alone has no prebuilt instance or getter.
         */
        const val SOURCE_PLAYER = "player"
    }
}
