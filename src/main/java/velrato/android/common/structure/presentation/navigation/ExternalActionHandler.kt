// The launcher of links, mail, dialer and store pages under the name some screens use for it: the same class as ExternalLinkLauncher.
package velrato.android.common.structure.presentation.navigation

typealias ExternalActionHandler = app.navigation.links.ExternalLinkLauncher
