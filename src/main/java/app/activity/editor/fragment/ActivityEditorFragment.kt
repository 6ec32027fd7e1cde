/*
 * A fragment that meets the menu item listener contract with no behaviour: opening, closing,
 * counts, titles, labels and refresh requests are all accepted and ignored.
 */
package app.activity.editor.fragment

import androidx.fragment.app.Fragment
import app.menu.NavigationMenuItem.MenuItemListener

class ActivityEditorFragment : Fragment(), MenuItemListener {
    companion object {
    }

    override fun onOpened() {
    }

    override fun onClosed() {
    }

    override fun setCount(count: Int) = Unit
    override fun setTitleResource(resId: Int) = Unit
    override fun setLabel(title: String) = Unit
    override fun refreshView() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
