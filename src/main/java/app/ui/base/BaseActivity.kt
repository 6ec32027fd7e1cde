/*
 * Shared activity base that handles bar colours, toolbar placement under the status bar, and
 * permission results. The colour setters write the window colour and then call updateSystemUI,
 * which picks light navigation-bar icons only for white-like colours. The toolbar setters offset
 * the toolbar by the status bar height before handing it to AppCompat. Permission results are
 * wrapped and pushed to a shared subject.
 */
package app.ui.base

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.permission.PermissionResult
import app.permission.SubjectHolder
import app.res.color.ColorRes as Colors
import app.ui.ids.DrawableIds as Drawables
import app.util.CommonUtils

open class BaseActivity : AppCompatActivity() {

    private fun updateSystemUI(@ColorRes colorRes: Int) {
        // Only these two colours count as light; any other resource, transparent included, takes
        // the else branch.
        val isWhite = listOf(Colors.white, Colors.navigation_transparency_light).contains(colorRes)
        // Light navigation icons are set only from Android O; older versions always get the plain
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isWhite) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    open fun displayCancel(toolbar: Toolbar?) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(Drawables.ic_clear_white_24dp)
        }

        toolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    open fun displayBackArrow(toolbar: Toolbar?) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }

        toolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimen, so the height falls back to 0
     * pixels.
     */
    fun getStatusBarHeight(): Int {
        return resources.getIdentifier("status_bar_height", "dimen", "android")
                .takeIf { it > 0 }
                ?.let { resources.getDimensionPixelSize(it) }
                ?: 0
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val result = PermissionResult(permissions, grantResults)

        CommonUtils.logDebug("onRequestPermissionsResult : granted : " + result.isAllGranted)

        // Every result is published whatever its request code, so subscribers must filter for the
        // permissions they asked for.
        SubjectHolder.subject.onNext(result)
    }

    fun setNavigationBarColor(@ColorRes colorRes: Int) {
        window.navigationBarColor = ContextCompat.getColor(this, colorRes)
        updateSystemUI(colorRes)
    }

    /** Whether this screen is the one the member looks at; a screen inside tabs says so only while its tab is shown. */
    open fun isScreenSelected(): Boolean = false

    fun setNonGestureBarColor(@ColorRes colorRes: Int, rootView: View) {
        // This runs on every inset pass. From Android Q, a zero bottom tappable inset, as with
        // gesture navigation, makes the bar transparent; otherwise the requested colour is used.
        rootView.setOnApplyWindowInsetsListener { _, insets ->
            var resolvedColor = colorRes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (insets.tappableElementInsets.bottom == 0) {
                    resolvedColor = Colors.transparent
                }
            }
            window.navigationBarColor = ContextCompat.getColor(this, resolvedColor)
            insets
        }
        // Icon style follows the requested colour, not the transparent colour the listener may
        // resolve.
        updateSystemUI(colorRes)
    }

    open fun setStatusBarColor() {
        window.statusBarColor = resources.getColor(Colors.statusBarColor)
    }

    fun setStatusBarTransparent() {
        window.statusBarColor = ContextCompat.getColor(this, Colors.transparent)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        setStatusBarColor()
        // Top padding equal to the status bar height keeps toolbar content clear of the status
        // bar.
        toolbar?.setPadding(0, getStatusBarHeight(), 0, 0)
        super.setSupportActionBar(toolbar)
    }

    fun setSupportActionBarForCollapsingToolbar(toolbar: Toolbar) {
        setStatusBarColor()
        // The layout params are tried as FrameLayout first; if that cast fails, RelativeLayout is
        // used instead, and any other type throws from the catch. Here the toolbar is shifted by a
        // margin rather than by padding.
        try {
            val l = toolbar.layoutParams as FrameLayout.LayoutParams
            l.topMargin = getStatusBarHeight()
            toolbar.layoutParams = l
        } catch (e: Exception) {
            val l = toolbar.layoutParams as RelativeLayout.LayoutParams
            l.topMargin = getStatusBarHeight()
            toolbar.layoutParams = l
        }
        super.setSupportActionBar(toolbar)
    }
}
