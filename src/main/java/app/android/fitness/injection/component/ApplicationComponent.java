// What a view reaches of the app-wide objects: built on the view component of that view.
package app.android.fitness.injection.component;

import android.content.Context;

import app.di.component.ViewComponent;
import app.resources.ContextResourceProvider;
import user.profile.UserProfile;

public final class ApplicationComponent {

    public final ViewComponent viewComponent;

    public ApplicationComponent(ViewComponent viewComponent) {
        this.viewComponent = viewComponent;
    }

    /** The signed-in user's profile, reading the app's context and resources. */
    public UserProfile userDetails() {
        Context context = viewComponent.applicationComponent.context();
        UserProfile userProfile = new UserProfile();
        userProfile.context = context;
        userProfile.resourceRetriever = new ContextResourceProvider(context);
        return userProfile;
    }
}
