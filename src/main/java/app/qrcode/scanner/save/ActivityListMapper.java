package app.qrcode.scanner.save;

import app.actinst.schema.ActivityDataMapper;

import java.util.List;

import t1.v.c.i;

public final class ActivityListMapper<T, R> implements x2.t.g {
    public final QrCodeContentSaver saver;

    public ActivityListMapper(QrCodeContentSaver qrCodeContentSaver) {
        this.saver = qrCodeContentSaver;
    }

    @Override // rx.functions.Func1
    public Object call(Object o) {
        List list = (List) o;
        ActivityDataMapper activityDataMapper = this.saver.activityDataMapper;
        if (activityDataMapper != null) {
            i.b(list, "");
            return activityDataMapper.insert(list);
        }
        i.m("activityDataMapper");
        throw null;
    }
}
