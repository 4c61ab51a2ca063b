/*
 * Orders the cached player version directories for restore: the most recently used first (touch
 * stamps a directory when its bundle is adopted), then the higher version name.
 */
package unnamed

import java.io.File

internal class BundleDirComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int =
        compareValuesBy(b, a, { it.lastModified() }, { it.name })
}
