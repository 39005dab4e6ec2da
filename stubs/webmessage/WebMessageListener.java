// Stand-in for a renamed copy of androidx.webkit's WebViewCompat.WebMessageListener (not served here).
package webmessage;

import android.net.Uri;
import android.webkit.WebView;

public interface WebMessageListener {
  void onPostMessage(WebView view, WebMessage message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
