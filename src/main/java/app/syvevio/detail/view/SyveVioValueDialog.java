// Asks for one body metric value in the user's unit; a positive number is handed to the callback.
package app.syvevio.detail.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import java.util.Locale;

import rx.functions.Action1;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class SyveVioValueDialog {

    private final AlertDialog dialog;

    public SyveVioValueDialog(Context context, String title, String unit, Float initialValue, final Action1<Float> onValue) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setHint(unit);
        if (initialValue != null) {
            input.setText(String.format(Locale.US, "%.1f", initialValue));
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.syvevio_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Float value = parse(input.getText().toString());
                        if (value != null && value > 0) {
                            onValue.call(value);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /** A comma works as decimal separator too; anything else that is no number gives null. */
    static Float parse(String text) {
        try {
            return Float.parseFloat(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
