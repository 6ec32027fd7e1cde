package activity.origin

import app.actinst.schema.ActivityDataMapper
import app.activity.mapping.Activity2
import app.activity.training.TrainingActivity
import app.units.Timestamp
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Where the activities the member edits are saved, given to the diary's presenter and the activity
 * editor's presenter. The diary calls none of its members.
 */
class LibraryDataSources {

    var dataMapper = ActivityDataMapper()

    /**
     * Stores the edited activity at the timestamp (a new one is added, a stored one updated) and
     * emits it, on the main thread.
     */
    fun save(activity: TrainingActivity, timestamp: Timestamp): Single<Activity2> {
        val stored = activity.activity
        activity.applyTo(stored)
        stored.timestamp = timestamp
        val saved = if (stored.id == null) dataMapper.insert(stored).map { stored } else dataMapper.update(stored).map { stored }
        return saved.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
