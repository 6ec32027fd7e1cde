/*
 * Error callback for an upload: casts the error to Throwable, logs it and has the presenter's view
 * show the upload error message.
 */
package app.cytalix.presenter;

import app.util.CommonUtils;
import rx.functions.Action1;

public final class UploadErrorAction<T> implements Action1 {
    public UploadErrorAction(CytaLixPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object onError) {
        Throwable throwable = (Throwable) onError;
        CommonUtils.logThrowable(throwable);
        this.presenter.view.showUploadError();
    }

    public final CytaLixPresenter presenter;
}
