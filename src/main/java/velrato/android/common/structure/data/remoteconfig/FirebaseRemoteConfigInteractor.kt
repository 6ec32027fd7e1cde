// The remote config reader under the name the screens inject: the app's RemoteConfigManager.
package velrato.android.common.structure.data.remoteconfig

typealias FirebaseRemoteConfigInteractor = app.remoteconfig.RemoteConfigManager
