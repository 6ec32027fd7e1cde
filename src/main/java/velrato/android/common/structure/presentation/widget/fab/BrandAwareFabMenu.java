// A floating action menu (its button opens the item buttons above it) whose button is filled with the brand colour.
package velrato.android.common.structure.presentation.widget.fab;

import android.content.Context;
import android.util.AttributeSet;

import com.github.clans.fab.FloatingActionMenu;

import velrato.android.common.structure.presentation.widget.BrandColor;

public class BrandAwareFabMenu extends FloatingActionMenu {

    public BrandAwareFabMenu(Context context) {
        this(context, null);
    }

    public BrandAwareFabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setMenuButtonColorNormal(BrandColor.get(context));
            setMenuButtonColorPressed(BrandColor.get(context));
        }
    }
}
