// The body of a coach's profile as the app sends it to the club API (the coach's own profile, made by CoachProfileMapper.toProfileData).
package app.android.common.structure.domain.api.coachprofile.requestbody

import k.a.d.d.b.coachprofile.CoachProfileProduct

class CoachProfileData(
    @JvmField val timestamp: Long,
    @JvmField val jobTitle: String,
    @JvmField val bio: String,
    @JvmField val phone: String?,
    @JvmField val email: String?,
    @JvmField val link: String?,
    @JvmField val thumbId: String?,
    @JvmField val skills: List<String>,
    @JvmField val products: List<CoachProfileProduct>
)
