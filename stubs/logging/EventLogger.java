// Stand-in for a renamed measurement-SDK logger interface; its members are not visible in the callers.
package logging;

public interface EventLogger {
}
