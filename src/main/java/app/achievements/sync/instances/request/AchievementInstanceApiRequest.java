/*
 * A response parser for achievement instances, typed to AchievementInstanceApiResponse with
 * AchievementInstanceJsonModel items. Its only override tells the ResponseParser base which
 * response class to use.
 */
package app.achievements.sync.instances.request;

import velrato.android.features.achievements.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;
import velrato.android.features.achievements.domain.api.achievementinstance.response.AchievementInstanceApiResponse;

import app.network.parsing.ResponseParser;

public class AchievementInstanceApiRequest extends ResponseParser<AchievementInstanceApiResponse, AchievementInstanceJsonModel> {
  @Override
  public Class<AchievementInstanceApiResponse> getApiResponseType() {
    return AchievementInstanceApiResponse.class;
  }
}
