package velrato.android.common.structure.data.db;

/**
 * A cursor row that can't be turned into its model (an unknown type value, a missing field). It
 * is checked, so a mapper that meets such a row has to say so; the cause tells what was wrong.
 */
public class InvalidCursorException extends Exception {

    public InvalidCursorException(Throwable cause) {
        super(cause);
    }
}
