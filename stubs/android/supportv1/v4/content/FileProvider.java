// Stand-in for the support library's FileProvider (renamed copy); it is androidx.core's FileProvider.
package android.supportv1.v4.content;

public class FileProvider extends androidx.core.content.FileProvider {
}
