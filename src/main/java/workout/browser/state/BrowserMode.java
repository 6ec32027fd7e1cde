/*
 * Names the two display states of the workout browser that the click listeners branch on.
 */
package workout.browser.state;

public enum BrowserMode {
    OVERVIEW,
    FILTERED
}
