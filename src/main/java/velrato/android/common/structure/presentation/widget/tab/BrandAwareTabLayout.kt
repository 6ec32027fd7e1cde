// A tab bar whose selected tab and indicator take the club's primary colour.
package velrato.android.common.structure.presentation.widget.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import app.ui.extensions.provideViewComponent
import com.google.android.material.tabs.TabLayout

class BrandAwareTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    init {
        if (!isInEditMode) {
            val color = provideViewComponent().applicationComponent.primaryColor().color
            setSelectedTabIndicatorColor(color)
            setTabTextColors(Color.GRAY, color)
        }
    }
}
