// The body metric value formatter under the name the progress card's presenter uses: a value
// converted to the user's units, with its unit (or as a duration).
package app.core.common.structure.presentation.tracker.widget.bodymetric;

import app.syvevio.display.SyveVioValueFormatter;

public class ValueUnitFormatter extends SyveVioValueFormatter {
}
