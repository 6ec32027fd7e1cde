/*
 * Applies a checkbox event to the dialog by marking the service at the event's position as checked
 * or unchecked. It then gives the adapter the dialog's list and redraws every row.
 */
package app.priderel.searchdialog;

public final class ServiceListUpdateListener<T> implements rx.functions.Action1 {
    public ServiceListUpdateListener(PrideRelSearchDialog screen2) {
        this.screen = screen2;
    }

    @Override
    public void call(Object obj) {
        ClubServiceViewHolder.CheckedChangeEvent event = (ClubServiceViewHolder.CheckedChangeEvent) obj;
        this.screen.services.get(event.position).checked = event.checked;

        ClubServiceAdapter adapter = this.screen.serviceAdapter;

        // notifyDataSetChanged rebinds all rows, and the bind detaches the change listener while
        // restoring checked state, so the refresh does not publish another event.
        if (adapter != null) {
            adapter.items = this.screen.services;
            adapter.notifyDataSetChanged();
        } else {
            throw null;
        }
    }

    public final PrideRelSearchDialog screen;
}
