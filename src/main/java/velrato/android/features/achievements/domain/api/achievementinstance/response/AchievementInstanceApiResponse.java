// The member's achievement instances as the club API answers them: {"results": [instance, ...]}.
package velrato.android.features.achievements.domain.api.achievementinstance.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.features.achievements.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;

public class AchievementInstanceApiResponse extends BaseApiResponse<AchievementInstanceJsonModel> {
}
