// The set value editor of the strength data widget's presenter (the widget's code calls none of its members).
package velrato.android.ui.activity.presentation.widget.editor.set.value;

public final class SetValueEditor {
}
