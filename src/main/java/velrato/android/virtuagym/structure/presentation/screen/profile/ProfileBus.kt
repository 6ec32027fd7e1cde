// Hands a picture the member picked for their own profile from the profile screen to its header.
package velrato.android.virtuagym.structure.presentation.screen.profile

import android.graphics.Bitmap
import app.model.ObservableLoader
import rx.subjects.PublishSubject

class ProfileBus : ObservableLoader() {

    fun profileImagePicked(bitmap: Bitmap) {
        profileImagePickedObservable.onNext(bitmap)
    }

    companion object {
        /** Shared across instances, so the screen and its header need not hold the same bus. */
        @JvmField
        val profileImagePickedObservable: PublishSubject<Bitmap> = PublishSubject.create()
    }
}
