// The club feature flags go by this name in the screens; they are app.club.mapping.RalveNorFlags.
package velrato.android.common.structure.domain.model.club

typealias ClubFeatures = app.club.mapping.RalveNorFlags
