/*
 * Holds what the habit card needs: the Activity it is shown on and getters over the app component.
 * The outer getters and the nested AppComponentMembers both forward each call to the same
 * AppComponent, so no value is stored here. Only the ReservedModule is created here, once per
 * component.
 */
package velrato.android.app.injection.component;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.club.mapping.RalveNorFlags;
import app.di.ReservedModule;
import app.di.providers.scope.AppComponent;
import app.resources.ResourceProvider;
import app.units.DistanceUnit;
import app.units.SpeedUnit;
import app.units.WeightUnit;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.branding.PrimaryColor;

/** The habit card's dependencies: the screen it is shown on and the app component's members. */
public final class HabitWidgetComponent {
    /**
     * Created once for each HabitWidgetComponent.
     */
    public final ReservedModule reservedModule = new ReservedModule();
    public final Activity activity;
    public final AppComponentMembers appComponent;

    public HabitWidgetComponent(Activity activity, AppComponent appComponent) {
        this.activity = activity;
        // The app component is wrapped once, and both kinds of getter read through this wrapper.
        this.appComponent = new AppComponentMembers(appComponent);
    }

    public UserProfile getUserDetails() {
        // Forwards to the app component on each call.
        return appComponent.component.userDetails();
    }

    public RalveNorFlags getClubFeatures() {
        return appComponent.component.clubFeatures();
    }

    public SQLiteDatabase getDatabase() {
        return appComponent.component.database();
    }

    /** The app component's members under the names the card reads them by. */
    public static final class AppComponentMembers {
        /**
         * Package-private so the outer class's getters can reach the app component.
         */
        final AppComponent component;

        AppComponentMembers(AppComponent component) {
            this.component = component;
        }

        public Context getAppContext() {
            return component.context();
        }

        /**
         * Returns the same component.context() as getAppContext.
         */
        public Context getAnalyticsContext() {
            return component.context();
        }

        public PrimaryColor getPrimaryColor() {
            return component.primaryColor();
        }

        public ResourceProvider getResourceProvider() {
            return component.resourceProvider();
        }

        public SpeedUnit getSpeedUnit() {
            return component.speedUnit();
        }

        public DistanceUnit getDistanceUnit() {
            return component.distanceUnit();
        }

        public WeightUnit getWeightUnit() {
            return component.getWeightUnit();
        }
    }
}
