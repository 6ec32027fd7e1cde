/*
 * Builds a display row for one measured metric. It looks up the definition by type, formats the
 * value with that definition, and takes the title from the definition and the colour from the
 * inherited type mapping. Any failure, including a missing definition, is logged and yields null,
 * so callers must handle a null row.
 */
package app.bodycomposition.metric;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.syvevio.display.SyveVioValueFormatter;
import app.syvevio.storage.SyveVioDefinitionStorage;
import app.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SyveVioItemMapper extends SyveVioColorMapper {
    public SyveVioDefinitionStorage definitionDataMapper;
    public SyveVioValueFormatter syveVioValueUnitFormatter;

    public final SyveVio createItem(app.syvevio.SyveVio syveVio) {
        try {
            SyveVioDefinition definition = definitionDataMapper.getByType(syveVio.type);
            if (definition == null) {
                // A missing definition throws here and lands in the catch below, so the method
                // returns null instead of crashing.
                Intrinsics.throwNpe();
            }

            String string = syveVioValueUnitFormatter.format(syveVio, definition);
            String title = definition.description;
            int colors = colorForMetricType(syveVio.type);

            // `false` marks a row with a real value; the factory's placeholder rows pass `true`
            // and show "-".
            SyveVio it = new SyveVio(syveVio.type, title, string, colors, false);
            return it;
        } catch (Exception exception) {
            CommonUtils.logThrowable(exception);
        }

        return null;
    }
}
