// The component of a view goes by this name in the views that take their members from it
// (the workout previews, the navigation items); it is app.di.AppComponent2.
package app.injection

typealias ApplicationComponent = app.di.AppComponent2
