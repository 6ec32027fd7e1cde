/*
 * Builds a raw SQL SELECT over the activity definition table, aliased def, by appending clauses in
 * a fixed order. It starts with a select list chosen by resultType, an optional last-used
 * subquery, FROM, and fixed read-only, addable and club filters. Optional search, equipment,
 * body-part and hidden filters follow, then extraClauses, and for ACTIVITY_DEFINITION an ORDER BY
 * with optional paging. Callers set the mutable properties, then call buildQuery or toString,
 * which read them and rebuild the whole string each time.
 */
package activity.query

import app.actinst.schema.ActInstTable
import app.mivolin.schema.MivoLinTable
import app.db.schema.SqlHelper
import app.settings.App

/**
 * Helper class for building up a raw query.
 *
 * You should tend to treat this as a disposable object; it's suitable for
 * building new queries, rebuilding the same query, or modifying an existing query
 * (search term, filters, etc.), when you just want to perform a query.
 *
 * It saves you the trouble of manually concatenating strings.
 */
class ActivityQueryBuilder(val resultType: ResultType) {

    /**
     * COUNT yields one count column with no ordering or paging. ACTIVITY_DEFINITION yields the
     * listing columns and is the only type that gets the last-used column, ORDER BY and LIMIT.
     * EQUIPMENT_LIST yields only the two equipment columns.
     */
    enum class ResultType {
        COUNT,
        ACTIVITY_DEFINITION,
        EQUIPMENT_LIST
    }

    /**
     * Paging applies only when both page and pageSize are set. page is 1-based, and values of 1 or
     * below give offset 0.
     */
    var page : Int? = null
    var pageSize : Int? = null

    /**
     * searchText is split on whitespace, and every word must match at least one of four columns.
     */
    var searchText : String? = null
    /**
     * bodyPart drives both the muscle filter and the ORDER BY. Its group is the prefix up to the
     * first underscore, e.g. shoulders in shoulders_deltoidsfront.
     */
    var bodyPart : String? = null
    /**
     * Null, empty, or containing all_equipment all mean no equipment filter.
     */
    var equipmentFilters : Set<String>? = emptySet()

    var filterHidden = false

    /**
     * Adds the last_used column and sorts on it, but has no effect for COUNT or EQUIPMENT_LIST.
     */
    var includeLastUsed = false

    /**
     * Appended verbatim, in list order, after the built-in filters and before ORDER BY, so each
     * entry must bring its own leading connector such as " AND ..." and its own spacing.
     */
    val extraClauses = mutableListOf<String>()

