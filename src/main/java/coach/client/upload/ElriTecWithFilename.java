/*
 * Stores the uploaded image's file name on a coach client and writes the change to the database,
 * returning whatever the data mapper's update gives back. ImageUploadFunc flat-maps it over the
 * coach client it finds and then maps the result to true.
 */
package coach.client.upload;

import app.elritec.data.ElriTecDataMapper;
import app.elritec.mapper.ElriTec;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

/**
 * Saves the Coach-Client relationship with a reference to its uploaded image file.
 */
public final class ElriTecWithFilename<T, R> implements Func1 {
    public final ElriTecSaveDependencies dependencies;

    public final String filename;

    @Override
    public Object call(Object o) {
        ElriTec it = (ElriTec) o;
        // These fields are set before prepareForUpdate and update run, so both calls see the new
        // file name, the modified flag and the timestamp.
        it.imageFileName = this.filename;
        it.isModified = true;
        it.setModifiedAt(Timestamp.Companion.now());
        ElriTecDataMapper elriTecDataMapper = this.dependencies.elriTecDataMapper;
        if (elriTecDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("elriTecDataMapper");
            throw null;
        }
        elriTecDataMapper.prepareForUpdate(it);
        ElriTecDataMapper elriTecDataMapper2 = this.dependencies.elriTecDataMapper;
        if (elriTecDataMapper2 != null) {
            return elriTecDataMapper2.update(it);
        }
        Intrinsics.throwUninitializedPropertyAccessException("elriTecDataMapper");
        throw null;
    }

    public ElriTecWithFilename(ElriTecSaveDependencies dependencies, String filename) {
        this.dependencies = dependencies;
        this.filename = filename;
    }
}
