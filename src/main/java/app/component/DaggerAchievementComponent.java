// The timeframe injector's component (written by hand in place of the generated one).
package app.component;

import app.achievement.AchievementComponent;
import app.common.core.structure.injection.component.ComponentBuilder;

public final class DaggerAchievementComponent implements AchievementComponent {

    private final ComponentBuilder applicationComponent;

    public DaggerAchievementComponent(ComponentBuilder applicationComponent, Object unused) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public ComponentBuilder applicationComponent() {
        return applicationComponent;
    }
}
