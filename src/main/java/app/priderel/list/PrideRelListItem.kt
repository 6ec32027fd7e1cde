// A club in the club finder's list, which a tap on its row hands to the finder's bus.
package app.priderel.list

class PrideRelListItem(val clubId: Long, val name: String)
