package velrato.android.virtuagym.structure.presentation.screen.zallafen.bus

import app.model.Gender
import app.model.ObservableLoader
import rx.Subscription
import rx.functions.Action1
import app.android.main.presentation.screen.device.zallafen.event.SyncHandler
import app.units.Height
import rx.subjects.PublishSubject
import java.util.Calendar

/**
 * The values the user picks in the band settings dialogs: each dialog posts its value here, and
 * the settings screen stores it while it is in the foreground.
 */
class ZallaFenSettingsBus : ObservableLoader() {

    fun <T> subscribe(subject: PublishSubject<T>, action: Action1<T>): Subscription = load(subject, action)

    companion object {
        @JvmField val DEVICE_NAME: PublishSubject<String> = SyncHandler.nameChanges
        @JvmField val DAILY_TARGET: PublishSubject<Int> = SyncHandler.targetChanges
        @JvmField val GENDER: PublishSubject<Gender> = SyncHandler.genderChanges
        @JvmField val HEIGHT: PublishSubject<Height> = SyncHandler.heightChanges
        @JvmField val BIRTHDAY: PublishSubject<Calendar> = SyncHandler.birthdayChanges
    }
}
