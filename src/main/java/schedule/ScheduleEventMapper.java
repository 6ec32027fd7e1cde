/*
 * Turns schedule event JSON models into ScheduleEvent objects, attaching the ActivityDefinition
 * each one refers to. mapEvents collects every model's definition id and asks the repository for
 * those definitions in one request. Inside the resulting Single it maps each model in input order,
 * matching its definition by id. mapScheduleEventJsonModel then converts the model's fields,
 * turning second-based times into Timestamps and 0/1 integer flags into booleans. An event whose
 * definition is not returned is still produced, with a null definition, after a debug log line.
 */
package schedule;

import app.mivolin.schema.ActivityDefinitionRepository;
import app.activity.definition.ActivityDefinition;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventLinkJsonModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

public final class ScheduleEventMapper {

    /**
     * Dependencies.
     */
    public ActivityDefinitionRepository activityDefinitionRepository;

    public final Single<List<ScheduleEvent>> mapEvents(final List<ScheduleEventJsonModel> jsonModels) {

        // An empty input short-circuits to a Single that emits an empty list at once, so the
        // repository is never queried.
        if (jsonModels.isEmpty()) {
            Single<List<ScheduleEvent>> just = Single.just((List<ScheduleEvent>) new ArrayList<ScheduleEvent>());
            return just;
        }

        // Get activity definitions of the events
        List<Long> activityDefinitionIds = new ArrayList<>(CollectionUtils.listCapacity(jsonModels, 10));

        // Adds one id per model, duplicates included, and widens each actDefId to long to fill the
        // List<Long> given to the repository.
        for (ScheduleEventJsonModel jsonModel : jsonModels) {
            activityDefinitionIds.add((long) jsonModel.actDefId);
        }

        // Build ScheduleEvent objects from the json models
        Single<List<ScheduleEvent>> single =
                activityDefinitionRepository.getActivityDefinitions(activityDefinitionIds)
                        .map(new Func1<List<ActivityDefinition>, List<ScheduleEvent>>() {
                            // This runs only when the repository Single emits. An error from the
                            // repository reaches the subscriber without passing through this
                            // function.
                            @Override
                            public List<ScheduleEvent> call(List<ActivityDefinition> activityDefinitions) {

                                List<ScheduleEvent> result = new ArrayList<>();
                                for (ScheduleEventJsonModel jsonModel : jsonModels) {

                                    // Linear search for the first definition whose id, cast to
                                    // int, equals the model's actDefId. The cost is events times
                                    // definitions, and the result list keeps the order of
                                    // jsonModels rather than the order of activityDefinitions.
                                    ActivityDefinition activityDefinition = null;
                                    Iterator iterator = activityDefinitions.iterator();
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            break;
                                        }

                                        Object element = iterator.next();
                                        if ((int) ((ActivityDefinition) element).id == jsonModel.actDefId) {
                                            activityDefinition = (ActivityDefinition) element;
                                            break;
                                        }
                                    }

                                    // A missing definition only produces a log line. The event is
                                    // still mapped and added, with null passed as its definition.
                                    if (activityDefinition == null) {
                                        CommonUtils.logDebug(
                                                CommonHelpers.newBuilderWithString("Activity definition not found for eventId: ")
                                                        .append(jsonModel.eventId).toString());
                                    }

                                    ScheduleEvent event = mapScheduleEventJsonModel(jsonModel, activityDefinition);

                                    result.add(event);
                                }

                                return result;
                            }
                        });
        return single;
    }

    /**
     * Returns null when the model has no link, so the event is then built without a price.
     */
    private ScheduleEvent.EventPrice mapEventPrice(ScheduleEventLinkJsonModel model) {
        if (model != null) {
            return new ScheduleEvent.EventPrice(model.label, model.url, model.type);
        }
        return null;
    }

    /**
     * Arguments must follow the ScheduleEvent constructor order exactly. start, bookableFrom,
     * bookableUntil and cancelUntil are read as seconds. booked, full, enoughCredits, completed,
     * inProgress and cancelled are integers where only 1 counts as true, so booked = 2 gives
     * false. Fields such as bookable, cancelable and visible are passed through unchanged.
     */
    private ScheduleEvent mapScheduleEventJsonModel(ScheduleEventJsonModel jsonModel, ActivityDefinition activityDefinition) {
        return new ScheduleEvent(
                activityDefinition,
                jsonModel.eventId,
                jsonModel.clubId,
                Timestamp.Companion.fromSeconds(jsonModel.start),
                jsonModel.duration,
                jsonModel.name,
                jsonModel.description,
                jsonModel.bookable,
                Timestamp.Companion.fromSeconds(jsonModel.bookableFrom),
                Timestamp.Companion.fromSeconds(jsonModel.bookableUntil),
                jsonModel.booked == 1,
                jsonModel.onWaitingList,
                jsonModel.online,
                jsonModel.availableSpots,
                jsonModel.full == 1,
                jsonModel.maxAttendees,
                jsonModel.location,
                jsonModel.cancelable,
                jsonModel.enoughCredits == 1,
                jsonModel.paid,
                jsonModel.completed == 1,
                jsonModel.inProgress == 1,
                jsonModel.cancelled == 1,
                Timestamp.Companion.fromSeconds(jsonModel.cancelUntil),
                jsonModel.instructorName,
                jsonModel.visible,
                jsonModel.creditCost,
                jsonModel.instructors,
                mapEventPrice(jsonModel.link),
                jsonModel.bookedExternally);
    }
}
