/*
 * Lists three fixed aspect ratios, each kept as a "width:height" string plus a float parsed from
 * it. The constructor wraps the parsing function in a Kotlin Lazy, so the split and parse are
 * deferred until getRatioValue reads the Lazy.
 */
package app.screen;

import java.util.List;

import app.ui.login.CollectionUtils;
import kotlin.jvm.functions.Function0;

public enum AspectRatio {
    FOUR_BY_THREE("4:3"),
    TWO_BY_ONE("2:1"),
    ONE_BY_ONE("1:1");
  
    public final String ratio;

    public final kotlin.Lazy ratioValueDelegate;

    public final float getRatioValue() {
        return ((Number) this.ratioValueDelegate.getValue()).floatValue();
    }

    public final String getRatio() {
        return this.ratio;
    }

  AspectRatio(String ratio) {
    this.ratio = ratio;
    // Lazily parses "width:height" into the absolute width / height quotient.
    final class RatioValueFunction extends kotlin.jvm.internal.Lambda<Float> implements Function0<Float> {
      RatioValueFunction() {
        super(0);
      }

      @Override public Float invoke() {
        List list = kotlin.text.StringsKt.split(AspectRatio.this.getRatio(), new String[]{":"}, false, 0);
        // The string is split on ":" and the first part is divided by the second: "2:1" gives 2.0
        // and "4:3" about 1.333. Math.abs keeps the result non-negative.
        return Float.valueOf(Math.abs(Float.parseFloat((String) list.get(0)) / Float.parseFloat((String) list.get(1))));
      }
    }

    this.ratioValueDelegate = CollectionUtils.lazy(new RatioValueFunction());
  }
}
