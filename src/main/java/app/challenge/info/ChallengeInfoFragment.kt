/*
 * Shows the details of a challenge that arrives as a serialized argument. onCreateView sets up the
 * fragment component and the date formatter, then inflates the layout. onViewCreated fills or
 * hides the participants, end date and goal tiles. It then sizes the header row by how many tiles
 * stayed visible, and finally shows or hides the description. The header count must come after the
 * tiles are filled, because it reads their visibility.
 */
package app.challenge.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.activity.strength.ComponentFactories
import app.challenge.mapper.Challenge
import app.format.TimestampFormatter
import app.ui.extensions.gone
import app.ui.extensions.inflate
import app.ui.extensions.show
import app.units.Timestamp
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.labeledimage.LabeledImageView
import java.util.Locale

class ChallengeInfoFragment : Fragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it to format the end date.
     */
    lateinit var dateFormatter: TimestampFormatter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ComponentFactories.createFragmentComponent(this)
        dateFormatter = TimestampFormatter()

        // With no container this returns null, and onViewCreated is then not called.
        return container?.inflate(R.layout.fragment_challenge_info)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument is required: missing arguments throw at the !! and a value that is not a
        // Challenge throws at the cast.
        val challenge = arguments!!.getSerializable("extra_challenge") as Challenge

        // A personal challenge always shows a count of 1 with the personal label. Otherwise the
        // count is shown only when it is positive, and a null or zero count leaves the tile as
        // inflated.
        if (challenge.isPersonal) {
            view.findViewById<LabeledImageView>(R.id.participants).apply {
                setValue("1")
                setLabel(resources.getString(R.string.personal))
                setIcon(R.drawable.ic_bottom_nav_profile)
            }
        } else if (challenge.challengeParticipantCount != null && challenge.challengeParticipantCount!! > 0) {
            val participants = challenge.challengeParticipantCount.toString()
            view.findViewById<LabeledImageView>(R.id.participants).setValue(participants)
        }

        if (challenge.hasEndDate()) {
            val endDateTimestamp = Timestamp.of(challenge.endTime)
            // Today and tomorrow get word labels. Any other end date is formatted in the device's
            // default locale.
            val endDate = when {
                endDateTimestamp.isToday() -> resources.getString(R.string.today)
                endDateTimestamp.isTomorrow() -> resources.getString(R.string.tomorrow)
                else -> dateFormatter.format(TimestampFormatter.DateFormatPattern._1_JAN, endDateTimestamp, Locale.getDefault())
            }
            view.findViewById<LabeledImageView>(R.id.end_date).setValue(endDate)
        } else {
            view.findViewById<LabeledImageView>(R.id.end_date).gone()
        }

        val goalText = challenge.goal
        // When the goal text is empty, the points are shown as a percentage, so 75.9 points
        // becomes 75 after truncation by toInt. Otherwise the points are shown with the goal text
        // as the label.
        if (challenge.isCompleteGoal()) {
            val goal = challenge.points.toInt()
            if (goalText == "") {
                view.findViewById<LabeledImageView>(R.id.goal).apply {
                    setValue(resources.getString(R.string.percentage, goal))
                    setLabel(resources.getString(R.string.percent_text))
                }
            } else {
                view.findViewById<LabeledImageView>(R.id.goal).apply {
                    setValue(goal.toString())
                    setLabel(goalText)
                }
            }
        } else {
            view.findViewById<LabeledImageView>(R.id.goal).gone()
        }

        // Tiles hidden above drop out of this count. For example, with the end date and goal gone,
        // weightSum becomes 1. When all tiles are gone, the whole header is hidden.
        val header = view.findViewById<LinearLayout>(R.id.header_container)
        var visibleCount = 0
        for (i in 0 until header.childCount) {
            val child = header.getChildAt(i)
            if (child.visibility == View.VISIBLE) visibleCount++
        }

        if (visibleCount == 0) {
            view.findViewById<LinearLayout>(R.id.header_container).gone()
        } else {
            header.weightSum = visibleCount.toFloat()
            view.findViewById<LinearLayout>(R.id.header_container).show()
        }

        // The label and the text are shown or hidden together, based only on whether the
        // description is empty.
        if (challenge.description.isNotEmpty()) {
            view.findViewById<TextView>(R.id.description_label).show()
            view.findViewById<TextView>(R.id.description).apply {
                text = challenge.description
                show()
            }
        } else {
            view.findViewById<TextView>(R.id.description_label).gone()
            view.findViewById<TextView>(R.id.description).gone()
        }
    }

    companion object {
    }
}
