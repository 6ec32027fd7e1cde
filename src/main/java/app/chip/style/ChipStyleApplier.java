package app.chip.style;

import android.content.res.TypedArray;

import velrato.android.virtuagym.structure.presentation.widget.chip.BrandAwareOutlinedChip;

import t1.Unit;
import t1.v.b.Function1;
import t1.v.c.Intrinsics;
import t1.v.c.Lambda;

/**
 * Applied to a styled-attributes array to copy the chip's style attribute onto the captured chip.
 */
public final class ChipStyleApplier extends Lambda implements Function1<TypedArray, Unit> {
  public final BrandAwareOutlinedChip $chip;

  public ChipStyleApplier(BrandAwareOutlinedChip brandAwareOutlinedChip) {
    super(1);
    this.$chip = brandAwareOutlinedChip;
  }

  @Override // t1.v.b.Function1
  public Unit invoke(TypedArray typedArray) {
    Intrinsics.f(typedArray, "$receiver");
    // Index 0 of the attribute array picks the enum constant by ordinal, defaulting to the first;
    // reordering Style constants changes which style each stored integer selects.
    this.$chip.style = BrandAwareOutlinedChip.Style.values()[typedArray.getInteger(0, 0)];
    return Unit.a;
  }
}
