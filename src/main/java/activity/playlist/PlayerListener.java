package activity.playlist;

/**
 * A listener for a single type of player.
 *
 * @see RepsPlayer
 * @see DurationPlayer
 */
public interface PlayerListener {

    /**
     * Stops the player.
     */
    public void stop();

    /**
     * Stops the player and drops its completion listener.
     */
    void release();

    /**
     * Completion callback for a player.
     */
    interface Completion {

        /**
         * Called when the player completes.
         */
        public void onComplete();
    }
}
