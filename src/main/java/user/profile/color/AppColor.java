// A colour of the app's branding, read again from the settings on every call.
package user.profile.color;

public interface AppColor {

    /** The colour as an ARGB int. */
    int getColor();
}
