package common.base.data.api.event.tracker;

/**
 * Records the events the user causes, for the event API. Its callers only hand it on; members
 * come with the first caller.
 */
public interface EventTracker {
}
