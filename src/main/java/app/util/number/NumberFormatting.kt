// Numbers as the app shows them.
package app.util.number

import app.ui.extensions.formatNumber

/** The number as the app shows it (at most one decimal, none when whole). */
fun Float.formatted(): String = formatNumber(this)
