package challenge.overview.grid

import android.view.View
import app.di.component.ActivityComponent
import app.injection.ComponentInjector

/** A tapped challenge cell opens the challenge's detail with the challenge already loaded. */
class ChallengeClickListener(private val viewHolder: ChallengeGridViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val challenge = viewHolder.challenge ?: return
        (ComponentInjector.getComponent(view) as ActivityComponent).navigator().openLoadedChallengeDetail(challenge)
    }
}
