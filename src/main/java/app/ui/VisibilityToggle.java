package app.ui;

import android.view.View;

/** Shows and hides a view, remembering whether it is shown. */
public class VisibilityToggle {

    public final View view;
    public boolean visible;

    public VisibilityToggle(View view) {
        this.view = view;
        this.visible = view.getVisibility() == View.VISIBLE;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        visible = true;
    }

    public void hide() {
        view.setVisibility(View.GONE);
        visible = false;
    }
}