    fun buildQuery() : String = buildString {

        when (resultType) {
            ResultType.COUNT -> {
                append("SELECT COUNT(0) AS count")
            }
            ResultType.ACTIVITY_DEFINITION -> {
                append(buildString {
                    append("SELECT ")
                    append("def.")
                    append(MivoLinTable.actDefIdColumn)
                    append(", ")
                    append("def.")
                    append(MivoLinTable.thumbnailColumn)
                    append(", ")
                    append("def.")
                    append(MivoLinTable.thumbnailFemaleColumn)
                    append(", ")
                    append("def.")
                    append(MivoLinTable.activityTypeColumn)
                    append(", ")
                    append("def.")
                    append(MivoLinTable.nameColumn)
                    append(", ")
                    append("def.")
                    append(MivoLinTable.muscPrimColumn)
                    append(", ")
                    append("def.")
                    append(MivoLinTable.equipmentColumn)
                    append(", ")
                    append("def.")
                    append(MivoLinTable.proColumn)
                })
            }
            ResultType.EQUIPMENT_LIST -> {
                append(buildString {
                    append("SELECT ")
                    append("def.")
                    append(MivoLinTable.equipmentColumn)
                    append(", ")
                    append("def.")
                    append(MivoLinTable.equipmentKeysColumn)
                })
            }
        }

        // TODO: Instead of correlated sub-query use JOIN?
        if (resultType == ActivityQueryBuilder.ResultType.ACTIVITY_DEFINITION && includeLastUsed) {
            // Correlated subquery giving the latest modified value among non-deleted instances of
            // each definition, exposed as last_used; a definition never used yields NULL. It
            // begins with a comma, so it must follow the select list and precede FROM.
            append(
                buildString {
                    append(" ,(")
                    append(" SELECT MAX(i.")
                    append(ActInstTable.modifiedColumn)
                    append(") FROM ")
                    append(ActInstTable.tableName)
                    append(" AS i")
                    append(" WHERE i.")
                    append(ActInstTable.deletedColumn)
                    append(" = 0")
                    append(" AND i.")
                    append(ActInstTable.actDefIdColumn)
                    append(" = def.")
                    append(MivoLinTable.actDefIdColumn)
                    append(" ) as last_used")
                }
            )
        }

        // The later club, search, equipment, body-part and hidden clauses name columns without the
        // def prefix, and those names resolve to this table.
        append(buildString {
            append(" FROM ")
            append(MivoLinTable.tableName)
            append(" AS def")
        })

        // Only bring back mutable (editable by user) activity defs (not read only)
        append(buildString {
            // This is the only WHERE, and every later filter starts with AND, so this clause must
            // come first.
            append(" WHERE def.")
            append(MivoLinTable.readOnlyColumn)
            append(" = 0")
        })

        // Ensure we exclude activities not directly addable
        append(buildString {
            append(" AND def.")
            append(MivoLinTable.addableColumn)
            append(" = 1")
        })

        // Ensure we only bring back the defs for the primary club, its superclub OR null clubs
        val superclubId = App.prefs.getLong("primary_club.superclub_id", 0)
        val hasSuperclub = superclubId != 0L
        append(buildString {
            append(" AND (")
            append(MivoLinTable.clubIdColumn)
            append(" IS NULL OR ")
            append(MivoLinTable.clubIdColumn)
            append(" = ")
            append(App.prefs.primaryClub)
            if (hasSuperclub) {
                append(" OR ")
                append(MivoLinTable.clubIdColumn)
                append(" = ")
                append(superclubId)
            }
            append(") ")
        })

        // Copied to a local val because a mutable property cannot be smart cast after the null
        // check.
        val safeSearchTerm : String? = searchText

        // Build the search clause, only once we're sure safeSearchTerm isn't NULL or empty
        append(buildString {
            if (!safeSearchTerm.isNullOrEmpty()) {
                val safeTerm = SqlHelper.stripSpecialChars(safeSearchTerm)
                // Each whitespace-separated word becomes its own parenthesised group of four LIKE
                // tests, and the groups are joined with AND. "bench press" requires both words,
                // each found in any of the name, search, equipment or primary muscle columns.
                val terms = safeTerm.split(Regex("\\s+"))
                if (terms.isNotEmpty()) {
                    append(" AND (")
                    terms.forEachIndexed { index, searchTerm ->
                        if (index > 0) {
                            append(" AND ")
                        }
                        append("(")
                        append(buildString {
                            append(MivoLinTable.nameSafeColumn)
                            append(" LIKE '%")
                            append(searchTerm)
                            append("%'")
                        })
                        append(" OR ")
                        append(buildString {
                            append(MivoLinTable.searchColumn)
                            append(" LIKE '%")
                            append(searchTerm)
                            append("%'")
                        })
                        append(" OR ")
                        append(buildString {
                            append(MivoLinTable.equipmentColumn)
                            append(" LIKE '%")
                            append(searchTerm)
                            append("%'")
                        })
                        append(" OR ")
                        append(buildString {
                            append(MivoLinTable.muscPrimColumn)
                            append(" LIKE '%")
                            append(searchTerm)
                            append("%'")
                        })
                        append(")")
                    }
                    append(") ")
                }
            }
        })

        val filters = equipmentFilters
        append(
            if (filters != null && filters.isNotEmpty() && !filters.contains("all_equipment")) {
                val builder = StringBuilder(" AND (")
                filters.forEachIndexed { index, equipmentKey ->
                    val equipment = escapeLiteral(equipmentKey)
                    if (index > 0) {
                        builder.append(" OR ")
                    }
                    if ("without_equipment" == equipment) {
                        builder.append(buildString {
                            append(MivoLinTable.equipmentKeysColumn)
                            append(" IS NULL")
                        })
                    } else {
                        // equipment keys start with it
                        builder.append(buildString {
                            append(MivoLinTable.equipmentKeysColumn)
                            append(" LIKE '")
                            append(equipment)
                            append(",%'")
                        })
                        builder.append(" OR ")
                        // equipment keys end with it
                        builder.append(buildString {
                            append(MivoLinTable.equipmentKeysColumn)
                            append(" LIKE '%,")
                            append(equipment)
                            append("'")
                        })
                        builder.append(" OR ")
                        // equipment keys contain it in the middle but not at the start or end
                        builder.append(buildString {
                            append(MivoLinTable.equipmentKeysColumn)
                            append(" LIKE '%,")
                            append(equipment)
                            append(",%'")
                        })
                        builder.append(" OR ")
                        // equipment keys match it exactly
                        builder.append(buildString {
                            append(MivoLinTable.equipmentKeysColumn)
                            append(" = '")
                            append(equipment)
                            append("'")
                        })
                    }
                }
                builder.append(") ")
                builder.toString()
            } else {
                ""
            }
        )

        val part = bodyPart
        append(
            if (part.isNullOrEmpty()) {
                ""
            } else {
                // Accepted muscle keys are the part itself, fullbody_all, the group's all key, and
                // shoulders_deltoidsmiddle for any shoulders part. Example:
                // shoulders_deltoidsfront gives shoulders_deltoidsfront, fullbody_all,
                // shoulders_all and shoulders_deltoidsmiddle. A part without an underscore gets
                // only itself and fullbody_all.
                val references = mutableListOf<String>()
                references.add(part)
                references.add("fullbody_all")
                if (part.contains("_")) {
                    references.add(part.substring(0, part.indexOf("_") + 1) + "all")
                }
                // Include shoulders_deltoidsmiddle activities for any shoulders body part
                if (part.contains("shoulders_")) {
                    references.add("shoulders_deltoidsmiddle")
                }

                val builder = StringBuilder(" AND (")

                references.forEachIndexed { index, referenceKey ->
                    val reference = escapeLiteral(referenceKey)
                    if (index > 0) {
                        builder.append(" OR ")
                    }
                    // fullbody_all must equal the whole key list, so a definition that lists it
                    // among other muscles is not matched through it. Every other reference is a
                    // substring LIKE, so it also matches longer keys that contain it.
                    val sql = if ("fullbody_all" == reference) {
                        buildString {
                            append(MivoLinTable.muscPrimKeysColumn)
                            append(" = '")
                            append(reference)
                            append("'")
                        }
                    } else {
                        buildString {
                            append(MivoLinTable.muscPrimKeysColumn)
                            append(" LIKE '%")
                            append(reference)
                            append("%'")
                        }
                    }
                    builder.append(sql)
                }
                builder.append(") ")
                builder.toString()
            }
        )

        append(
            if (filterHidden) {
                buildString {
                    append(" AND ")
                    append(MivoLinTable.activityTypeColumn)
                    append(" = 0 ")
                }
            } else {
                ""
            }
        )

        append("") // Empty append, leaves the query unchanged
        extraClauses.forEach {
            append(it)
        }

        // Only definition results are ordered and paged; COUNT and EQUIPMENT_LIST queries end
        // after the filters.
        if (resultType == ActivityQueryBuilder.ResultType.ACTIVITY_DEFINITION) {

            // Each optional sort piece ends with ", ", so the fixed ord and name keys always close
            // the list validly.
            append(" ORDER BY ")

            val orderPart = bodyPart
            append(
                if (orderPart.isNullOrEmpty()) {
                    ""
                } else {
                    // Sort to get desired muscles first
                    // Eg for body part shoulders_deltoidsfront the clause will be:
                    // CASE
                    // WHEN def.<muscPrimKeys> LIKE '%shoulders_all%' THEN 1
                    // WHEN def.<muscPrimKeys> LIKE '%shoulders_deltoidsmiddle%' THEN 2
                    // WHEN def.<muscPrimKeys> LIKE '%shoulders_deltoidsfront%' THEN 3
                    // END DESC

                    val orderByItems = mutableListOf<String>()
                    // Include the "all" key of the body part's group
                    if (orderPart.contains("_")) {
                        orderByItems.add(orderPart.substring(0, orderPart.indexOf("_") + 1) + "all")
                    }
                    // Include shoulders_deltoidsmiddle activities for any shoulders body part
                    if (orderPart.contains("shoulders_")) {
                        orderByItems.add("shoulders_deltoidsmiddle")
                    }
                    // Body part is guaranteed to exist
                    orderByItems.add(orderPart)

                    val builder = StringBuilder()
                    builder.append(" CASE")
                    // Keys are numbered in list order and sorted DESC, so the exact part, with the
                    // highest number, ranks above shoulders_deltoidsmiddle, which ranks above the
                    // group all key. CASE takes the first WHEN that matches, so a definition
                    // listing both shoulders_all and the exact part gets 1.
                    orderByItems.forEachIndexed { index, itemKey ->
                        val item = escapeLiteral(itemKey)
                        builder.append(" WHEN")
                        builder.append(buildString {
                            append(" def.")
                            append(MivoLinTable.muscPrimKeysColumn)
                            append(" LIKE '%")
                            append(item)
                            append("%'")
                        })
                        builder.append(" THEN " + (index + 1))
                    }
                    builder.append(" END DESC, ")
                    builder.toString()
                }
            )

            // last_used exists only when includeLastUsed also added the subquery column, so both
            // are gated by the same flag.
            if (includeLastUsed) {
                append(" last_used DESC, ")
            }

            // ord DESC and then name ASC are the fixed tie-breakers, applied after any body-part
            // and last-used ordering.
            append(buildString {
                append(" def.")
                append(MivoLinTable.ordColumn)
                append(" DESC, ")
            })

            append(buildString {
                append(" def.")
                append(MivoLinTable.nameColumn)
                append(" ASC ")
            })

            // WARNING: Once you add a limit you have to also add an order by or the query will misbehave
            // It will return results that are not sorted
            val pagePrivate = page
            val pageSizeInPage = pageSize
            if (pagePrivate != null && pageSizeInPage != null) {
                // Example: page 3 with pageSize 20 gives offset 20 * 2 = 40 and appends LIMIT 20
                // OFFSET 40. Page 0 or a negative page is clamped to offset 0.
                val offsetPage = Math.max(0, pagePrivate - 1)
                val offset = pageSizeInPage * offsetPage
                append(buildString {
                    append(" LIMIT ")
                    append(pageSize)
                })
                append(" OFFSET $offset")
            }
        }

    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal. It is used for
     * equipment keys, body-part references and order keys.
     */
    private fun escapeLiteral(value: String): String = value.replace("'", "''")

    /**
     * Rebuilds the query on every call, so logging or string templates show the builder's current
     * properties.
     */
    override fun toString() : String {
        return buildQuery()
    }

    companion object

}
