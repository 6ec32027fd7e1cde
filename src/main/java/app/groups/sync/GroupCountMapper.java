package app.groups.sync;

import java.util.List;

import t1.v.c.i;

import x2.t.g;

public final class GroupCountMapper<T, R> implements g<T, R> {
    public final JoinedGroupsDownloader $groups;

    public GroupCountMapper(JoinedGroupsDownloader joinedGroupsDownloader) {
        this.$groups = joinedGroupsDownloader;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;
        JoinedGroupsDownloader joinedGroupsDownloader = this.$groups;
        i.b(list, "it");
        joinedGroupsDownloader.getClass();
        // Replaces the stored joined groups with the list and waits for the result; the number
        // returned becomes the synced count.
        return ((Number) t1.a.a.a.v0.m.j1.a.K0(null, new ReplaceJoinedGroupsAction(joinedGroupsDownloader, list, null), 1, null)).intValue();
    }
}
