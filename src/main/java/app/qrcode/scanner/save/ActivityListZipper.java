/*
 * Given a starting order number, turns each scanned activity entry into a Single of Activity2 and
 * combines them into one Single of the list. Entries with an id look up their ActivityDefinition
 * and map it through ActivityFromQrFunction. Entries without an id contribute Single.just(null),
 * which keeps their position in the list. The shared order counter starts at the given number and
 * advances only for entries with an id.
 */
package app.qrcode.scanner.save;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import activity.origin.ZipActivitiesAction;
import app.activity.mapping.Activity2;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.ui.login.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ActivityListZipper extends Lambda<rx.Single<List<Activity2>>> implements kotlin.jvm.functions.Function1<Integer, rx.Single<List<Activity2>>> {
    public final QrCodeContentSaver saver;
    public final List activityJsonModels;

    public ActivityListZipper(QrCodeContentSaver qrCodeContentSaver, List list) {
        super(1);
        this.saver = qrCodeContentSaver;
        this.activityJsonModels = list;
    }

    @Override
    public rx.Single<List<Activity2>> invoke(Integer num) {
        int intValue = num.intValue();
        // An IntRef lets every ActivityFromQrFunction created below read the same mutable counter
        // instead of a copied int.
        Ref.IntRef orderCounter = new Ref.IntRef();
        orderCounter.element = intValue;
        List list = this.activityJsonModels;
        ArrayList<rx.Single<Activity2>> singles = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
        for (QrCodeContentActivityJsonModel model : (Iterable<QrCodeContentActivityJsonModel>) list) {
            // This placeholder Single stays in place for entries without an id, so the result
            // still has one Single per entry.
            rx.Single single = rx.Single.just(null);
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(null)");
            Long definitionId = model.id;
            if (definitionId != null) {
                ActivityDefinitionRepository activityDefinitionRepository = this.saver.activityDefinitionRepository;
                if (activityDefinitionRepository != null) {
                    // The lookup and the mapping run when the zipped Single is subscribed, not
                    // inside this loop.
                    single = activityDefinitionRepository.findById(definitionId).map(new ActivityFromQrFunction<>(model, this, orderCounter));
                    Intrinsics.checkExpressionValueIsNotNull(single, "activityDefinitionReposi…                       })");
                    // The counter rises once per entry with an id. For example, a start of 5 with
                    // three such entries leaves it at 8 by the end of the loop.
                    orderCounter.element++;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionRepository");
                    throw null;
                }
            }
            // Singles are added in the same order as the JSON entries, including the null
            // placeholders.
            singles.add(single);
        }
        ZipActivitiesAction zipActivitiesAction = new ZipActivitiesAction(singles);
        // Single.create hands the subscription to ZipActivitiesAction with the collected Singles.
        rx.Single zipped = rx.Single.create(zipActivitiesAction);
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.create(ZipActivitiesAction(singles))");
        return zipped;
    }
}
