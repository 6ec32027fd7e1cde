package activity.audio

/**
 * The activity player's playback state that the player page loads into (its LoadDataCoroutine, still
 * left out). The controls presenter only holds it; no built code reads a member of it yet.
 */
class PlayerWrapper
