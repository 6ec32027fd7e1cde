package velrato.android.common.structure.domain.branding;

/**
 * The club's gradient end colour, read again from the settings on every call.
 */
public interface TertiaryStore {

    /** The colour as an ARGB int. */
    int getColor();
}
