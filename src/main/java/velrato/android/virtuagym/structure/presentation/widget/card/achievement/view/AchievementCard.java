// The achievements card: the member's latest earned achievements, a new one on its own, or a placeholder.
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.achievements.bus.action.AchievementPresenter;
import app.achievements.instances.status.AchievementInstanceStatus;
import app.achievements.view.AchievementCardView;
import app.activity.strength.ComponentFactories;
import app.di.component.ViewComponent;
import app.widget.card.BaseActionCard;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * setupViews wires the presenter and inflates the card's layout. refreshContent launches a refresh
 * coroutine in the presenter's scope. The presenter's bus subscription follows attach and detach.
 * Every show method ends in showItems, which fills four fixed badge slots.
 */
public final class AchievementCard extends BaseActionCard implements AchievementCardView {

    public AchievementPresenter presenter;

    /**
     * The four badge slots, in order. At most four achievements are shown, and any beyond the
     * fourth are ignored.
     */
    private static final int[] ITEMS = {R.id.achievement_badge_1, R.id.achievement_badge_2, R.id.achievement_badge_3, R.id.achievement_badge_4};

    public AchievementCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setupViews() {
        // The cast throws if the factory returns a component that is not a ViewComponent.
        ViewComponent viewComponent = (ViewComponent) ComponentFactories.create(this);
        AchievementPresenter achievementPresenter = new AchievementPresenter();
        achievementPresenter.navigator = viewComponent.navigator();
        achievementPresenter.database = viewComponent.applicationComponent.database();
        achievementPresenter.resourceProvider = viewComponent.applicationComponent.resourceProvider();
        achievementPresenter.view = this;
        this.presenter = achievementPresenter;
        // Inflated without a parent, then handed to the base card as its content.
        setContentView(View.inflate(getContext(), R.layout.view_achievement_card, null));
    }

    @Override
    public boolean shouldShow() {
        return true;
    }

    @Override
    public void refreshContent() {
        // Starts AchievementRefreshCoroutine in the presenter's scope, with an empty extra context
        // and the default start, so it is scheduled at once.
        kotlinx.coroutines.BuildersKt.launch(presenter.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new app.achievements.bus.action.AchievementRefreshCoroutine(presenter, null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unsubscribe in onDetachedFromWindow, so a card re-added to a window
        // subscribes again.
        presenter.subscribe();
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.unsubscribe();
        super.onDetachedFromWindow();
    }

    @Override
    public void setCardTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showAchievement(AchievementInstanceStatus achievement) {
        // A lone achievement uses the first slot, and the other three are hidden.
        showItems(java.util.Collections.singletonList(achievement));
    }

    @Override
    public void showAchievements(List<? extends AchievementInstanceStatus> achievements) {
        showItems(achievements);
    }

    @Override
    public void showPlaceholder() {
        // Runs after showItems, because showItems hides the placeholder first. An empty list hides
        // all four slots.
        showItems(java.util.Collections.<AchievementInstanceStatus>emptyList());
        findViewById(R.id.achievement_placeholder).setVisibility(View.VISIBLE);
    }

    /**
     * Binds the slot at each index below the list size and hides the rest. For example, two
     * achievements bind slots 0 and 1 and hide slots 2 and 3. A bound slot becomes visible again
     * in bind.
     */
    private void showItems(List<? extends AchievementInstanceStatus> achievements) {
        findViewById(R.id.achievement_placeholder).setVisibility(View.GONE);
        for (int i = 0; i < ITEMS.length; i++) {
            AchievementCardItemView item = findViewById(ITEMS[i]);
            if (i < achievements.size()) {
                // Each slot gets the presenter's bus along with its achievement.
                item.bind(achievements.get(i), presenter.getBus());
            } else {
                item.setVisibility(View.GONE);
            }
        }
    }
}
