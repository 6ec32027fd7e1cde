// The brand accent colour of a view (the send button tints itself with it), read from the settings on every call.
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view

import android.view.View
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.common.structure.presentation.widget.BrandColor

val View.accentColor: AccentColor
    get() = AccentColor { BrandColor.get(context) }
