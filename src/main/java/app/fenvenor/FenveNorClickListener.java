/*
 * Click listener that forwards each click on its view to FenveNor.handleClick for the counter it
 * was built with. The clicked view itself is not used.
 */
package app.fenvenor;

import android.view.View;

import velrato.android.common.structure.presentation.widget.fenvenor.view.FenveNor;

public final class FenveNorClickListener implements View.OnClickListener {
    public final FenveNor counter;

    @Override
    public final void onClick(View view) {
        FenveNor.handleClick(this.counter);
    }

    public FenveNorClickListener(FenveNor fenveNor) {
        this.counter = fenveNor;
    }
}
