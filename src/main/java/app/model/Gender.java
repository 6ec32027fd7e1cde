/*
 * Gives each gender a name string id, a one-letter initial and an icon drawable id, and from turns
 * a stored initial back into a constant.
 */
package app.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.ui.ids.DrawableIds;
import app.res.color.StringRes;

public enum Gender {
  MALE(StringRes.male, "m", DrawableIds.gender_icon_male),
  FEMALE(StringRes.female, "f", DrawableIds.gender_icon_female);

  Gender(int nameResId, String initial, int drawableResId) {
    mNameResId = nameResId;
    mInitial = initial;
    mDrawableResId = drawableResId;
  }

  public String getInitial() {
    return mInitial;
  }

  public int getDrawableResId() {
    return mDrawableResId;
  }

  public int getNameResId() {
    return mNameResId;
  }

  /**
   * A null or empty initial gives null. Otherwise the initial is lowercased first, so "F" and "f"
   * give FEMALE, and any other text, such as "x", gives MALE.
   */
  @Nullable
  public static Gender from(@Nullable String initial) {
    Gender result = null;
    if (!TextUtils.isEmpty(initial)) {
      result = FEMALE.getInitial().equals(initial.toLowerCase(Locale.ENGLISH)) ? FEMALE : MALE;
    }
    return result;
  }

  public int mNameResId;
  public String mInitial;
  public int mDrawableResId;
}
