package velrato.android.virtuagym.structure.presentation.screen.zallafen

import android.content.Context

/** The sync progress dialog of the Go band's settings. */
class SyncDialog(context: Context) : SyncProgressDialog(context)
