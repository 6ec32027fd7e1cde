// The screen router under the name some screens inject it by: the same class as AppNavigator.
package velrato.android.virtuagym.structure.presentation.navigation

typealias Navigator = app.explore.events.AppNavigator
