/*
 * Combines dependency-injection wiring with setup of the default period list. createComponent
 * builds the achievement component from the application component held by ComponentHolder, and get
 * returns that same application component. populateTimeframes appends four periods to a selector
 * in this order: one month, three months, one year, then all time.
 * TimeframeSelector.loadTimeframes depends on that order, because it keeps the first three entries
 * and replaces the fourth.
 */
package syvevio.timeframe;

import android.view.View;

import app.achievement.AchievementComponent;
import app.component.DaggerAchievementComponent;
import app.common.core.structure.injection.component.ComponentBuilder;
import app.di.providers.scope.AppComponent;
import app.activity.strength.ComponentHolder;
import app.res.color.PeriodLabel;
import app.resources.ResourceProvider;
import app.units.Timestamp;

import velrato.android.virtuagym.Virtuagym;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public final class TimeframeInjector implements javax.inject.Provider {
    public static ComponentBuilder appComponent;
    public static AppComponent component;

    public static AchievementComponent createComponent(View view) {
        // Throws a NullPointerException through throw null while the static component is unset;
        // past this check the field is not read again.
        if ((Virtuagym.ComponentInjector) component == null) {
            throw null;
        }
        ComponentBuilder applicationComponent = ComponentHolder.getApplicationComponent();
        // The view and its context are only checked for null; neither is handed to the built
        // component.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkExpressionValueIsNotNull(view.getContext(), "view.context");
        // Dagger's check fails on a null application component before the generated component is
        // constructed.
        Preconditions.checkBuilderRequirement(applicationComponent, ComponentBuilder.class);
        return new DaggerAchievementComponent(applicationComponent, null);
    }

    /** The small component around the app component that the view components are built on. */
    @Override
    public Object get() {
        return ComponentHolder.getApplicationComponent();
    }

    // Adds the one month, three months, one year and all-time timeframes
    public static void populateTimeframes(TimeframeSelector selector) {
        // Each block re-reads the factory and its resource provider and throws if either is unset,
        // so the selector must be fully wired first.
        List<Timeframe> timeframes = selector.timeframes;
        TimeframeFactory factory = selector.timeframeFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeframeFactory");
            throw null;
        }
        ResourceProvider resources = factory.resourceRetriever;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        // The quantity lookup uses count 1 and format argument 1, which selects the singular form
        // of the label.
        String name = resources.getQuantityString(PeriodLabel.month, 1, 1);
        // Calendar field 2 is MONTH, so this period starts one month before now.
        Timestamp start = factory.createTimeframe(2, -1);
        ResourceProvider resources2 = factory.resourceRetriever;
        if (resources2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        String since = resources2.getQuantityString(PeriodLabel.over_the_last_month, 1, 1);
        timeframes.add(new Timeframe(name, start, since));
        List<Timeframe> timeframes2 = selector.timeframes;
        TimeframeFactory factory2 = selector.timeframeFactory;
        if (factory2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeframeFactory");
            throw null;
        }
        ResourceProvider resources3 = factory2.resourceRetriever;
        if (resources3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        String name2 = resources3.getQuantityString(PeriodLabel.month, 3, 3);
        // Same MONTH field, moved back three months.
        Timestamp start2 = factory2.createTimeframe(2, -3);
        ResourceProvider resources4 = factory2.resourceRetriever;
        if (resources4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        String since2 = resources4.getQuantityString(PeriodLabel.over_the_last_month, 3, 3);
        timeframes2.add(new Timeframe(name2, start2, since2));
        List<Timeframe> timeframes3 = selector.timeframes;
        TimeframeFactory factory3 = selector.timeframeFactory;
        if (factory3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeframeFactory");
            throw null;
        }
        ResourceProvider resources5 = factory3.resourceRetriever;
        if (resources5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        String name3 = resources5.getQuantityString(PeriodLabel.year, 1, 1);
        // Calendar field 1 is YEAR, so this period starts one year before now.
        Timestamp start3 = factory3.createTimeframe(1, -1);
        ResourceProvider resources6 = factory3.resourceRetriever;
        if (resources6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        String since3 = resources6.getQuantityString(PeriodLabel.over_the_last_year, 1, 1);
        timeframes3.add(new Timeframe(name3, start3, since3));
        List<Timeframe> timeframes4 = selector.timeframes;
        TimeframeFactory factory4 = selector.timeframeFactory;
        if (factory4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeframeFactory");
            throw null;
        }
        // All time goes last at index 3, the slot that loadTimeframes later replaces with a
        // data-based start.
        timeframes4.add(factory4.createAllTime());
    }
}
