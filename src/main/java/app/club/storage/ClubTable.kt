package app.club.storage

import android.database.sqlite.SQLiteDatabase
import app.db.lorvatra.SyncStatusHelper
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL
import app.sync.ActivityCountType

class ClubTable : DatabaseCallback {

    /**
     * These strings are the on-disk table and column names. They are vars, so reassigning one at
     * runtime changes the SQL built afterwards, but tables already stored on the device keep the
     * old names.
     */
    companion object ClubTableCompanion {
        var tableName = "club"
        var idColumn = "id"
        var urlIdColumn = "url_id"
        var nameColumn = "name"
        var descriptionColumn = "description"
        var domainColumn = "domain"
        var logoColumn = "logo"
        var logoBgColumn = "logobg"
        var colourColumn = "colour"
        var gradientStartColumn = "gradient_start"
        var gradientEndColumn = "gradient_end"
        var accentColorColumn = "accent_color"
        var classesLinkColumn = "classes_link"
        var infoLinkColumn = "info_link"
        var facebookPageColumn = "facebook_page"
        var proLinkColumn = "pro_link"
        var hoursColumn = "hours"
        var hoursNotesColumn = "hours_notes"
        var websiteColumn = "website"
        var emailColumn = "email"
        var locationColumn = "location"
        var streetNameColumn = "street_name"
        var streetNrColumn = "street_nr"
        var zipcodeColumn = "zipcode"
        var formattedAddressColumn = "formatted_address"
        var countryCodeColumn = "country_code"

        var currencySignColumn = "currency_sign"
        var phoneColumn = "phone"
        var mapImgColumn = "mapimg"
        var clubInfoCoverImageColumn = "club_info_cover_image"
        var cityColumn = "city"
        var langColumn = "lang"
        var androidApplicationIdColumn = "android_application_id"
        var iosAppIdColumn = "ios_app_id"
        var portalGroupIdColumn = "portal_group_id"
        var printLogoColumn = "print_logo"
        var servicesColumn = "services"
        var superclubIdColumn = "superclub_id"
        var affiliateShopLinkColumn = "affiliate_shop_link"
        var isNonfitnessColumn = "is_nonfitness"
        var isFreemiumCoachingColumn = "is_freemium_coaching"

        var coachMembershipTypeColumn = "coach_membership_type"
        var coachMembershipMaxClientsColumn = "coach_membership_max_clients"

        /**
         * Read-only aliases that always return the current value of the matching var above, so
         * they follow any reassignment of it.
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
    }

    /**
     * The builder's own id column comes first and is separate from the server id column, which is
     * NOT NULL and indexed but not unique, so duplicate server ids are not rejected here.
     */
    override fun onCreate(db: SQLiteDatabase) {
        var tableBuilder = SqlHelper.newTable(db, tableName)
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
     * Each block fires only for one exact oldVersion, so a user upgrading from a version with no
     * block, such as 2, 3, 5 or 8, gets no change here. Every column added below is also declared
     * in onCreate; a new column must go in both places, or fresh installs and upgraded installs
     * end up with different schemas.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Version 1 changes no schema; it only resets the club sync state.
        if (oldVersion == 1) {
            SyncStatusHelper.resetSync(ActivityCountType.CLUB)
        }
        // The SQL type appended here must match the one declared for this column in onCreate,
        // INTEGER for is_nonfitness.
        if (oldVersion == 4) {
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(isNonfitnessColumn).append(" INTEGER").toString())
        }
        if (oldVersion == 6) {
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(isFreemiumCoachingColumn).append(" INTEGER").toString())
        }
        // Adding currency_sign also resets the club sync, presumably so rows already stored get
        // the new column filled from a fresh download rather than staying null.
        if (oldVersion == 7) {
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(currencySignColumn).append(" TEXT").toString())
            SyncStatusHelper.resetSync(ActivityCountType.CLUB)
        }
        // Both coach membership columns are added in one step for version 9, and the sync reset
        // follows the two ALTERs so the refetch writes into columns that already exist.
        if (oldVersion == 9) {
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(coachMembershipTypeColumn).append(" TEXT").toString())
            SqlHelper.execSafely(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(coachMembershipMaxClientsColumn).append(" INTEGER").toString())
            SyncStatusHelper.resetSync(ActivityCountType.CLUB)
        }
    }
}
