// The component that the timeframe injector builds for a view, on top of the app's small component.
package app.achievement;

import app.common.core.structure.injection.component.ComponentBuilder;

public interface AchievementComponent {

    /** The small component it was built on. */
    ComponentBuilder applicationComponent();
}
