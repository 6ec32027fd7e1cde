package velrato.android.virtuagym.structure.presentation.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.auth.ObservableProvider
import app.res.ids.ViewIds
import app.ui.base.BaseActivity

/**
 * An activity that only hosts one fragment: it shows its layout (with a `content` frame and,
 * optionally, a `toolbar`), sets up the toolbar with a back arrow and puts the subclass's
 * fragment into the content frame.
 */
abstract class FragmentWrapperActivity : BaseActivity() {

    /** Set in [setupToolbar] to hide the layout's toolbar (the fragment shows its own). */
    var hideToolbar = false

    /** Set once the hosted schedule has been set up; read by the hosted screens. */
    var isScheduleLoaded = false

    /** The session's observable provider, for screens that inject it. */
    lateinit var scheduleEventRetrieveInteractor: ObservableProvider

    /** The fragment to host; called once per created activity. */
    abstract fun getFragment(): Fragment

    /** The layout to show; it holds a frame with the id `content`. */
    abstract fun getContentView(): Int

    /** Makes the layout's toolbar the action bar, with a back arrow that closes the screen. */
    open fun setupToolbar() {
        val toolbar = findViewById<View?>(ViewIds.toolbar) as? Toolbar ?: return
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())

        setupToolbar()
        if (hideToolbar) {
            findViewById<View?>(ViewIds.toolbar)?.visibility = View.GONE
        }

        supportFragmentManager.beginTransaction()
            .replace(ViewIds.content, getFragment())
            .commit()
    }
}
