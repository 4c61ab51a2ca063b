// Stand-in for AndroidX viewbinding's obfuscated binding marker (androidx.viewbinding.a, not served here):
// AdCardBinding and AdItemBinding implement it and call nothing on it.
package androidx.viewbinding;

public interface a {
}
