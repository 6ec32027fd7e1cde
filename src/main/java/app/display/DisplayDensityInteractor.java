package app.display;

import app.activity.item.ItemType;
import app.resources.ResourceProvider;
import app.settings.App;
import user.profile.UserProfile;

/**
 * Reads and stores how densely the activity lists show an activity, as the user picked it on the
 * training onboarding or training settings screen. Until the user has picked one there is no
 * density, and the training details screen sends the user through the onboarding first.
 */
public class DisplayDensityInteractor {

    /** The stored choice: the name of an {@link ItemType}. */
    static final String PREFERENCE_KEY = "usersettings.activity_list_item_display_density";

    public UserProfile userDetails;
    public ResourceProvider resourceProvider;

    /** The density the user picked, or null when none was picked yet. */
    public ItemType getDensity() {
        String name = App.settings.getString(PREFERENCE_KEY, null);
        if (name == null) {
            return null;
        }
        return ItemType.valueOf(name);
    }

    public void setDisplayDensity(ItemType displayDensity) {
        App.settings.setString(PREFERENCE_KEY, displayDensity.name());
    }
}
