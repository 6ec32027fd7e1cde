// Told when a metric value of the progress detail list is selected or unselected.
package app.syvevio.detail.view.adapter;

import app.syvevio.SyveVio;

public interface ViewSelectionListener {
    void onItemSelected(SyveVio item);

    void onItemDeselected(SyveVio item);
}
