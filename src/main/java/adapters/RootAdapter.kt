/*
 * Shows a fixed list of HajjStep items in a RecyclerView. The list is only read by position, never
 * changed, and each row's card forwards taps to the RootAdapterAction.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HajjContentListItemBinding
import app.hajj.HajjStep
import listeners.RootAdapterAction
import java.util.Locale

/**
 * Rows of the Hajj reader's list sheet: step number and title; a tap hands the step and its
 * position to the action.
 */
class RootAdapter(
    private val items: List<HajjStep>,
    private val action: RootAdapterAction
) : RecyclerView.Adapter<RootAdapter.ViewHolder>() {

    class ViewHolder(val binding: HajjContentListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            HajjContentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val step = items[position]
        // Numbers are one-based: position 0 shows 1, written with the default locale's digits.
        holder.binding.hajjContentId.text = String.format(Locale.getDefault(), "%d", position + 1)
        holder.binding.hajjContentTitle.text = step.title
        holder.binding.card.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, so a row that
            // moved reports its current place; NO_POSITION, a row being removed, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) action.OnClick(items[pos], pos)
        }
    }

    override fun getItemCount(): Int = items.size
}
