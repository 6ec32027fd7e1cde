package app.priderel.bus;

import java.util.ArrayList;
import java.util.List;

public class PrideRelState {
    /**
     * 0 is the initial state and also what getPreviousState returns when there is no history.
     */
    public int state = 0;
    public static PrideRelState instance;
    /**
     * Grows by one entry per setState and is never trimmed.
     */
    public List<Integer> stateHistory = new ArrayList();
    public PrideRelBus eventBus = new PrideRelBus();

    /**
     * Lazy-load the singleton
     * @return singleton instance
     */
    public static PrideRelState getInstance() {
        if (PrideRelState.instance == null) {
            PrideRelState.instance = new PrideRelState();
        }
        return PrideRelState.instance;
    }

    /**
     * Return the previously set state value
     * @return the state before the current one, or 0 if there is none
     */
    public int getPreviousState() {
        if (this.stateHistory.size() > 0) {
            // The last entry is the state that was current just before the latest setState.
            return this.stateHistory.get(this.stateHistory.size() - 1);
        } else {
            return 0;
        }
    }

    public void setState(int state) {
        // The old state is pushed before being replaced, so getPreviousState returns it.
        this.stateHistory.add(this.state);
        this.state = state;

        // Subscribers are notified after the field changes, so they read the new state.
        PrideRelBus.sOnStateChanged.onNext(new StateChangedEvent(state));
    }

    public class StateChangedEvent {
        public int state;

        public StateChangedEvent(int state) {
            this.state = state;
        }
    }

}
