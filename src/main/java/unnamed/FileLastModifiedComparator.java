/*
 * Orders File objects by last-modified time.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileLastModifiedComparator implements Comparator {
  // Newest file first.
  @Override
  public final int compare(Object first, Object second) {
    // Passing second before first reverses the natural order; equal times compare as 0.
    return ComparisonsKt.compareValues(Long.valueOf(((File) second).lastModified()), Long.valueOf(((File) first).lastModified()));
  }
}
