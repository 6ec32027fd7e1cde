package velrato.android.common.structure.presentation.widget.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.res.color.ColorRes;
import app.res.color.Drawables;
import app.res.color.LayoutRes;
import app.res.color.ViewIds;

/**
 * A search bar that always stays on screen (unlike {@link SearchBar}, which is revealed and
 * closed): a search icon, the query field and a clear button. Text changes go to the
 * {@link QueryListener}, the keyboard's search action to the {@link SearchListener}.
 */
public class FixedSearchBar extends FrameLayout {

    /** Told of every change of the query text. */
    public interface QueryListener {
        void onQueryChanged(String query);
    }

    /** The same listener under the name some screens use. */
    public interface OnQueryChangedListener extends QueryListener {
    }

    /** Told when the query is submitted with the keyboard's search action. */
    public interface SearchListener {
        void onSearch(String query);
    }

    private final SparseArray<View> viewCache = new SparseArray<>();
    private QueryListener queryListener;
    private SearchListener searchListener;

    public FixedSearchBar(Context context) {
        this(context, null);
    }

    public FixedSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutRes.widget_search_bar, this);
        ImageView startSearch = findCachedViewById(ViewIds.start_search);
        ImageView cancelSearch = findCachedViewById(ViewIds.cancel_search);
        startSearch.setImageResource(Drawables.ic_search_24dp);
        cancelSearch.setImageResource(Drawables.ic_clear_white_24dp);
        cancelSearch.setVisibility(View.GONE);
        cancelSearch.setOnClickListener(v -> getSearchField().setText(""));
        EditText search = getSearchField();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                cancelSearch.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
                if (queryListener != null) {
                    queryListener.onQueryChanged(query);
                }
            }
        });
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            hideKeyboard();
            if (searchListener != null) {
                searchListener.onSearch(getInput());
            }
            return true;
        });
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    /** The name the Kotlin view cache gives the same lookup. */
    public final <T extends View> T _$_findCachedViewById(int id) {
        return findCachedViewById(id);
    }

    private EditText getSearchField() {
        return findCachedViewById(ViewIds.search);
    }

    /** The query as typed. */
    public String getInput() {
        return getSearchField().getText().toString();
    }

    public void setInput(String query) {
        getSearchField().setText(query);
    }

    public void setHint(int hintResId) {
        getSearchField().setHint(hintResId);
    }

    public void setListener(QueryListener listener) {
        this.queryListener = listener;
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    /** Dark text and icons on a light bar, for screens with a light header. */
    public void setLightModeColors() {
        int background = ContextCompat.getColor(getContext(), ColorRes.white);
        int text = ContextCompat.getColor(getContext(), ColorRes.fg_text_primary);
        int hint = ContextCompat.getColor(getContext(), ColorRes.fg_text_secondary);
        setBackgroundColor(background);
        getSearchField().setTextColor(text);
        getSearchField().setHintTextColor(hint);
        ColorStateList tint = ColorStateList.valueOf(text);
        ((ImageView) findCachedViewById(ViewIds.start_search)).setImageTintList(tint);
        ((ImageView) findCachedViewById(ViewIds.cancel_search)).setImageTintList(tint);
    }

    /** Puts the cursor in the query field and opens the keyboard. */
    public void focusSearchInput() {
        EditText search = getSearchField();
        search.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
