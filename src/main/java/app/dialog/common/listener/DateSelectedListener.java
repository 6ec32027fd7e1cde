// Hears the answer to a confirmation dialog.
package app.dialog.common.listener;

import android.app.Dialog;

public interface DateSelectedListener {

    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
