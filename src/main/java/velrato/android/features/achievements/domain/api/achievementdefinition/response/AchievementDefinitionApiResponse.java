// The achievement definitions as the club API answers them: {"results": [definition, ...]}.
package velrato.android.features.achievements.domain.api.achievementdefinition.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.features.achievements.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;

public class AchievementDefinitionApiResponse extends BaseApiResponse<AchievementDefinitionJsonModel> {
}
