// The keyboard's search action sends the current text once more and closes the keyboard.
package velrato.android.common.structure.presentation.widget.search

import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchBarEditorActionListener(private val searchBar: SearchBar) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: android.view.KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        searchBar.queryTextChangedListener.onQueryTextChanged(view.text.toString())
        searchBar.onCloseClicked()
        return true
    }
}
