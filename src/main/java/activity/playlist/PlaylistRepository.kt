package activity.playlist

/**
 * Where the activity player keeps its playlist. The controls presenter only holds it; no first-commit
 * line reads a member of it.
 */
class PlaylistRepository
