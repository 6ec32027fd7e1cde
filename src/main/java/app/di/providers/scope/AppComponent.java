package app.di.providers.scope;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import app.main.common.core.input.keyboard.SoftKeyboardController;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.auth.ObservableProvider;
import app.di.component.ActivityComponent;
import app.di.component.ViewComponent;
import app.model.Label;
import app.resources.ResourceProvider;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;

/**
 * The application-wide component: hands out the objects that live as long as the app and builds
 * the activity and view components on top of itself.
 */
public interface AppComponent {

    /** The context the component was built with. */
    Context context();

    /** The context that the base access screen depends on. */
    Context activityDependency();

    /** The app's writable database. */
    SQLiteDatabase database();

    /** The package label of the running platform. */
    Label label();

    /** Hands out the session handler: its observable ends the session. */
    ObservableProvider observableProvider();

    AccentColor accentColor();

    PrimaryColor primaryColor();

    /** Strings and other resources of the app's context. */
    ResourceProvider resourceProvider();

    /** Deletes the local account data (on log-out, on a unit or language change). */
    app.cleanup.ApplicationCleaner applicationCleaner();

    /** This component itself, for callers that only hold the holder. */
    AppComponent provideApplicationComponent();

    ActivityComponent provideActivityComponent(FragmentActivity activity);

    ViewComponent provideViewComponent(View view);

    /** Shows and hides the soft keyboard for the app's input fields. */
    default SoftKeyboardController softKeyboardController() {
        SoftKeyboardController controller = new SoftKeyboardController();
        controller.inputMethodManager = (InputMethodManager) context().getSystemService(Context.INPUT_METHOD_SERVICE);
        return controller;
    }
}
