/*
 * Rx step that passes the list of built activities to the saver's ActivityDataMapper and returns
 * the result of insert, which QrCodeContentSaver then treats as the inserted activity count. An
 * unset activityDataMapper throws UninitializedPropertyAccessException, and an input that is not a
 * List throws ClassCastException.
 */
package app.qrcode.scanner.save;

import app.actinst.schema.ActivityDataMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityListMapper<T, R> implements rx.functions.Func1 {
    public final QrCodeContentSaver saver;

    public ActivityListMapper(QrCodeContentSaver qrCodeContentSaver) {
        this.saver = qrCodeContentSaver;
    }

    @Override // rx.functions.Func1
    public Object call(Object o) {
        List list = (List) o;
        ActivityDataMapper activityDataMapper = this.saver.activityDataMapper;
        if (activityDataMapper != null) {
            Intrinsics.checkExpressionValueIsNotNull(list, "");
            return activityDataMapper.insert(list);
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
        throw null;
    }
}
