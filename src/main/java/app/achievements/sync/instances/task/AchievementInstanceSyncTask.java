/*
 * An ActivityMultiRequester subclass that only declares the instance request parser and mapper as
 * public fields, which nothing here initializes.
 */
package app.achievements.sync.instances.task;

import app.api.requester.ActivityMultiRequester;
import app.achievements.sync.instances.request.AchievementInstanceApiRequest;
import app.achievements.instances.record.AchievementInstanceMapper;

public class AchievementInstanceSyncTask extends ActivityMultiRequester {
    
    public AchievementInstanceApiRequest instanceRequest;
    public AchievementInstanceMapper instanceConverter;
}
