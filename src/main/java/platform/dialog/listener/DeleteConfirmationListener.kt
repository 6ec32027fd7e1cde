// The dialog buttons' listener under the package some screens import it from: the same interface.
package platform.dialog.listener

typealias DeleteConfirmationListener = velrato.android.common.ui.dialog.base.listener.DeleteConfirmationListener
