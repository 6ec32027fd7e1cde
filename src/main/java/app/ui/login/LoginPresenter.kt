/*
 * Presenter that checks credentials before a login is submitted. With no network it only shows a
 * network error; otherwise both fields must be at least six characters long before onSubmit runs.
 * The view field must be set before submitCredentials is called.
 */
package app.ui.login

import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment

import app.access.model.AccessModel as AccessHelper
import app.presenter.BasePresenter
import app.network.NetworkDetector
import javax.inject.Inject

class LoginPresenter : BasePresenter() {

    lateinit var view: LoginView
    @Inject lateinit var accessHelper: AccessHelper
    @Inject lateinit var networkDetector: NetworkDetector

    interface LoginView {
        fun showUsernameError(minLength: Int)
        fun focusUsernameField()
        fun showPasswordError(minLength: Int)
        fun focusPasswordField()
        fun getAccessListener(): AccessFragment.Listener
        fun showLoading()
        fun hideLoading()
        fun showNetworkError()
        fun showLoginError(title: String, message: String)
        fun showRegisterError(title: String, message: String)
    }

    fun submitCredentials(username: String, password: String, onSubmit: () -> Unit) {
        if (networkDetector.isConnected()) {
            // Both fields need at least 6 characters
            val userName = username.length >= 6
            // Example: a five-character username with a valid password shows only the username
            // error with 6 and focuses the username field.
            val password = password.length >= 6

            if (userName && password) {
                view.showLoading()
                // Loading is shown and hidden again at once, before onSubmit is called.
                view.hideLoading()
                onSubmit()
            } else {
                if (!userName) {
                    view.showUsernameError(6)
                    view.focusUsernameField()
                }
                if (!password) {
                    view.showPasswordError(6)
                    // The password field takes focus only when the username passed, so focus lands
                    // on the first failing field.
                    if (userName) {
                        view.focusPasswordField()
                    }
                }
            }
        } else view.showNetworkError()
    }
}
