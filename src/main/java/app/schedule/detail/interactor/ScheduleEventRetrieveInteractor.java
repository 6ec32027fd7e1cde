package app.schedule.detail.interactor;

import app.schedule.data.requester.ScheduleRequester;
import schedule.ScheduleEventMapper;

/** Loads one event of a club's schedule: the request goes through the requester, the answer is mapped with its activity definition. */
public final class ScheduleEventRetrieveInteractor {
    public ScheduleRequester scheduleRequester;
    public ScheduleEventMapper scheduleEventMapper;
}
