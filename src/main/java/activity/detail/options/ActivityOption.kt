// An option an activity's detail page lists (e.g. a piece of its equipment).
package activity.detail.options

interface ActivityOption {
    val optionName: String
}
