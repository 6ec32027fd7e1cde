// The web page screen as its presenter sees it: progress, the page to load, the result and deeplinks.
package velrato.android.common.structure.presentation.screen.webpage.view

interface WebPageView {

    fun showProgressIndicator()

    fun hideProgressIndicator()

    /** Shown instead of the page for the store-review test account. */
    fun showTestAccountUnsupportedState()

    /** The URL the screen was opened with. */
    fun getUrl(): String

    /** The page to load; screens that build their own address (a club link, a signup page) override it. */
    fun getPageUrl(): String = getUrl()

    fun loadWebPage(url: String)

    fun setResultAndFinish()

    fun startDeeplinkIntent(url: String)
}
