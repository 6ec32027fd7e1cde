/*
 * Describes the club table for a DatabaseCallback-based schema. The companion holds each column
 * name as a mutable field, plus getters and constants that repeat some of them, and onCreate feeds
 * those fields into SqlHelper's table builder to create the table. onUpgrade brings an existing
 * table forward by adding columns and resetting the club sync status, with the work chosen by the
 * old schema version it receives. Both methods read the mutable fields, so the names those fields
 * hold at call time are the ones written to the database.
 */
package app.club.storage

import android.database.sqlite.SQLiteDatabase
import app.db.lorvatra.SyncStatusHelper
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL
import app.sync.ActivityCountType

/**
 * Holds no state of its own; every name it uses lives in the companion, so any instance builds and
 * upgrades the same table.
 */
class ClubTable : DatabaseCallback {

    companion object ClubTableCompanion {
        @JvmField var tableName = "club"
        @JvmField var idColumn = "id"
        @JvmField var urlIdColumn = "url_id"
        @JvmField var nameColumn = "name"
        @JvmField var descriptionColumn = "description"
        @JvmField var domainColumn = "domain"
        @JvmField var logoColumn = "logo"
        @JvmField var logoBgColumn = "logobg"
        @JvmField var colourColumn = "colour"
        @JvmField var gradientStartColumn = "gradient_start"
        @JvmField var gradientEndColumn = "gradient_end"
        @JvmField var accentColorColumn = "accent_color"
        @JvmField var classesLinkColumn = "classes_link"
        @JvmField var infoLinkColumn = "info_link"
        @JvmField var facebookPageColumn = "facebook_page"
        @JvmField var proLinkColumn = "pro_link"
        @JvmField var hoursColumn = "hours"
        @JvmField var hoursNotesColumn = "hours_notes"
        @JvmField var websiteColumn = "website"
        @JvmField var emailColumn = "email"
        @JvmField var locationColumn = "location"
        @JvmField var streetNameColumn = "street_name"
        @JvmField var streetNrColumn = "street_nr"
        @JvmField var zipcodeColumn = "zipcode"
        @JvmField var formattedAddressColumn = "formatted_address"
        @JvmField var countryCodeColumn = "country_code"

        @JvmField var currencySignColumn = "currency_sign"
        @JvmField var phoneColumn = "phone"
        @JvmField var mapImgColumn = "mapimg"
        @JvmField var clubInfoCoverImageColumn = "club_info_cover_image"
        @JvmField var cityColumn = "city"
        @JvmField var langColumn = "lang"
        @JvmField var androidApplicationIdColumn = "android_application_id"
        @JvmField var iosAppIdColumn = "ios_app_id"
        @JvmField var portalGroupIdColumn = "portal_group_id"
        @JvmField var printLogoColumn = "print_logo"
        @JvmField var servicesColumn = "services"
        @JvmField var superclubIdColumn = "superclub_id"
        @JvmField var affiliateShopLinkColumn = "affiliate_shop_link"
        @JvmField var isNonfitnessColumn = "is_nonfitness"
        @JvmField var isFreemiumCoachingColumn = "is_freemium_coaching"

        @JvmField var coachMembershipTypeColumn = "coach_membership_type"
        @JvmField var coachMembershipMaxClientsColumn = "coach_membership_max_clients"

        /**
         * Each getter reads its field on every call, so unlike the constants it follows any
         * reassignment of that field.
         */
        val club: String
            get() = tableName
        val accentColor: String
            get() = accentColorColumn
        val printLogo: String
            get() = printLogoColumn
        val mapImg: String
            get() = mapImgColumn
        val clubInfoCoverImage: String
            get() = clubInfoCoverImageColumn
        val lang: String
            get() = langColumn
        val city: String
            get() = cityColumn
        val androidApplicationId: String
            get() = androidApplicationIdColumn
        val iosAppId: String
            get() = iosAppIdColumn
        val portalGroupId: String
            get() = portalGroupIdColumn
        val services: String
            get() = servicesColumn
        val superclubId: String
            get() = superclubIdColumn
        val affiliateShopLink: String
            get() = affiliateShopLinkColumn

        /** The companion itself, under the name the schema upgrade helper reads it by. */
        @JvmField val COLUMNS = this

        /** The table, name and id columns under the names the schedule's event detail reads them by. */
        const val TABLE_NAME = "club"
        const val COLUMN_NAME = "name"
        const val COLUMN_ID = "id"

        // The table and column names as constants, the form the Java callers read them in.
        const val TABLE = "club"
        const val ID = "id"
        const val NAME = "name"
        const val EMAIL = "email"
        const val WEBSITE = "website"
        const val HOURS = "hours"
        const val HOURS_NOTES = "hours_notes"
        const val LOCATION = "location"
        const val DOMAIN = "domain"
        const val PHONE = "phone"
        const val FORMATTED_ADDRESS = "formatted_address"
        const val FACEBOOK_PAGE = "facebook_page"
        const val CLUB_INFO_COVER_IMAGE = "club_info_cover_image"
        const val PORTAL_GROUP_ID = "portal_group_id"
        const val SERVICES = "services"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // The builder receives the current value of tableName, so the table is created under
        // whatever name that field holds at this moment.
        var tableBuilder = SqlHelper.newTable(db, tableName)
        // Columns are created in the order and with the types chained here; the club's own id
        // column is INTEGER NOT NULL with indexLastColumn chained right after it, and name and
        // domain are the other NOT NULL columns, so an insert must supply all three.
        tableBuilder
            .addIdColumn()
            .addConstrainedColumn(idColumn, ColumnType.INTEGER, NOTNULL)
            .indexLastColumn()
            .addColumn(urlIdColumn, ColumnType.TEXT)
            .addConstrainedColumn(nameColumn, ColumnType.TEXT, NOTNULL)
            .addColumn(descriptionColumn, ColumnType.TEXT)
            .addConstrainedColumn(domainColumn, ColumnType.TEXT, NOTNULL)
            .addColumn(logoColumn, ColumnType.TEXT)
            .addColumn(printLogoColumn, ColumnType.TEXT)
            .addColumn(logoBgColumn, ColumnType.TEXT)
            .addColumn(colourColumn, ColumnType.INTEGER)
            .addColumn(gradientStartColumn, ColumnType.INTEGER)
            .addColumn(gradientEndColumn, ColumnType.INTEGER)
            .addColumn(accentColorColumn, ColumnType.INTEGER)
            .addColumn(classesLinkColumn, ColumnType.TEXT)
            .addColumn(infoLinkColumn, ColumnType.TEXT)
            .addColumn(facebookPageColumn, ColumnType.TEXT)
            .addColumn(proLinkColumn, ColumnType.TEXT)
            .addColumn(hoursColumn, ColumnType.TEXT)
            .addColumn(hoursNotesColumn, ColumnType.TEXT)
            .addColumn(websiteColumn, ColumnType.TEXT)
            .addColumn(emailColumn, ColumnType.TEXT)
            .addColumn(locationColumn, ColumnType.TEXT)
            .addColumn(streetNameColumn, ColumnType.TEXT)
            .addColumn(streetNrColumn, ColumnType.TEXT)
            .addColumn(zipcodeColumn, ColumnType.TEXT)
            .addColumn(formattedAddressColumn, ColumnType.TEXT)
            .addColumn(countryCodeColumn, ColumnType.TEXT)
            .addColumn(currencySignColumn, ColumnType.TEXT)
            .addColumn(phoneColumn, ColumnType.TEXT)
            .addColumn(mapImgColumn, ColumnType.TEXT)
            .addColumn(clubInfoCoverImageColumn, ColumnType.TEXT)
            .addColumn(cityColumn, ColumnType.TEXT)
            .addColumn(langColumn, ColumnType.TEXT)
            .addColumn(androidApplicationIdColumn, ColumnType.TEXT)
            .addColumn(iosAppIdColumn, ColumnType.TEXT)
            .addColumn(portalGroupIdColumn, ColumnType.INTEGER)
            .addColumn(servicesColumn, ColumnType.TEXT)
            .addColumn(superclubIdColumn, ColumnType.INTEGER)
            .addColumn(affiliateShopLinkColumn, ColumnType.TEXT)
            .addColumn(isNonfitnessColumn, ColumnType.INTEGER)
            .addColumn(isFreemiumCoachingColumn, ColumnType.INTEGER)
            .addColumn(coachMembershipTypeColumn, ColumnType.TEXT)
            .addColumn(coachMembershipMaxClientsColumn, ColumnType.INTEGER)
            .createTable()
    }

