/*
 * Activity list entry that keeps its own id and description and passes null or false to the
 * superclass for the fields it leaves unused.
 */
package app.browser.activity.model;

import activity.diary.day.view.list.ActivityListItem;

public class ActivityItem extends ActivityListItem {
    public final String description;
    public long id;

    public ActivityItem(long id, String icon, int iconDef, String name, String descr, String thumb, boolean locked) {
        super(id, icon, iconDef, name, null, thumb, locked, false, null, null);
        this.id = id;
        this.description = descr;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on id, so two items with the same id but different names compare
        // equal.
        return (other instanceof ActivityItem) && ((ActivityItem) other).id == this.id;
    }
}
