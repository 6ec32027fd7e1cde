// The strength data widget's model (the widget's code reads none of its members).
package velrato.android.ui.activity.presentation.widget.activity.strength;

public final class ActivityStrengthDataModel {
}
