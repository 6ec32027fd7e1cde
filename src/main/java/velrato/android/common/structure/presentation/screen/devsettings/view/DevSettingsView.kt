// What the dev settings presenter shows on its screen: the server choice and the act-as-user and test club options.
package velrato.android.common.structure.presentation.screen.devsettings.view

interface DevSettingsView {
    fun showAcceptanceEnvironmentEnabled()
    fun showAcceptanceEnvironmentDisabled()
    fun showTestEnvironmentEnabled()
    fun showTestEnvironmentDisabled()
    fun showCurrentTestServerId(testServerId: String)
    fun showServerSelectionOptions()
    fun showActAsUserEnabled()
    fun showActAsUserDisabled()
    fun showActAsUserOptions()
    fun showCurrentActAsUserId(userIdText: String)
    fun showTestAccountClubIdOptions()
    fun showTestAccountClubId(clubIdText: String)
}
