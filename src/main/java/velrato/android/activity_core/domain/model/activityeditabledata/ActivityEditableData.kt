// The activity being edited with its definition and settings, under the name the set collection imports.
package velrato.android.activity_core.domain.model.activityeditabledata

typealias ActivityEditableData = app.activity.training.TrainingActivity
