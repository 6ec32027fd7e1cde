// What a screen reports when it changed the member's diary (under "extra_diary_modified_data"):
// the day that changed.
package velrato.android.virtuagym.structure.presentation.screen.diary.timeline.model

import app.units.Timestamp
import java.io.Serializable

class DiaryModifiedData(val date: Timestamp) : Serializable
