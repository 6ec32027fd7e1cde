// One activity row of a diary day as the list shows it: title, subtitle, thumbnail and the icon shown when there is none.
package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import androidx.annotation.DrawableRes

data class ActivityDiaryDayItem(
    val title: String,
    val subtitle: String,
    @DrawableRes val icon: Int,
    val thumbnailUrl: String?
)
