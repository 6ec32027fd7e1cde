package app.qrcode.scanner.save;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import activity.origin.ZipActivitiesAction;
import app.activity.mapping.Activity2;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.ui.login.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import t1.v.c.i;
import t1.v.c.j;
import t1.v.c.v;

public final class ActivityListZipper extends j implements t1.v.b.l<Integer, x2.j<List<Activity2>>> {
    public final QrCodeContentSaver saver;
    public final List activityJsonModels;

    public ActivityListZipper(QrCodeContentSaver qrCodeContentSaver, List list) {
        super(1);
        this.saver = qrCodeContentSaver;
        this.activityJsonModels = list;
    }

    @Override
    public x2.j<List<Activity2>> invoke(Integer num) {
        int intValue = num.intValue();
        v orderCounter = new v();
        orderCounter.g = intValue;
        List list = this.activityJsonModels;
        ArrayList<x2.j<Activity2>> singles = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
        for (QrCodeContentActivityJsonModel model : (Iterable<QrCodeContentActivityJsonModel>) list) {
            x2.j single = new x2.u.e.l<>(null);
            i.b(single, "Single.just(null)");
            Long definitionId = model.id;
            if (definitionId != null) {
                ActivityDefinitionRepository activityDefinitionRepository = this.saver.activityDefinitionRepository;
                if (activityDefinitionRepository != null) {
                    single = activityDefinitionRepository.findById(definitionId).d(new ActivityFromQrFunction<>(model, this, orderCounter));
                    i.b(single, "activityDefinitionReposi…                       })");
                    orderCounter.g++;
                } else {
                    i.m("activityDefinitionRepository");
                    throw null;
                }
            }
            singles.add(single);
        }
        ZipActivitiesAction zipActivitiesAction = new ZipActivitiesAction(singles);
        x2.j zipped = new x2.j<>(zipActivitiesAction);
        i.b(zipped, "Single.create(ZipActivitiesAction(singles))");
        return zipped;
    }
}
