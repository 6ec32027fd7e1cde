// Asks for the height a band counts with (the account's height inputs): centimetres for metric
// users, feet and inches otherwise; getHeight gives it in the unit it was typed in.
package app.android.common.ui.dialog.height;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.dialog.base.DatePickerListener;
import app.units.Height;
import app.units.LengthUnit;
import user.profile.UserProfile;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The unit is not kept in a field; setupViews and getHeight each ask the profile for it again.
 */
public class HeightDialog extends DatePickerListener {

    private final UserProfile profile;

    public EditText cmInput;
    public EditText feetInput;
    public EditText inchesInput;

    public HeightDialog(Context context, UserProfile profile) {
        super(context);
        this.profile = profile;
        this.title = context.getString(R.string.height);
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
        boolean metric = profile.usesCentimeters();
        findViewById(R.id.height_cm_holder).setVisibility(metric ? View.VISIBLE : View.GONE);
        findViewById(R.id.height_imperial_holder).setVisibility(metric ? View.GONE : View.VISIBLE);
        // Only a stored height above 0 fills the fields, and all three are filled whichever set is
        // visible. For example, a profile giving 70 inches shows 5 in feet and 10 in inches.
        int heightCm = profile.getHeightCm();
        if (heightCm > 0) {
            int totalInches = profile.getHeightInches();
            cmInput.setText(String.valueOf(heightCm));
            feetInput.setText(String.valueOf(totalInches / 12));
            inchesInput.setText(String.valueOf(totalInches % 12));
        }
    }

    /** The height typed: whole centimetres, or inches (feet times 12 plus inches). */
    public Height getHeight() {
        if (profile.usesCentimeters()) {
            return new Height(parse(cmInput), LengthUnit.CM);
        }
        // Typing 5 feet and 10 inches gives 5 × 12 + 10 = 70, stored in inches. The centimetre
        // branch stores whole centimetres as typed.
        return new Height(parse(feetInput) * 12 + parse(inchesInput), LengthUnit.INCH);
    }

    private static int parse(EditText input) {
        try {
            // Decimals are rounded, so "175.6" becomes 176. Empty or non-numeric text gives 0
            // instead of an error, so a blank feet field with 10 inches gives 10.
            return Math.round(Float.parseFloat(input.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
