/*
 * An ActivityMultiRequester subclass that only declares the definition request parser and
 * converter as public fields, which nothing here initializes.
 */
package app.achievements.sync.definitions.task;

import app.api.requester.ActivityMultiRequester;
import app.achievements.sync.definitions.request.AchievementDefinitionApiRequest;
import app.achievements.definitions.model.AchievementDefinitionConverter;

public class AchievementDefinitionSyncTask extends ActivityMultiRequester {
    
    public AchievementDefinitionApiRequest definitionRequest;
    public AchievementDefinitionConverter definitionConverter;
}
