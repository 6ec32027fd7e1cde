// The activity being edited with its definition and settings, under the name the player page uses.
package app.activity.training

typealias ActivityEditableData = TrainingActivity
