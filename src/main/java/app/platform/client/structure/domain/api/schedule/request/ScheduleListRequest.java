// GET request for the schedules (timetables) of a club.
package app.platform.client.structure.domain.api.schedule.request;

import app.network.request.ApiDomainRequest;
import android.net.Uri;



/**
 * GET /api/v1/club/{clubId}/schedules; the answer is {"results": [schedule, ...]} (see
 * ScheduleJsonModel).
 */
public final class ScheduleListRequest extends ApiDomainRequest {
    public final long clubId;

    public ScheduleListRequest(long clubId) {
        this.clubId = clubId;
    }

    @Override
    public String getPath() {
        return new Uri.Builder().path("/api/v1/club/" + clubId + "/schedules").build().toString();
    }

    @Override
    public void prepareParams() {
        get();
        authorize();
    }

    @Override
    public void validateParams() {
        if (clubId <= 0) {
            throw new IllegalStateException("Loading schedules needs a club id");
        }
    }
}
