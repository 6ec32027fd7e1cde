/*
 * Static factories that build dependency-injection components for activities, fragments and views,
 * plus a context-level app component whose brand colors come from saved club settings, with
 * resource fallbacks. The activity, fragment and view factories take the shared app component from
 * ViewUtils, wrap the host object in a module, check required modules with Dagger preconditions
 * and build the matching component. The other helpers log with the caller's class name, bridge
 * default arguments for opening notes, hand the navigator out as a progress listener, map barcode
 * types and load activity video.
 */
package app.activity.strength;


import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;

import velrato.android.virtuagym.Virtuagym;

import app.activity.detail.ActivityInfo;
import app.activity.log.Loggable;
import activity.navigation.ActivityNotesNavigator;
import app.di.ComponentFactory;
import app.di.providers.ContextModule;
import app.di.ReservedModuleTwo;
import app.di.component.ActivityComponent;
import app.di.component.ActivityComponentImpl;
import app.di.component.ContextComponent;
import app.di.component.ConverterProvider;
import app.di.component.FragmentComponent;
import app.di.component.FragmentComponentImpl;
import app.di.component.ViewComponent;
import app.di.component.ViewComponentImpl;
import app.di.providers.DatabaseHolder;
import app.di.providers.NoOpModule;
import app.di.providers.SessionHolder;
import app.di.providers.StoreBundle;
import app.di.providers.ViewContextHolder;
import app.di.providers.fragment.FragmentActivityHolder;
import app.di.providers.fragment.FragmentScope;
import app.di.providers.scope.AppComponent;
import app.di.providers.scope.AppComponentImpl;
import app.explore.events.AppNavigator;
import app.model.BarcodeType;
import app.navigation.links.OnProgressListener;
import app.res.color.ColorRes;
import app.settings.App;
import app.ui.extensions.ViewUtils;
import app.util.CommonUtils;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import velrato.android.common.structure.domain.branding.TertiaryStore;


import dagger.internal.Preconditions;

public final class ComponentFactories {

    /** The factories under the name the Kotlin-compiled callers reach them through. */
    public static final ComponentFactories INSTANCE = new ComponentFactories();

