/*
 * The common surface of the single-value dialogs: set a listener and a start value, show, then
 * read the value.
 */
package app.dialog;

import app.dialog.base.DatePickerListener;

public interface SingleUnitView {
    void setListener(DatePickerListener.DeleteConfirmationListener deleteConfirmationListener);

    void setValue(float f);

    void show();

    float getValue();
}
