/*
 * Limits a numeric field to integerDigits digits, an optional '.' or ',' separator, and
 * decimalDigits digits after it. filter applies the proposed edit to a copy of the current text
 * and checks the whole result, so each edit is accepted or rejected as a unit.
 */
package app.input;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {

    public int integerDigits;
    public int decimalDigits;

    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        StringBuilder builder = new StringBuilder(dest);
        builder.replace(dstart, dend, source.subSequence(start, end).toString());

        // With 3 and 2, the pattern accepts "123,45" and the empty string, and rejects "1234".
        String regex = "(([0-9]{1})([0-9]{0," + (integerDigits - 1) + "})?)?([\\.,]{0,1})([0-9]{0,"
                + decimalDigits + "})?";

        if (!builder.toString().matches(regex)) {
            // An empty source is a deletion; returning the deleted span puts it back. A rejected
            // insertion becomes "".
            if (source.length() == 0)
                return dest.subSequence(dstart, dend);
            return "";
        }

        return null;
    }

}
