/*
 * Reacts to state change events by updating the club finder screen's visibility toggle. State 2
 * hides the toggle if it is visible, state 3 reports the footer as shown and then shows the
 * toggle, state 7 changes nothing, and every other state shows the toggle.
 */
package app.priderel.bus;

import app.ui.VisibilityToggle;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.PrideRelActivity;

public final class PrideRelEventListener<T> implements rx.functions.Action1 {
    public PrideRelEventListener(PrideRelActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void call(Object obj) {
        // This raw Action1 receives a plain Object, so any value that is not a StateChangedEvent
        // throws ClassCastException.
        PrideRelState.StateChangedEvent event = (PrideRelState.StateChangedEvent) obj;
        PrideRelActivity screen = this.screen;
        switch (event.state) {
            case 2: {
                VisibilityToggle toggle = screen.visibilityToggle;
                // hide() runs only while the toggle is visible, so repeated state 2 events do not
                // hide it again.
                if (toggle.visible) {
                    toggle.hide();
                }
                break;
            }
            case 3: {
                screen.onFooterShown();
                screen.visibilityToggle.show();
                break;
            }
            case 7: {
                // nothing to update for this state
                break;
            }
            default: {
                screen.visibilityToggle.show();
                break;
            }
        }
    }

    public final PrideRelActivity screen;
}
