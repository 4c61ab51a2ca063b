// Stand-in for Jetpack Compose's Composer under its obfuscated name m (not served here): the SDK only passes it on.
package androidx.compose.runtime;

public class m {
}
