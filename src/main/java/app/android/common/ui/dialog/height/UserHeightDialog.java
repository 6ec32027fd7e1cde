// Asks for the user's height: centimetres for metric users, feet and inches otherwise; the confirm listener checks and stores it.
package app.android.common.ui.dialog.height;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.dialog.base.DatePickerListener;
import app.units.LengthUnit;
import user.profile.UserProfile;
import velrato.android.virtuagym.pro.vondelgym.R;

public class UserHeightDialog extends DatePickerListener {

    /**
     * The same factor converts the stored centimetres to inches for the fields and the typed
     * inches back to centimetres.
     */
    private static final float CENTIMETERS_PER_INCH = 2.54f;

    public final LengthUnit lengthUnit;
    private final int currentHeightCm;

    public EditText cmInput;
    public EditText feetInput;
    public EditText inchesInput;

    public UserHeightDialog(Context context) {
        super(context);
        UserProfile userDetails = new UserProfile();
        userDetails.context = context;
        // The unit and the stored height are read once here. Changes made to the profile after the
        // dialog is built are not seen.
        this.lengthUnit = userDetails.usesCentimeters() ? LengthUnit.CM : LengthUnit.INCH;
        this.currentHeightCm = userDetails.getHeightCm();
        this.title = context.getString(R.string.settings_account_height);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_height;
    }

    @Override
    public void setupViews() {
        cmInput = findViewById(R.id.height_cm_input);
        feetInput = findViewById(R.id.height_feet_input);
        inchesInput = findViewById(R.id.height_inches_input);
        boolean metric = lengthUnit == LengthUnit.CM;
        findViewById(R.id.height_cm_holder).setVisibility(metric ? View.VISIBLE : View.GONE);
        findViewById(R.id.height_imperial_holder).setVisibility(metric ? View.GONE : View.VISIBLE);
        if (currentHeightCm > 0) {
            // For example, 178 cm ÷ 2.54 = 70.08, which rounds to 70 inches and shows as 5 feet
            // and 10 inches.
            int totalInches = Math.round(currentHeightCm / CENTIMETERS_PER_INCH);
            cmInput.setText(String.valueOf(currentHeightCm));
            feetInput.setText(String.valueOf(totalInches / 12));
            inchesInput.setText(String.valueOf(totalInches % 12));
        }
    }

    /** The centimetres typed; 0 when the field holds no number. */
    public float getCmValue() {
        // Not rounded, so "175.5" gives 175.5; getHeight does the rounding.
        return parse(cmInput.getText().toString());
    }

    /** The height entered, in whole centimetres, whichever unit it was typed in. */
    public int getHeight() {
        if (lengthUnit == LengthUnit.CM) {
            return Math.round(getCmValue());
        }
        // Because the parts are floats, decimals count: "5.5" feet and "0" inches give 66 inches.
        float inches = parse(feetInput.getText().toString()) * 12 + parse(inchesInput.getText().toString());
        // For example, 5 feet 10 inches is 70 × 2.54 = 177.8, which rounds to 178. That matches
        // the 178 cm the fields were filled from, so an unchanged height comes back the same.
        return Math.round(inches * CENTIMETERS_PER_INCH);
    }

    private static float parse(String text) {
        try {
            // Empty or non-numeric text gives 0, so a blank field adds nothing to the height.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
