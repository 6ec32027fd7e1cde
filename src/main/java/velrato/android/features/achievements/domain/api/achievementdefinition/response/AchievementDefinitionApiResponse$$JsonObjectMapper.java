// LoganSquare's mapper of AchievementDefinitionApiResponse (read through Gson).
package velrato.android.features.achievements.domain.api.achievementdefinition.response;

import app.network.parsing.GsonJsonObjectMapper;

/**
 * The class body is only its constructor, so all reading comes from the inherited Gson-based
 * mapper. The constructor tells it which response type to produce.
 */
public final class AchievementDefinitionApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<AchievementDefinitionApiResponse> {
    public AchievementDefinitionApiResponse$$JsonObjectMapper() {
        super(AchievementDefinitionApiResponse.class);
    }
}
