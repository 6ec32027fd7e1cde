// Deletes clients from the client table by their row ids.
package app.elritec.data.operation;

import java.util.List;

import app.elritec.ElriTecTable;
import app.elritec.mapper.ElriTec;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

public final class DeleteByLocalId {

    public final List<ElriTec> clients;

    public DeleteByLocalId(List<ElriTec> clients) {
        this.clients = clients;
    }

    /** Emits the number of rows deleted. */
    public Single<Integer> execute() {
        return Single.fromCallable(() -> {
            int deleted = 0;
            for (ElriTec client : clients) {
                deleted += Virtuagym.db.getWritableDatabase().delete(ElriTecTable.TABLE_NAME, "_id = ?",
                        new String[]{String.valueOf(client.localId)});
            }
            return deleted;
        });
    }
}
