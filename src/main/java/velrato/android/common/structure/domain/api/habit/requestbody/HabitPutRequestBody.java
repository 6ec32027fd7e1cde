// The body of a changed habit sent to the habits service.
package velrato.android.common.structure.domain.api.habit.requestbody;

/**
 * A habit as the habits service replaces it (PUT clubs/{club}/habits/users/{user}/{habit_guid}):
 * the same fields as a new one.
 */
public class HabitPutRequestBody extends HabitRequestBody {
}
