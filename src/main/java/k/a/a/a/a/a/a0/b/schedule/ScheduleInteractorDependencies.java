/*
 * Shared holder for the event mapper and the schedule requester; both are set from outside and
 * start null.
 */
package k.a.a.a.a.a.a0.b.schedule;

import app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor;
import schedule.ScheduleEventMapper;

public final class ScheduleInteractorDependencies {
    public ScheduleEventMapper scheduleEventMapper;
    public ScheduleEventInteractor scheduleRequester;
}
