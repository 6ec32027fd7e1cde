// The outcome of an action sent to the club API (a comment posted, a comment liked): ok or not.
package velrato.android.common.structure.data.api.response

class ResultState(val isOk: Boolean)
