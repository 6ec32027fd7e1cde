// A settings row that opens something: icon, title, optional subtitle and error message, and a trailing navigation icon.
package velrato.android.virtuagym.structure.presentation.widget.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.virtuagym.pro.vondelgym.R

class SettingsNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** The trailing icon; the sync row spins it while a sync runs. */
    val navigationIcon: ImageView

    private val titleView: TextView
    private val subtitleView: TextView
    private val errorView: TextView

    init {
        // Inflates with this row as parent, so the layout's views are attached before the lookups
        // below.
        View.inflate(context, R.layout.widget_settings_navigation, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        errorView = findViewById(R.id.error_message)
        navigationIcon = findViewById(R.id.navigation_icon)
        isClickable = true
        isFocusable = true

        val values = context.obtainStyledAttributes(attrs, R.styleable.SettingsNavigationView)
        titleView.text = values.getString(R.styleable.SettingsNavigationView_settingsNavTitle)
        // A missing subtitle attribute becomes an empty string, which setSubtitle turns into a
        // hidden line rather than a blank one.
        setSubtitle(values.getString(R.styleable.SettingsNavigationView_settingsNavSubtitle) ?: "")
        val icon = values.getResourceId(R.styleable.SettingsNavigationView_settingsNavIcon, 0)
        // A resource id of 0 means the attribute was not given, so the layout's own trailing icon
        // is kept.
        if (icon != 0) {
            navigationIcon.setImageResource(icon)
        }
        values.recycle()
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /** An empty subtitle hides the subtitle line. */
    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setErrorMessage(message: String) {
        errorView.text = message
        // Uses the same rule as the subtitle: an empty message removes the error line with GONE.
        errorView.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The row can't be tapped and is dimmed. */
    fun disable() {
        // Clears clickability and the enabled state together; enable restores both along with full
        // opacity.
        isClickable = false
        isEnabled = false
        alpha = DISABLED_ALPHA
    }

    fun enable() {
        isClickable = true
        isEnabled = true
        alpha = 1f
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
