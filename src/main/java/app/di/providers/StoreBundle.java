/*
 * Groups three branding values in public mutable fields. The constructor sets them once, and they
 * remain open to reassignment later.
 */
package app.di.providers;

import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import velrato.android.common.structure.domain.branding.TertiaryStore;

public class StoreBundle {
    public AccentColor primaryStore;
    public PrimaryColor secondaryStore;
    public TertiaryStore tertiaryStore;

    /**
     * Stores each argument, in order, into the field of the same name, with no null check.
     */
    public StoreBundle(
            AccentColor primaryStore, PrimaryColor secondaryStore, TertiaryStore tertiaryStore) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.tertiaryStore = tertiaryStore;
    }
}
