// The enter key of a hardware keyboard ends the input: the keyboard closes, the text stays.
package velrato.android.common.structure.presentation.widget.search

import android.view.KeyEvent
import android.view.View

class SearchBarKeyListener(private val searchBar: SearchBar) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            searchBar.onCloseClicked()
            return true
        }
        return false
    }
}
