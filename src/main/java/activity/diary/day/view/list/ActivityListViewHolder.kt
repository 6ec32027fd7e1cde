/*
 * Fills one activity row from an ActivityListItem: thumbnail, pro and note badges, equipment text,
 * title, subtitle, an optional checkbox, card styling and a click handler. The checkable, flat and
 * listener settings are copied from the builder once, at construction. bind stores the item in
 * boundItem. refresh and the checkbox listener both read that field, so bind must run before
 * either of them.
 */
package activity.diary.day.view.list

import android.graphics.Rect
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.di.component.ActivityComponent as ActivityComponent2
import app.diary.adapter.DiaryViewHolder as BaseViewHolder
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.injection.ComponentInjector
import app.ui.extensions.dpToPx
import app.res.color.DimenRes
import app.ui.ids.ViewIds
import app.ui.list.ListItemHost
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView

class ActivityListViewHolder(
        itemView: View,
        builder: ActivityListBuilder<ActivityListItem>
) : BaseViewHolder(itemView), ActivityListBuilder.Holder, ListItemHost {

    val selectable: Boolean = builder.checkable
    val flat: Boolean = builder.flat
    val clickListener: ActivityListBuilder.ClickListener<ActivityListItem>? = builder.clickListener
    val checkListener: ActivityListBuilder.CheckListener<ActivityListItem>? = builder.checkListener
    lateinit var imageLoader: ImageLoader

    /**
     * The last item bound to this row. It decides whether the thumbnail is reloaded and which item
     * the checkbox reports.
     */
    var boundItem: ActivityListItem? = null

    init {
        // Setup dependency injection
        val component = ComponentInjector.getComponent(itemView)
        // The component found for the item view must be an ActivityComponent2, or this cast throws
        // while the holder is being built.
        imageLoader = (component as ActivityComponent2).imageLoader()
    }

    override fun bind(item: ActivityListItem) {
        // True when nothing was bound yet or the item id differs. Rebinding the same id, as a full
        // refresh does, keeps the image already loaded.
        val preventReload =  (boundItem == null || item.id != boundItem!!.id)

        if (preventReload) {
            val errorRes: Int = item.thumbnailErrorRes

            val thumbnailRequest = imageLoader
                .loadThumbnail(item.thumbnailUrl, ThumbnailSize.ACTIVITY_THUMB_180_180)
            // The same dimension resource is given for both sides, so the thumbnail is square.
            thumbnailRequest.resize(DimenRes.list_item_height_activity_thumb, DimenRes.list_item_height_activity_thumb)
            thumbnailRequest.setError(errorRes)
            thumbnailRequest.into(itemView.findViewById<ImageView>(ViewIds.thumbnail))
        }

        boundItem = item

        itemView.findViewById<ImageView>(ViewIds.pro).visibility =
            if (item.isPro) View.VISIBLE else View.GONE

        // The note icon appears only when the item has an activity and that activity has notes.
        if (item.activity != null) {
            itemView.findViewById<BrandAwareImageView>(ViewIds.note).visibility =
                if (item.activity!!.hasNotes) View.VISIBLE else View.GONE
        } else {
            itemView.findViewById<BrandAwareImageView>(ViewIds.note).visibility = View.GONE
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the equipment
        // label.
        if (TextUtils.isEmpty(item.equipment)) {
            itemView.findViewById<BrandAwareTextView>(ViewIds.equipment).visibility = View.GONE
        } else {
            itemView.findViewById<BrandAwareTextView>(ViewIds.equipment).apply {
                visibility = View.VISIBLE
                text = item.equipment
            }
        }

        itemView.findViewById<TextView>(ViewIds.title).text = item.title

        if (null != item.subtitle) {
            item.subtitle
        }

        itemView.findViewById<TextView>(ViewIds.subtitle).text = item.subtitle

        bindCheckbox(item)

        // Flat rows drop card corners and elevation; non-flat rows keep the layout's card styling.
        if (flat) {
            itemView.findViewById<CardView>(ViewIds.card).apply {
                radius = 0f
                elevation = 0f
            }
        }

        // Every bind attaches a new handler built around this holder.
        itemView.setOnClickListener(ItemClickHandler(this))
    }

    /**
     * Updates only the checkbox from the last bound item. The animator calls this for UPDATED
     * changes, so nothing else in the row is redrawn.
     */
    override fun refresh() {
        bindCheckbox(boundItem)
    }

    fun bindCheckbox(item: ActivityListItem?) {
        if (selectable) {
            // Clicks on checkbox should be allowed - Make sure we have a touch delegate
            itemView.findViewById<CheckBox>(ViewIds.checkbox).parent.also { parent ->
                (parent as View).post {
                    val rect = Rect()
                    itemView.findViewById<BrandAwareCheckBox>(ViewIds.checkbox).getHitRect(rect)
                    // The rect is in the parent's coordinates, as TouchDelegate needs. A 48×48
                    // checkbox at (100,20) with a 16 px keyline grows to (84,4)–(164,84).
                    val delta = itemView.getResources().getDimensionPixelSize(
                        DimenRes.keyline1
                    )
                    rect.apply {
                        top -= delta
                        left -= delta
                        right += delta
                        bottom += delta
                    }
                    parent.touchDelegate =
                        TouchDelegate(rect, itemView.findViewById<BrandAwareCheckBox>(ViewIds.checkbox))
                }
            }

            itemView.findViewById<CheckBox>(ViewIds.checkbox).visibility = View.VISIBLE

            // The old listener is cleared first so that setting isChecked on a recycled row does
            // not report a change the user never made.
            itemView.findViewById<BrandAwareCheckBox>(ViewIds.checkbox).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(ViewIds.checkbox).isChecked = item!!.checked
            // The listener reads boundItem when it fires, so it reports the item bound at that
            // moment.
            itemView.findViewById<BrandAwareCheckBox>(ViewIds.checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
                checkListener?.onChecked(boundItem!!, isChecked)
            }

            val lparams = itemView.findViewById<RelativeLayout>(ViewIds.right_action_holder)
                .layoutParams as RelativeLayout.LayoutParams
            // The right action area is 48 dp wide while the checkbox shows and 16 dp when it is
            // hidden.
            lparams.width = dpToPx(48, itemView.context)
            itemView.findViewById<RelativeLayout>(ViewIds.right_action_holder).layoutParams = lparams
        } else {
            itemView.findViewById<BrandAwareCheckBox>(ViewIds.checkbox).visibility = View.GONE

            val lparams = itemView.findViewById<RelativeLayout>(ViewIds.right_action_holder)
                .layoutParams as RelativeLayout.LayoutParams
            lparams.width = dpToPx(16, itemView.context)
            itemView.findViewById<RelativeLayout>(ViewIds.right_action_holder).apply {
                layoutParams = lparams
            }
        }

    }

}
