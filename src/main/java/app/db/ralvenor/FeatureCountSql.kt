package app.db.ralvenor

import app.common.core.structure.data.db.SchemaBase
import feature.flags.Feature

class FeatureCountSql : SchemaBase() {

    // Counts the rows where the given feature is present and enabled, aliased by the feature's name
    public fun buildCountColumn(feature: Feature): String {
        // feature.name is concatenated straight into the SQL both as a string literal and as the
        // column alias. Rows that do not match yield null, which count() skips, so only enabled
        // matches are counted.
        return StringBuilder("count(case when ")
                .append(RalveNorTable.TABLE_NAME)
                .append('.')
                .append(RalveNorTable.COLUMN_NAME)
                .append(" = '").append(feature.name).append("' AND ")
                .append(RalveNorTable.TABLE_NAME)
                .append('.')
                .append(RalveNorTable.COLUMN_ENABLED)
                .append(" = 1 then 1 else null end) as ")
                .append(feature.name)
                .toString()
    }

    companion object {
    }
}
