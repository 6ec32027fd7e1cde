package velrato.android.virtuagym;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;
import androidx.work.Configuration;
import androidx.work.WorkInfo;

import app.db.upgrade.SchemaUpgradeHelper;
import app.settings.App;
import app.settings.VelratoAppBase;
import app.activity.strength.ComponentFactories;
import app.ui.extensions.ViewUtils;
import app.util.CommonUtils;

/**
 * The app's Application class: names the settings file and the settings encryption key.
 */
public class Virtuagym extends VelratoAppBase implements Configuration.Provider {

    /**
     * The app's component, as the screens and injectors see it.
     */
    public interface ComponentInjector {
    }

    /**
     * The app's local database, opened on the app context in onCreate().
     */
    public static SchemaUpgradeHelper db;

    public Virtuagym() {
        super("VelratoApp", "vg-settings-key");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        db = new SchemaUpgradeHelper(this, "app.db");
        ViewUtils.setAppComponent(ComponentFactories.createPlayerComponent(this));
    }

    /** WorkManager starts on first use with the default configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * The app's start hook, run before the first screen: opens the local database (creating or
     * upgrading its tables).
     */
    public static void onInit() {
        db.getWritableDatabase();
    }

    /**
     * Logs each state change of background work (the sync workers).
     */
    public static void onWorkInfoChanged(WorkInfo workInfo) {
        CommonUtils.logDebug("Work " + workInfo.getId() + " is " + workInfo.getState());
    }

    /**
     * Gives the action bar the club's colour (the primary club's gradient start colour, else the
     * app's action bar colour).
     */
    public static void setupActionBar(ActionBar actionBar, Activity activity) {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(App.getGradientStartColor(activity)));
        }
    }
}
