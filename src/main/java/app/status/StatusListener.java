// The post composer's status listener: its presenter holds one, but no line of the tree calls a member of it.
package app.status;

/** Listens to the status of a post being sent; no caller names a member. */
public interface StatusListener {
}
