// Analytics events of the activity stream: comments posted and likes given, sent through the app's analytics.
package velrato.android.virtuagym.structure.presentation.tracking

import android.os.Bundle
import app.analytics.events.AnalyticsTracker

class ActivityStreamTracker(private val analytics: AnalyticsTracker) {

    fun trackCommentPosted(entityType: String) {
        analytics.firebaseAnalytics.logEvent("action_stream_comment_post", Bundle().apply { putString("type", entityType) })
    }

    fun trackCommentLiked(liked: Boolean) {
        analytics.firebaseAnalytics.logEvent(if (liked) "action_stream_comment_like" else "action_stream_comment_unlike", Bundle())
    }
}
