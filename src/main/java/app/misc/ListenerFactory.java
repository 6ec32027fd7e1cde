// The club feature settings that the coach's screens are handed; none of their callers reads a member of it yet.
package app.misc;

public class ListenerFactory {
}