    /**
     * Dagger's checkBuilderRequirement throws IllegalStateException for a null module, so a
     * missing shared app component fails here.
     */
    public static ActivityComponent createActivityComponent(FragmentActivity activity) {
        AppComponent appComponent = ViewUtils.getAppComponent();
        FragmentActivityHolder fragActModule = new FragmentActivityHolder(activity);
        ReservedModuleTwo updBalModule = new ReservedModuleTwo();
        Preconditions.checkBuilderRequirement(fragActModule, FragmentActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new ActivityComponentImpl(fragActModule, updBalModule, appComponent, null);
    }

    /**
     * Builds a fresh app component from the context instead of reusing the shared one.
     */
    public static ContextComponent createPlayerComponent(Context context) {
        ContextModule module = new ComponentFactory(context);
        // The color stores are lambdas that capture the context, so each color is read from
        // settings when asked for, not when the component is built; the accent store reads
        // getPrimaryColor and the primary store reads the gradient start color.
        AccentColor accentColor = () -> getPrimaryColor(context);
        PrimaryColor primaryColor = () -> App.getGradientStartColor(context);
        TertiaryStore tertiaryStore = () -> getGradientEndColor(context);
        StoreBundle storeBundle = new StoreBundle(accentColor, primaryColor, tertiaryStore);
        // The database is fetched through getWritableDatabase now, while the component is being
        // built.
        DatabaseHolder moduleDatabase = new DatabaseHolder(Virtuagym.db.getWritableDatabase());
        SessionHolder session = new SessionHolder();
        Preconditions.checkBuilderRequirement(module, ContextModule.class);
        Preconditions.checkBuilderRequirement(storeBundle, StoreBundle.class);
        NoOpModule modulePresenter = new NoOpModule();
        Preconditions.checkBuilderRequirement(moduleDatabase, DatabaseHolder.class);
        AppComponentImpl appComponent = new AppComponentImpl(module, storeBundle, modulePresenter, moduleDatabase, session, null);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // The new app component is returned wrapped in a ConverterProvider, typed as the
        // ContextComponent.
        return new ConverterProvider(appComponent, null);
    }

    public static FragmentComponent createFragmentComponent(Fragment fragment) {
        AppComponent appComponent = ViewUtils.getAppComponent();
        FragmentScope fragmentModule = new FragmentScope(fragment);
        Preconditions.checkBuilderRequirement(fragmentModule, FragmentScope.class);
        ReservedModuleTwo reservedModule = new ReservedModuleTwo();
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new FragmentComponentImpl(fragmentModule, reservedModule, appComponent, null);
    }

    /** The component of a fragment (as createFragmentComponent). */
    public static FragmentComponent getComponent(Fragment fragment) {
        return createFragmentComponent(fragment);
    }

    /** The component of a view (as createViewComponent); the explore cards read it. */
    public static ViewComponent getComponent(View view) {
        return createViewComponent(view);
    }

    /** The component of a view (as createViewComponent); the navigation cards read it. */
    public static ViewComponent viewComponent(View view) {
        return createViewComponent(view);
    }

    public static ViewComponent createViewComponent(View view) {
        AppComponent appComponent = ViewUtils.getAppComponent();
        ViewContextHolder viewModule = new ViewContextHolder(view);
        Preconditions.checkBuilderRequirement(viewModule, ViewContextHolder.class);
        ReservedModuleTwo reservedModule = new ReservedModuleTwo();
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new ViewComponentImpl(viewModule, reservedModule, appComponent, null);
    }

    /**
     * Reads the club accent color from settings, where -1 means unset and falls back to the accent
     * resource; a stored 0xFFFFFFFF equals -1 and so also takes the fallback.
     */
    public static int getPrimaryColor(Context context) {
        int clubAccentColor = App.settings.getInt("primary_club.accent_color", -1);
        int color;
        if (clubAccentColor != -1) {
            // Masking keeps only the RGB bits and "#%06X" pads to six hex digits, so the parsed
            // color is fully opaque: 0x80336699 becomes "#336699" and parses as 0xFF336699.
            color = Color.parseColor(String.format("#%06X", Integer.valueOf(clubAccentColor & 0xffffff)));
        } else {
            color = context.getResources().getColor(ColorRes.accent);
        }

        return color;
    }

    /**
     * Uses the same masking as getPrimaryColor for the club gradient end. When that setting is
     * unset, the status bar background resource is picked by whether the club theme is on.
     */
    public static int getGradientEndColor(Context context) {
        int clubGradientEndColor = App.settings.getInt("primary_club.gradient_end", -1);
        int color;
        if (clubGradientEndColor != -1) {
            color = Color.parseColor(String.format("#%06X", Integer.valueOf(clubGradientEndColor & 0xffffff)));
        } else {
            boolean clubTheme = App.settings.isClubTheme();
            color = context.getResources().getColor(clubTheme ? ColorRes.bg_status_bar_clubs : ColorRes.bg_status_bar);
        }

        return color;
    }

    /**
     * Logs the message twice, tagged with the receiver's simple class name: once through
     * logMessage and once as a debug line such as "Foo : hello".
     */
    public static void logMessage(Loggable $this$logMessage, String message) {
        CommonUtils.logMessage($this$logMessage.getClass().getSimpleName(), message);
        CommonUtils.logDebug($this$logMessage.getClass().getSimpleName() + " : " + message);
    }

    // Default-argument bridge: bits 2 and 4 of the mask reset force and inline to false
    public static void sendMessage(ActivityNotesNavigator $this$sendMessage, ActivityInfo activityInfo, boolean force, boolean inline, int mask, Object marker) {
        // With mask 6 both flags are passed as false, and with mask 0 force and inline pass
        // through unchanged; marker is never read.
        $this$sendMessage.openNotes(activityInfo, (mask & 2) != 0 ? false : force, (mask & 4) != 0 ? false : inline);
    }

    /**
     * Returns the navigator itself as the OnProgressListener; the module is only checked for null.
     */
    public static OnProgressListener provideComponent(ReservedModuleTwo module, AppNavigator navigator) {
        if (module == null) {
            // throw null raises a NullPointerException when no module is given.
            throw null;
        }
        // A null navigator fails with a NullPointerException that carries this message.
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
        return navigator;
    }

    public static final BarcodeFormat toFormat(BarcodeType $this$toFormat) {
        // Only the constant at ordinal 0 maps, to CODE_39; any other BarcodeType throws
        // IllegalArgumentException.
        if ($this$toFormat.ordinal() != 0) {
            throw new IllegalArgumentException("Unsupported barcode type");
        }
        return BarcodeFormat.CODE_39;
    }


    /** The component of a view, under the name the cards call it by. */
    public static ViewComponent create(android.view.View view) {
        return createViewComponent(view);
    }

    /** Loads the activity's video into the view (the recording, or the pro message for a locked animation). */
    public static void bindActivityVideo(velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView view,
            app.activity.detail.ActivityInfo activityInfo, boolean autoPlay) {
        // Passes the view, activity and autoPlay flag unchanged to the Kotlin extension
        // loadActivityInfo.
        velrato.android.activityplayer.core.view.video.util.extensions.ActivityVideoExtensionsKt.loadActivityInfo(view, activityInfo, autoPlay);
    }
}
