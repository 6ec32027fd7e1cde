// Gives a scrolling view the system navigation bar's height as extra bottom padding (see SystemBottomPaddingListener).
package velrato.android.common.structure.insets

import android.view.View

fun View.addSystemBottomPadding() {
    setOnApplyWindowInsetsListener(SystemBottomPaddingListener(this))
    requestApplyInsets()
}
