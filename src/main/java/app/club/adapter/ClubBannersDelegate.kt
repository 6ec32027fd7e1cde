/*
 * Shows a row of banners as pages of a ViewPager inside a RecyclerView list. Binding turns each
 * banner into a BannerPageFragment whose arguments carry the banner serialized to JSON. It gives
 * these fragments to the holder's pager adapter, records the page count, and starts a 5-second
 * main-thread interval that feeds BannerAdvanceAction with the holder. The holder's attach
 * listener stops that interval when the row leaves the window and starts a new one on return, if
 * the old one had been stopped.
 */
package app.club.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.activity.strength.ComponentFactories
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.club.model.BannerListItem
import app.di.AppComponent2
import app.res.ids.ViewIds
import app.ui.extensions.inflate
import app.sync.task.onMainThread
import app.sync.task.subscribeTo
import app.sync.task.toActivity
import com.google.gson.Gson
import velrato.android.virtuagym.pro.vondelgym.R
import rx.Observable
import rx.Subscription
import java.util.concurrent.TimeUnit

class ClubBannersDelegate : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_club_banners)
        return BannersViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: AdapterItem) {
        val viewHolder = (viewHolder as BannersViewHolder)
        val item = (item as BannerListItem)

        viewHolder.item = item
        // One fragment per banner, in list order; an empty list gives no fragments and a page
        // count of 0.
        val fragments = viewHolder.item.banners.map {
            val fragment = BannerPageFragment()
            val args = Bundle()

            val gson = Gson()
            val json = gson.toJson(it)

            args.putString(BannerPageFragment.ARG_BANNER, json)
            fragment.arguments = args
            fragment
        }

        viewHolder.adapter.fragments = fragments
        viewHolder.adapter.notifyDataSetChanged()
        viewHolder.pageCount = viewHolder.item.banners.size
        // Stops the timer from an earlier bind of this recycled holder so the old and new
        // intervals do not both run; a null subscription makes the check true, but the call then
        // does nothing.
        if (viewHolder.subscription?.isUnsubscribed != true) viewHolder.subscription?.unsubscribe()
        viewHolder.subscription = Observable.interval(5000, TimeUnit.MILLISECONDS)
                .onMainThread()
                .subscribeTo(BannerAdvanceAction(viewHolder))
    }

    inner class BannersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var item: BannerListItem
        lateinit var adapter: BannerPagerAdapter
        lateinit var activity: AppCompatActivity
        @JvmField var pageCount = 0
        @JvmField var currentPage = 0
        var subscription: Subscription? = null

        init {
            // The pager adapter is built on the host activity's supportFragmentManager, reached
            // through the view's component, so the banner fragments are managed by the activity.
            val component = ComponentFactories.createViewComponent(view) as AppComponent2
            activity = component.activityModule.toActivity()
            val fm = activity.supportFragmentManager
            adapter = BannerPagerAdapter(fm)
            itemView.findViewById<ViewPager>(ViewIds.banners_pager).adapter = adapter
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Restarts only after a detach has stopped the timer; a holder that was never
                    // bound has a null subscription and gets no timer here.
                    if (subscription?.isUnsubscribed == true) {
                        subscription = Observable.interval(5000, TimeUnit.MILLISECONDS)
                                .onMainThread()
                                .subscribeTo(BannerAdvanceAction(this@BannersViewHolder))
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    subscription?.unsubscribe()
                }
            })
        }
    }

    companion object
}
