/*
 * Groups media download failures in a sealed family, so a when over them can be exhaustive. Most
 * subclasses fix their message or take one verbatim, and only the HTTP case carries a value.
 */
package unnamed

/**
 * Sealed exception hierarchy for media download failures.
 */
internal sealed class MediaDownloadException(message: String) : Exception(message) {

    class MediaDownloadCancelled : MediaDownloadException("Media download cancelled")
    /**
     * For example, a status of 404 gives the message "Media download failed with HTTP 404".
     */
    class HttpStatusException(val httpStatusCode: Int) :
        MediaDownloadException("Media download failed with HTTP $httpStatusCode")
    class InvalidMediaException(message: String) : MediaDownloadException(message)
    class MediaSizeExceededException : MediaDownloadException("Media file exceeds 50 MB cap")
    class MediaTimeoutException : MediaDownloadException("Media download timed out")
    class MediaDownloadFailure(message: String) : MediaDownloadException(message)
    class MediaPlaybackError(message: String) : MediaDownloadException(message)

    /**
     * When the exception has no cause, the sequence is empty. The exception itself is never one of
     * the elements.
     */
    companion object {
        /**
         * Walks the cause chain of this exception, starting at its cause, for at most
         * 8 hops; the cap also bounds the walk on cyclic chains.
         */
        fun Exception.causeSequence(): Sequence<Throwable?> =
            generateSequence(cause) { it.cause }.take(8)
    }
}
