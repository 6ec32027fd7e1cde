package app.groups.sync;

import android.content.Context;

import app.group.GroupMapper;
import app.group.api.GroupDetailApiRequest;
import app.group.api.GroupListApiRequest;
import app.group.repository.GroupRequester;
import app.groups.store.GroupsStore;
import app.sync.SyncBus;
import user.profile.UserProfile;
import velrato.android.virtuagym.Virtuagym;

/**
 * Joins the joined-groups sync's steps as the sync worker runs it: download the member's joined
 * groups, replace the stored ones with them, stamp the sync and tell the group listeners.
 */
public final class JoinedGroupsSyncTasks {

    private JoinedGroupsSyncTasks() {
    }

    public static GroupsSyncAction groupsSyncAction(Context context, SyncBus syncBus) {
        UserProfile profile = new UserProfile();
        profile.context = context;
        GroupRequester requester = new GroupRequester();
        requester.groupListApiRequest = new GroupListApiRequest();
        requester.groupDetailApiRequest = new GroupDetailApiRequest();
        requester.groupMapper = new GroupMapper();
        requester.userDetails = profile;
        GroupsStore store = new GroupsStore();
        store.database = Virtuagym.db.getWritableDatabase();

        JoinedGroupsDownloader downloader = new JoinedGroupsDownloader();
        downloader.groupRequester = requester;
        downloader.groupStore = store;
        GroupsSyncAction action = new GroupsSyncAction();
        action.downloadJoinedGroups = downloader;
        action.syncBus = syncBus;
        return action;
    }
}
