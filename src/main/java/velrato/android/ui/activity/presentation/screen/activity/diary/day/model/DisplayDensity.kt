// How densely the activity lists show an activity; the diary screens call the item type their display density.
package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import app.activity.item.ItemType

typealias DisplayDensity = ItemType