    /**
     * Each branch tests oldVersion for equality, so one call runs at most one branch; for example,
     * oldVersion 9 adds coach_membership_type as TEXT and coach_membership_max_clients as INTEGER,
     * then resets the club sync status, while oldVersion 8 matches nothing and changes nothing.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Version 1 gets no schema change here, only a reset of the sync status kept for
        // ActivityCountType.CLUB.
        if (oldVersion == 1) {
            SyncStatusHelper.resetSync(ActivityCountType.CLUB)
        }
        if (oldVersion == 4) {
            // The ALTER TABLE text is built from the same field onCreate uses, so the column it
            // adds carries the same name and INTEGER type as the one in a freshly created table.
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(isNonfitnessColumn).append(" INTEGER").toString())
        }
        if (oldVersion == 6) {
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(isFreemiumCoachingColumn).append(" INTEGER").toString())
        }
        if (oldVersion == 7) {
            // The column is added before the sync reset in the same branch, so the schema change
            // is issued first.
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(currencySignColumn).append(" TEXT").toString())
            SyncStatusHelper.resetSync(ActivityCountType.CLUB)
        }
        if (oldVersion == 9) {
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(coachMembershipTypeColumn).append(" TEXT").toString())
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(coachMembershipMaxClientsColumn).append(" INTEGER").toString())
            SyncStatusHelper.resetSync(ActivityCountType.CLUB)
        }
    }
}
