/*
 * Touch listener that picks a muscle group by the color of the rendered pixel under the finger. On
 * a press or release it copies the view into a bitmap and looks up the pixel's hex color in the
 * presenter's color map for the current side. On a press it selects that group, or clears the
 * selection when the group is already selected, then passes the group and its label to the view's
 * click listener.
 */
package app.musclegroup.touch;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;

import app.musclegroup.select.MuscleGroupSelectPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class MuscleGroupTouchListener implements View.OnTouchListener {
    public final RotatingSelectMuscleGroupView muscleGroupView;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MuscleGroupSelectPresenter presenter = this.muscleGroupView.getPresenter();
        // throw null gives a NullPointerException when the view has no presenter.
        if (presenter == null) {
            throw null;
        }
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP; any other action, such as a move, returns
        // false and is not consumed.
        int actionMasked = motionEvent.getActionMasked();
        boolean hit = false;
        if (actionMasked == 0 || actionMasked == 1) {
            // x and y are already in view coordinates and are used as they are.
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Enabling the drawing cache renders the view so it can be copied; caching is switched
            // off again once the copy exists.
            view.setDrawingCacheEnabled(true);
            Bitmap hitColorBitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            // The touch must lie strictly inside the bitmap, so row 0 and column 0 count as
            // misses, as does x 200 on a bitmap 200 pixels wide.
            if (x > 0) {
                if (x < hitColorBitmap.getWidth() && y > 0 && y < hitColorBitmap.getHeight()) {
                    hit = true;
                }
            }
            // The pixel color under the touch identifies the muscle group
            String muscleGroup;
            if (hit) {
                // The key is the lowercase ARGB hex of the pixel, so opaque red gives "ffff0000";
                // colors not in the map give null.
                String hitKey = Integer.toHexString(hitColorBitmap.getPixel(x, y)).toLowerCase();
                if (presenter.toggled) {
                    muscleGroup = presenter.toggledColorMap.get(hitKey);
                } else {
                    muscleGroup = presenter.colorMap.get(hitKey);
                }
            } else {
                muscleGroup = null;
            }

            // Only a press changes the selection; a release is just consumed.
            if (actionMasked == 0 && muscleGroup != null) {
                String label = presenter.labelMap.get(muscleGroup);
                // Touching the already selected group clears the selection
                if (Intrinsics.areEqual(presenter.selectedMuscleGroup, muscleGroup)) {
                    // Touching the selected group again sends null for both the group and the
                    // label, so the presenter and the listener see a cleared selection.
                    muscleGroup = null;
                    label = null;
                }

                presenter.selectMuscleGroup(muscleGroup);
                if (presenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                MuscleGroupSelectPresenter.MuscleGroupClickedListener listener = presenter.view.getMuscleGroupClickedListener();
                if (listener != null) {
                    listener.onMuscleGroupClicked(muscleGroup, label);
                }
            }
            // Press and release are consumed even when no group was hit, so the view keeps
            // receiving the rest of the gesture.
            hit = true;
        }
        return hit;
    }

    public MuscleGroupTouchListener(RotatingSelectMuscleGroupView muscleGroupView) {
        this.muscleGroupView = muscleGroupView;
    }
}
