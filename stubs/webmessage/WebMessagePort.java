// Stand-in for a renamed copy of androidx.webkit's WebMessagePortCompat (not served here).
package webmessage;

public abstract class WebMessagePort {
}
