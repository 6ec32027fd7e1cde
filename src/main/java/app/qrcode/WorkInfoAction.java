/*
 * Singleton one-argument function object that casts its argument to a WorkManager WorkInfo and
 * passes it to the static onWorkInfoChanged handler, then returns null. Any argument of another
 * type throws ClassCastException.
 */
package app.qrcode;

import androidx.work.WorkInfo;

import velrato.android.virtuagym.Virtuagym;

import kotlin.jvm.functions.Function1;

public final class WorkInfoAction implements Function1 {
    public static final WorkInfoAction instance = new WorkInfoAction();

    private WorkInfoAction() {
    }

    @Override
    public final Object invoke(Object workInfo) {
        Virtuagym.onWorkInfoChanged((WorkInfo) workInfo);
        return null;
    }
}
