package activity.origin

/**
 * Where the activities the member edits are saved, given to the diary's presenter and the activity
 * editor's presenter. The diary calls none of its members; the editor's save of an edited activity
 * is not written yet (the editor's presenter is still left out of the build).
 */
class LibraryDataSources
