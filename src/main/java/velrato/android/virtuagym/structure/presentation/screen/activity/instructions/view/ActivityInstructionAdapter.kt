// The numbered instruction steps of an activity, one row per step.
package velrato.android.virtuagym.structure.presentation.screen.activity.instructions.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Holds its own copy of the instructions. Row numbers come from the row's position, not from any
 * field of the instruction.
 */
class ActivityInstructionAdapter : RecyclerView.Adapter<ActivityInstructionAdapter.ViewHolder>() {

    /**
     * setInstructions copies entries into this list, so later adds or removes on the caller's list
     * do not change what is shown.
     */
    private val instructions = mutableListOf<ActivityInstruction>()

    /**
     * Replaces every row. An empty list empties the screen, and notifyDataSetChanged redraws all
     * rows because no per-row difference is computed.
     */
    fun setInstructions(instructions: List<ActivityInstruction>) {
        this.instructions.clear()
        this.instructions.addAll(instructions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_activity_instruction, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbering starts at 1: position 0 shows "1" and position 4 shows "5".
        holder.number.text = (position + 1).toString()
        holder.description.text = instructions[position].description
    }

    override fun getItemCount(): Int = instructions.size

    /**
     * Looks up both text views once per row view, so binding only sets their text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.instruction_number)
        val description: TextView = view.findViewById(R.id.instruction_description)
    }
}
