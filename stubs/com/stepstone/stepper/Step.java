// Stand-in for the Stepstone stepper library (not served here): a step of a stepper, which checks its input before the stepper moves on.
package com.stepstone.stepper;

import androidx.annotation.Nullable;

public interface Step {

    /** Null when the step's input is valid; otherwise the error that keeps the stepper on this step. */
    @Nullable
    VerificationError verifyStep();

    /** The step is now the stepper's current one. */
    void onSelected();

    /** The stepper stayed on this step because of the error. */
    void onError(VerificationError error);
}
