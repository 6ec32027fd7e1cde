// LoganSquare's mapper of AchievementInstanceApiResponse (read through Gson).
package velrato.android.features.achievements.domain.api.achievementinstance.response;

import app.network.parsing.GsonJsonObjectMapper;

/**
 * Only the constructor is declared, so every parsing step is inherited from the Gson-based base
 * mapper. The constructor only names the instance response type.
 */
public final class AchievementInstanceApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<AchievementInstanceApiResponse> {
    public AchievementInstanceApiResponse$$JsonObjectMapper() {
        super(AchievementInstanceApiResponse.class);
    }
}
