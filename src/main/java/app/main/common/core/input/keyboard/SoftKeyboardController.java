// The soft keyboard controller the activity editors are given (the app's KeyboardHelper under the name these screens use).
package app.main.common.core.input.keyboard;

import app.ui.editor.KeyboardHelper;

public class SoftKeyboardController extends KeyboardHelper {
}
