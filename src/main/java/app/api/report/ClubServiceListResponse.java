package app.api.report;

import java.util.List;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

/**
 * The API's answer listing a club's services under "result".
 */
public final class ClubServiceListResponse {
    public List<ClubServiceJsonModel> result;
}
