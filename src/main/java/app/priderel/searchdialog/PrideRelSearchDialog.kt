/*
 * Builds a search dialog with a text field and a checkable list of the primary club's services.
 * When the positive button is pressed, it publishes the query text and the checked service ids on
 * PrideRelBus. onCreate sets up dependencies and subscribes to service check changes.
 * onCreateDialog builds the views and then loads services in a coroutine. That coroutine's
 * applyServices marks the ids passed in the arguments as checked and resizes the list. The
 * subscription lasts until onDestroy clears it.
 */
package app.priderel.searchdialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.priderel.bus.PrideRelBus
import app.settings.App as Virtuagym
import app.auth.session.ApiServices
import app.common.data.rx.subscribeToEvent
import app.util.CommonUtils
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

/**
 * A dialog fragment that allows you to search for clubs in the club finder.
 */
class PrideRelSearchDialog : DialogFragment() {
    lateinit var serviceRecyclerView: RecyclerView
    lateinit var editText: EditText
    /**
     * Nullable because it is only created in onCreateDialog; applyServices asserts that it is
     * non-null.
     */
    @JvmField var serviceAdapter: ClubServiceAdapter? = null
    lateinit var prideRelBus: PrideRelBus
    lateinit var retrofitApiClient: ApiServices


    /**
     * Starts empty and is replaced once services load. SearchClickListener filters whichever list
     * is current, so a search made before loading finishes sends no service keys.
     */
    @JvmField var services: List<@JvmSuppressWildcards ClubServiceItem> = ArrayList()
    val subscriptions = CompositeSubscription()

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = ComponentFactories.createFragmentComponent(this)

        prideRelBus = PrideRelBus()
        retrofitApiClient = appComponent.apiClient()

        // The subscription is kept in subscriptions so that onDestroy can drop it along with any
        // others.
        subscriptions.add(PrideRelBus.sOnServiceCheckChanged.subscribeToEvent(ServiceListUpdateListener<Any>(this)))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_club_finder_search, null)

        serviceRecyclerView = dialogView.findViewById<View>(R.id.club_services_list) as RecyclerView
        editText = dialogView.findViewById<View>(R.id.search_field) as EditText
        serviceAdapter = ClubServiceAdapter(services)
        serviceRecyclerView.layoutManager = LinearLayoutManager(activity)
        serviceRecyclerView.adapter = serviceAdapter
        editText.setOnEditorActionListener(DialogEditorActionListener(this))

        // The coroutine starts only after serviceAdapter and serviceRecyclerView are assigned
        // above, and applyServices reads both of them.
        lifecycleScope.launch {
            // Any failure, including a null response body caught through the !! below, is logged.
            // The list then stays empty and the dialog still opens.
            try {
                val serviceResult = retrofitApiClient.reportApi.value
                        .getClubServices(Virtuagym.prefs.getPrimaryClubId(), 1L)

                // Each entry of the response result is wrapped in a ClubServiceItem before it is
                // applied.
                applyServices(this@PrideRelSearchDialog, serviceResult.body()!!.result.map(::ClubServiceItem))
            } catch (e: Exception) {
                CommonUtils.logThrowable(e)
            }
        }

        val dialog = AlertDialog.Builder(activity, R.style.club_services_dialog)
                .setView(dialogView)
                .setPositiveButton(getString(R.string.search), SearchClickListener())
                .setNegativeButton(getString(R.string.cancel), null).create()

        dialog.window!!.setBackgroundDrawableResource(android.R.color.white)

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()

        subscriptions.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class SearchDialogResult(val searchValue: String, val selectedServiceKeys: ArrayList<String>)

    inner class SearchClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val searchDialogResult = SearchDialogResult(editText.text.toString(),
                    services.filter(ClubServiceItem::checked).map(ClubServiceItem::serviceId) as ArrayList<String>)
            PrideRelBus.sOnSearchClicked.onNext(searchDialogResult)
        }
    }

    companion object {
        /**
         * Replaces the fragment's service list, restores earlier selections from the arguments,
         * refreshes the adapter and sizes the list by item count.
         */
        private fun applyServices(fragment: PrideRelSearchDialog, services: List<ClubServiceItem>) {
            fragment.services = services

            val arguments = fragment.arguments

            // Throws if the arguments or this list are missing. Despite the key name, each entry
            // is compared against serviceId, not used as a position.
            val selectedServices = arguments!!.getStringArrayList("selected_service_positions")!!

            // Set the checked property to true for all item that are already checked.
            for (selectedService in selectedServices) {
                for (service in services) {
                    if (service.serviceId == selectedService) {
                        service.checked = true
                    }
                }
            }

            val serviceAdapter = fragment.serviceAdapter!!
            serviceAdapter.setItems(services)
            serviceAdapter.notifyDataSetChanged()

            // With 5 or more services, the list gets a fixed height of 340dp converted to pixels,
            // for example 680 px at density 2.0. With fewer, it fills its parent.
            if (services.size >= 5) {
                val dp = 340f
                val r = fragment.resources
                val px = Math.round(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics))
                val layoutParams = fragment.serviceRecyclerView.layoutParams
                layoutParams.height = px

                fragment.serviceRecyclerView.layoutParams = layoutParams
            } else {
                // Replaces the existing layout params entirely, rather than only changing the
                // height as the branch above does.
                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                fragment.serviceRecyclerView.layoutParams = layoutParams
            }
        }
    }
}
