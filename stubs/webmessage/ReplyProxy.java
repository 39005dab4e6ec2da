// Stand-in for a renamed copy of androidx.webkit's JavaScriptReplyProxy (not served here).
package webmessage;

public abstract class ReplyProxy {
}
