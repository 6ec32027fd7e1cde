// Asks for one line of text (a band's name) or a number (a daily step target); the confirm
// listener reads it with getText.
package app.android.main.presentation.screen.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import app.dialog.base.DatePickerListener;
import velrato.android.virtuagym.pro.vondelgym.R;

public class InputDialog extends DatePickerListener {

    /** The text the field opens with. */
    public String text = "";
    /** Only digits can be typed. */
    public boolean numeric;

    public EditText input;

    public InputDialog(Context context, String title, String text, boolean numeric) {
        super(context);
        this.title = title;
        this.text = text;
        this.numeric = numeric;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void setupViews() {
        input = findViewById(R.id.input);
        input.setInputType(numeric ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        input.setText(text);
    }

    public String getText() {
        return input == null ? text : input.getText().toString().trim();
    }
}
