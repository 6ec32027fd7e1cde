/*
 * A one-argument Kotlin function that reads index 0 of a TypedArray as an ordinal and stores the
 * matching BrandAwareOutlinedChip.Style on the chip given to the constructor.
 */
package app.chip.style;

import android.content.res.TypedArray;

import velrato.android.virtuagym.structure.presentation.widget.chip.BrandAwareOutlinedChip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChipStyleApplier extends Lambda<Unit> implements Function1<TypedArray, Unit> {
  public final BrandAwareOutlinedChip $chip;

  public ChipStyleApplier(BrandAwareOutlinedChip brandAwareOutlinedChip) {
    // The 1 passed to the Lambda base is the function's arity.
    super(1);
    this.$chip = brandAwareOutlinedChip;
  }

  @Override // kotlin.jvm.functions.Function1
  public Unit invoke(TypedArray typedArray) {
    Intrinsics.checkParameterIsNotNull(typedArray, "$receiver");
    // With default 0, a missing attribute selects the first Style constant, and a value past the
    // last ordinal throws ArrayIndexOutOfBoundsException.
    this.$chip.style = BrandAwareOutlinedChip.Style.values()[typedArray.getInteger(0, 0)];
    return Unit.INSTANCE;
  }
}
