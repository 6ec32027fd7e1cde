// On a back press (a popped back stack entry) the classes web page steps back in its own history.
package app.classes.web

import rx.functions.Action1

class BackStackPopAction(private val fragment: ClassesWebFragment) : Action1<Unit> {

    override fun call(ignored: Unit?) {
        // The web view exists only while the fragment has a view.
        val webView = fragment.webView ?: return
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }
}
