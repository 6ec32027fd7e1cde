package common.base.data.club;

/**
 * Keeps the club data the app was last given, so screens can read it without going to the
 * database or the server again.
 */
public interface ClubCache {

    /** Keeps the given value for the club, replacing what was kept for it before. */
    void put(long clubId, Object club);

    /** The value last kept for the club, or null when nothing was kept for it. */
    Object get(long clubId);

    /** Forgets everything that was kept. */
    void clear();
}
