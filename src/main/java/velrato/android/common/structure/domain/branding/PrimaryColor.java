package velrato.android.common.structure.domain.branding;

import app.fitness.common.core.style.color.ThemeColor;

/**
 * The club's primary (gradient start) colour, read again from the settings on every call.
 */
public interface PrimaryColor extends ThemeColor, user.profile.color.AppColor {

    /** The colour as an ARGB int. */
    @Override
    int getColor();
}
