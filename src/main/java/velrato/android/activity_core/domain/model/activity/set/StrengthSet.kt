// One set of a strength activity (value, weight, type, rest), under the name the set collection imports.
package velrato.android.activity_core.domain.model.activity.set

typealias StrengthSet = app.activity.set.ExerciseSet
