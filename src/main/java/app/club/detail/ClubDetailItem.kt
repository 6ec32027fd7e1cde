package app.club.detail

import java.io.Serializable

/** The club that the club detail screen opens on: its id and name. */
data class ClubDetailItem(
    @JvmField val clubId: Long,
    @JvmField val name: String
) : Serializable
