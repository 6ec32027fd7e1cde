package activity.diary.day.view.list

/**
 * A row of the diary's activity list as the list's drag and selection see it: a plain row may be
 * moved, a selectable one may be checked. Other rows (buttons, headers) answer no.
 */
interface MovableItem {

    fun isItemDefault(): Boolean = true

    fun isSelectableItem(): Boolean = true
}
