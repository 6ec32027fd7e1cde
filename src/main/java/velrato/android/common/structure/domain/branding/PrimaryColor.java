package velrato.android.common.structure.domain.branding;

/**
 * The club's primary (gradient start) colour, read again from the settings on every call.
 */
public interface PrimaryColor extends AccentColor, user.profile.color.AppColor {

    /** The colour as an ARGB int. */
    @Override
    int getColor();
}
