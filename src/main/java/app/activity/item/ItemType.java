package app.activity.item;

/**
 * How densely the activity lists show an activity: DEFAULT is the compact row, ADVANCED the row
 * with the sets spelled out. The user picks it on the training onboarding and settings screens.
 */
public enum ItemType {
    DEFAULT,
    ADVANCED
}
