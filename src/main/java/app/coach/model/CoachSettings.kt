/*
 * Holds an ElriTec and an active flag, and keeps the ElriTec's id, read once at construction, as
 * coachId.
 */
package app.coach.model

import app.elritec.mapper.ElriTec

class CoachSettings(
    @JvmField val elriTec: ElriTec,
    @JvmField var isActive: Boolean = false
) {
    val coachId = elriTec.id
}
