/*
 * Contract for items whose selection state can be set, cleared and read.
 */
package app.selection;

public interface Selectable {
    void select();

    void deselect();

    boolean isSelected();
}
