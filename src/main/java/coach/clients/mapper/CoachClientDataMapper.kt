// Turns the coach's stored clients into the rows of the client list (CoachSettings), none of them selected.
package coach.clients.mapper

import app.coach.model.CoachSettings
import app.elritec.mapper.ElriTec

class CoachClientDataMapper {

    fun map(clients: List<ElriTec>): MutableList<CoachSettings> = clients.mapTo(ArrayList()) { CoachSettings(it) }
}
