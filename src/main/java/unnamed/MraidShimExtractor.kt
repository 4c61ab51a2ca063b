/*
 * Pulls inline script text out of ad HTML by plain substring search, with no HTML parsing.
 */
package unnamed

/**
 * Extracts the MRAID shim JavaScript content from an ad HTML response.
 *
 * The shim is carried in a
 * `<script type="text/vlc-mraid-shim" id="vlc-mraid-shim">` tag.
 */
internal object MraidShimExtractor {

    /**
     * Parses `html` and returns the trimmed text content between the shim open and close
     * tags, or null if the shim is absent or empty.
     *
     * @param html Full HTML string from the ad server, possibly null.
     * @return Shim JavaScript source, stripped of the opening/closing tags;
     *         or null when [html] is null, the shim tag is absent, or it is empty.
     */
    fun extractMraidShim(html: String?): String? {
        if (html == null) return null

        // Matched literally, so a tag with different attribute order, quotes or spacing counts as
        // absent.
        val openTag = "<script type=\"text/vlc-mraid-shim\" id=\"vlc-mraid-shim\">"
        val closeTag = "</script>"

        // Only the first opening tag is used; later shim tags are ignored.
        val startIdx = html.indexOf(openTag)
        if (startIdx < 0) return null

        val contentStart = startIdx + openTag.length
        // The search starts after the opening tag, so a closing tag before it is skipped. The shim
        // ends at the first literal closing tag, even if that text sits inside a JavaScript
        // string.
        val endIdx = html.indexOf(closeTag, contentStart)
        if (endIdx < 0) return null

        // Whitespace-only content, such as a space and a newline, trims to empty and yields null.
        return html.substring(contentStart, endIdx).trim().ifEmpty { null }
    }
}
