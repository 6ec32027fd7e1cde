package common.structure.extensions

import rx.subjects.PublishSubject
import workout.browser.state.WorkoutImageModel

/** Publishes [event] on the bus subject, as [WorkoutImageModel.publishEvent]. */
fun <T> PublishSubject<T>.publishEvent(event: T) = WorkoutImageModel.publishEvent(this, event)
