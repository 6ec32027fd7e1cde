// Passes every change of the search field's text to the bar's query listener.
package velrato.android.common.structure.presentation.widget.search

import android.text.Editable
import android.text.TextWatcher

class SearchBarTextWatcher(private val searchBar: SearchBar) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        searchBar.queryTextChangedListener.onQueryTextChanged(s?.toString() ?: "")
    }
}
