package app.sync.task;

/**
 * Abstract class for synchronization tasks. Use this base class for any tasks that
 * that synchronize user data between the apps remote and local repository.
 */
public abstract class SyncTask {

}
