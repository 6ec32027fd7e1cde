// The answer of a Google Fit history read: its status, the data sets of the types read and the buckets of an aggregated read.
package app.fit.sync;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class SyncSession {
    public final Status status;
    public final List<DataSet> dataSets;
    public final List<Bucket> buckets;

    public SyncSession(Status status, List<DataSet> dataSets) {
        this(status, dataSets, new ArrayList<>());
    }

    public SyncSession(Status status, List<DataSet> dataSets, List<Bucket> buckets) {
        this.status = status;
        this.dataSets = new ArrayList<>(dataSets);
        this.buckets = new ArrayList<>(buckets);
    }
}
