/*
 * Describes the read-only state that a summary row exposes for display; the date may be null, as
 * its Nullable annotation marks.
 */
package app.summary.item;

import androidx.annotation.Nullable;

import app.units.Timestamp;

public interface SummaryItemState {
    @Nullable
    Timestamp getDate();

    int getColor();

    boolean isCompleted();

    int getLevel();

    boolean isReady();

    boolean isVisible();

    int getIndex();

    int getCount();

    int getDuration();

    boolean isEnabled();
}
