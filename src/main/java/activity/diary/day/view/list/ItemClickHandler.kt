// The click on an activity list row: a checkable row toggles its check box, any other row reports the click.
package activity.diary.day.view.list

import android.view.View
import android.widget.CheckBox
import app.ui.ids.ViewIds

class ItemClickHandler(private val holder: ActivityListViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val item = holder.boundItem ?: return
        if (holder.selectable) {
            val checkBox = holder.itemView.findViewById<CheckBox>(ViewIds.checkbox)
            checkBox.isChecked = !checkBox.isChecked
        } else {
            holder.clickListener?.onClick(item)
        }
    }
}
