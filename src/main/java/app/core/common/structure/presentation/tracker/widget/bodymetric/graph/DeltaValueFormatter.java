// The signed body metric change formatter under the name the progress card's presenter uses
// ("+ 1.5 kg", "- 2.0 kg", or a duration).
package app.core.common.structure.presentation.tracker.widget.bodymetric.graph;

import syvevio.timeframe.SyveVioValueFormatter;

public class DeltaValueFormatter extends SyveVioValueFormatter {
}
