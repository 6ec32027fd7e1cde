/*
 * Carries the API services object used for uploads in a mutable public field.
 */
package app.upload.model;

import app.auth.session.ApiServices;

public final class UploadParams {

    public ApiServices upload;
}
