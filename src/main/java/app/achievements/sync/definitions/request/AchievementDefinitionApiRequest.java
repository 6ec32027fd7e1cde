/*
 * A response parser for achievement definitions, typed to AchievementDefinitionApiResponse with
 * AchievementDefinitionJsonModel items. Its only override tells the ResponseParser base which
 * response class to use.
 */
package app.achievements.sync.definitions.request;

import velrato.android.features.achievements.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;
import velrato.android.features.achievements.domain.api.achievementdefinition.response.AchievementDefinitionApiResponse;

import app.network.parsing.ResponseParser;

public class AchievementDefinitionApiRequest extends ResponseParser<AchievementDefinitionApiResponse, AchievementDefinitionJsonModel> {
  @Override
  public Class<AchievementDefinitionApiResponse> getApiResponseType() {
    return AchievementDefinitionApiResponse.class;
  }
}
