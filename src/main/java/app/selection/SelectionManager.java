/*
 * Holds a public list of items and selects, deselects or queries them, acting only on items that
 * implement Selectable at run time. The type parameter is unbounded, so every method checks each
 * item with instanceof and passes over the rest; counts and the returned selection cover only
 * Selectable items, in list order.
 */
package app.selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectionManager<SelectableItem> {

    public List<SelectableItem> items = new ArrayList<>();

    /**
     * Does nothing for null or for an item that is not Selectable, since instanceof is false for
     * both.
     */
    public final void selectItem(SelectableItem item) {
        Selectable selectable = item instanceof Selectable ? (Selectable) item : null;
        if (selectable != null) {
            selectable.select();
        }
    }

    public final void selectAll() {
        for (SelectableItem item : items){
            selectItem(item);
        }
    }

    /**
     * Compares selected against selectable items only, so an empty list, or one with no Selectable
     * items, gives true.
     */
    public final boolean areAllSelected() {
        int selectedCount = getSelectedItems().size();
        int selectableCount = 0;
        for (SelectableItem item : items) {
            if (item instanceof Selectable){
                selectableCount++;
            }
        }
        return selectedCount == selectableCount;
    }

    /**
     * Builds a new list on each call, keeping the order of items.
     */
    public final List<SelectableItem> getSelectedItems() {
        Iterable source = items;
        List selected = new ArrayList();
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            SelectableItem item = (SelectableItem) element;
            boolean isSelected = (item instanceof Selectable) && ((Selectable) item).isSelected();
            if (isSelected) {
                selected.add(element);
            }
        }

        return (List) selected;
    }


    public final void deselectItem(SelectableItem item) {
        Selectable selectable = item instanceof Selectable ? (Selectable) item : null;
        if (selectable != null) {
            selectable.deselect();
        }

    }

    public final void deselectAll() {
        for (SelectableItem item : items) {
            deselectItem(item);
        }
    }
}
