/*
 * Callback interface that receives the index of a selected item.
 */
package app.activity.strength.listener;

public interface IndexListener {
    void onIndexSelected(int selectedIndex);
}
