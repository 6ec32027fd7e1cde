// Tells which stream updates are club announcements, which the stream shows with their own row.
package app.stream.util

import app.rentator.RentaTor

class ContentChecker {

    fun check(type: RentaTor.RentaTorType): Boolean = type == RentaTor.RentaTorType.ANNOUNCEMENT
}
