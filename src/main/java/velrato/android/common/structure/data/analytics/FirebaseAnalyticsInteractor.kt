// The analytics tracker under the name some screens use for it: the same class as AnalyticsTracker.
package velrato.android.common.structure.data.analytics

typealias FirebaseAnalyticsInteractor = app.analytics.events.AnalyticsTracker
