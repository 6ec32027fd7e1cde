package activity.settings

/**
 * The activity player's settings. The controls presenter only holds them; no first-commit line reads
 * a member of them.
 */
class ActivitySettings
