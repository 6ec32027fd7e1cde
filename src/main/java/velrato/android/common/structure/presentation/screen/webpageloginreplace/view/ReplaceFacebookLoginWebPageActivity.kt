// Web page where a user who signs in with Facebook sets an e-mail login instead; opened signed in on the primary club's site.
package velrato.android.common.structure.presentation.screen.webpageloginreplace.view

import app.settings.App
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity

class ReplaceFacebookLoginWebPageActivity : WebPageActivity() {

    companion object {
        /** The club site's page for changing the login, shown without the site's own menus. */
        const val REPLACE_LOGIN_PATH = "/user/settings/login?in_app=1"
    }

    /** The intent carries no URL; the page is always the signed-in login settings page. */
    override fun getPageUrl(): String = App.buildAutologinUrl(this, REPLACE_LOGIN_PATH)

    /** The options menu offers the page URL, so it is the one actually shown. */
    override fun getUrl(): String = getPageUrl()
}
