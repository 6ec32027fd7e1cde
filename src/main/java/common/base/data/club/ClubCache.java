package common.base.data.club;

/**
 * Keeps the club data the app was last given, so screens can read it without going to the
 * database or the server again. Its callers only hand it on; members come with the first caller.
 */
public interface ClubCache {
}
