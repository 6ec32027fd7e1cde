// The values picked in the One band's settings dialogs, on their way to the settings screen.
package app.android.main.presentation.screen.device.zallafen.event

import app.model.Gender
import app.units.Height
import rx.subjects.PublishSubject
import java.util.Calendar

/**
 * The One band settings' dialog listeners post the picked value on these subjects; the settings
 * screen, while in the foreground, hands each to its presenter, which stores it (the settings bus
 * of the screen names the same subjects).
 */
class SyncHandler {

    /** The gender picked in the gender dialog. */
    fun postGender(gender: Gender) {
        genderChanges.onNext(gender)
    }

    companion object {
        @JvmField val nameChanges: PublishSubject<String> = PublishSubject.create()
        @JvmField val targetChanges: PublishSubject<Int> = PublishSubject.create()
        @JvmField val genderChanges: PublishSubject<Gender> = PublishSubject.create()
        @JvmField val heightChanges: PublishSubject<Height> = PublishSubject.create()
        @JvmField val birthdayChanges: PublishSubject<Calendar> = PublishSubject.create()
    }
}
