/*
 * Entries that a DorteNor groups, each with a duration and with check and link flags.
 */
package app.diary.dortenor;

import app.adapter.AdapterItem;

public interface LinkedItem extends AdapterItem {
    long getDuration();

    boolean isChecked();

    boolean isLinked();

    void setChecked(boolean selected);
}
