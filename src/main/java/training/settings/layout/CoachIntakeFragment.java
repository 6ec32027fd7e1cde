/*
 * Inflates the coach intake layout and gives an id-keyed view lookup that searches the current
 * view hierarchy on a miss and remembers what it found. onDestroyView empties that memory, so a
 * view created later is searched afresh.
 */
package training.settings.layout;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The intake's coach step: the coach selector, whose views are looked up once and cached until the
 * view is destroyed.
 */
public final class CoachIntakeFragment extends Fragment {

    private final SparseArray<View> cachedViews = new SparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_coach_intake, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing here stops lookups after a later onCreateView from returning views of the
        // destroyed hierarchy.
        cachedViews.clear();
        super.onDestroyView();
    }

    public View _$_findCachedViewById(int id) {
        View view = cachedViews.get(id);
        // With no view yet a miss returns null and caches nothing; otherwise whatever findViewById
        // returns is stored, even null, and since get treats a stored null as a miss, that id is
        // searched again next time.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }
}
