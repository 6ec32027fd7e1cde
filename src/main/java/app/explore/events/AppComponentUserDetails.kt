// The signed-in user's profile read through the app component, as the deep link screens ask for it
// (until the app component hands it out itself).
package app.explore.events

import app.di.providers.scope.AppComponent
import user.profile.UserProfile

internal fun AppComponent.userDetails(): UserProfile = UserProfile().also {
    it.context = context()
    it.resourceRetriever = resourceProvider()
}
