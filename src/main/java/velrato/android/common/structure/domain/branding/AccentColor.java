package velrato.android.common.structure.domain.branding;

/**
 * The club's accent colour, read again from the settings on every call.
 */
public interface AccentColor extends app.core.common.structure.domain.color.ColorSource {

    /** The colour as an ARGB int. */
    int getColor();
}
