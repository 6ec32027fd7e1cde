package app.units

/** The current time, as the screens that time a flow read it. */
object DateTime {
    @JvmStatic
    fun currentTimestamp(): Timestamp = Timestamp.now()
}
