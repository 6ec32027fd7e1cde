package app.diary.data;

import java.util.List;

import app.adapter.AdapterItem;
import app.units.Timestamp;

/** A diary day with the items loaded for it (the activities the diary confirms on that day). */
public final class DayWithItems {
    public final Timestamp day;
    public final List<? extends AdapterItem> items;

    public DayWithItems(Timestamp day, List<? extends AdapterItem> items) {
        this.day = day;
        this.items = items;
    }
}
