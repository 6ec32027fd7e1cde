/*
 * Re-exports attribute indexes from R.styleable for four custom views. Each value is a position in
 * the TypedArray returned by obtainStyledAttributes for that view's attribute set, not a resource
 * id, so it is only meaningful with the matching set.
 */
package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Styleable attribute indexes under the names the code uses; each one is R.styleable's.
 */
public final class StyleableRes {
    /**
     * Indexes prefixed CircularProgressBar_ must be read from a TypedArray obtained with
     * R.styleable.CircularProgressBar. Used with another view's array, they point at unrelated
     * attributes.
     */
    public static final int CircularProgressBar_stroke_width = R.styleable.CircularProgressBar_stroke_width;
    public static final int CircularProgressBar_stroke_width_percentage = R.styleable.CircularProgressBar_stroke_width_percentage;
    public static final int CircularProgressBar_animation_duration = R.styleable.CircularProgressBar_animation_duration;
    public static final int CircularProgressBar_show_text = R.styleable.CircularProgressBar_show_text;
    public static final int CircularProgressBar_show_rounded_corners = R.styleable.CircularProgressBar_show_rounded_corners;
    public static final int CircularProgressBar_progress_color = R.styleable.CircularProgressBar_progress_color;
    public static final int CircularProgressBar_text_color = R.styleable.CircularProgressBar_text_color;
    public static final int CircularProgressBar_progress = R.styleable.CircularProgressBar_progress;
    /**
     * The left and right gradient attributes of GradientButton; like the others, they are read
     * only from that button's own TypedArray.
     */
    public static final int GradientButton_left_gradient = R.styleable.GradientButton_left_gradient;
    public static final int GradientButton_right_gradient = R.styleable.GradientButton_right_gradient;
    /**
     * BrandAwareRoundedButton attributes. Each TypedArray getter takes a default that it returns
     * when the layout leaves the attribute unset.
     */
    public static final int BrandAwareRoundedButton_is_outlined = R.styleable.BrandAwareRoundedButton_is_outlined;
    public static final int BrandAwareRoundedButton_use_branding = R.styleable.BrandAwareRoundedButton_use_branding;
    public static final int BrandAwareRoundedButton_outlined_background_color = R.styleable.BrandAwareRoundedButton_outlined_background_color;
    public static final int BrandAwareRoundedButton_buttonCornerRadius = R.styleable.BrandAwareRoundedButton_buttonCornerRadius;
    /**
     * RoundedCornersInputEditText attributes: the title, info, hint and mandatory texts, plus
     * their colors.
     */
    public static final int RoundedCornersInputEditText_title_text = R.styleable.RoundedCornersInputEditText_title_text;
    public static final int RoundedCornersInputEditText_title_textColor = R.styleable.RoundedCornersInputEditText_title_textColor;
    public static final int RoundedCornersInputEditText_info_text = R.styleable.RoundedCornersInputEditText_info_text;
    public static final int RoundedCornersInputEditText_hint = R.styleable.RoundedCornersInputEditText_hint;
    public static final int RoundedCornersInputEditText_mandatory_text = R.styleable.RoundedCornersInputEditText_mandatory_text;
    public static final int RoundedCornersInputEditText_input_textColor = R.styleable.RoundedCornersInputEditText_input_textColor;
    public static final int RoundedCornersInputEditText_input_hintTextColor = R.styleable.RoundedCornersInputEditText_input_hintTextColor;
    public static final int RoundedCornersInputEditText_input_backgroundColor = R.styleable.RoundedCornersInputEditText_input_backgroundColor;

    /**
     * No instances; only the constants are used.
     */
    private StyleableRes() {
    }
}
