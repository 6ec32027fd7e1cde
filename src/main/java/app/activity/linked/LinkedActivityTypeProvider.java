package app.activity.linked;

/**
 * Which kind of linked group an activity stands in. The cardio data widget's presenter holds one
 * and asks nothing of it, so it has no members.
 */
public final class LinkedActivityTypeProvider {
}
