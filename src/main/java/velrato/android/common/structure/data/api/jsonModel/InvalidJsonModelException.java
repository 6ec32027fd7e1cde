package velrato.android.common.structure.data.api.jsonModel;

/**
 * A JSON model from the server that can't be turned into its model (an unknown type value, a
 * missing field). It is checked, so a mapper that meets one has to say so; the cause tells why.
 */
public class InvalidJsonModelException extends Exception {

    public InvalidJsonModelException(Throwable cause) {
        super(cause);
    }
}
