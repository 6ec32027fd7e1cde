package app.di.providers;

import t2.y;

public class SessionHolder {
    /**
     * Starts as null and stays null until someone assigns it.
     */
    public y session;
}
