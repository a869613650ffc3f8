/*
 * Renders the drawer's mixed list of category headers and module tiles in a RecyclerView. The view
 * type is derived from each element's class, and it decides both the layout inflated and the
 * holder that binds it. Tiles log an analytics event and start the module's Activity when tapped.
 * Entries must be either AppModulesMenuCategory or AppModulesMenuItem, because anything else is
 * treated as a tile and cast to AppModulesMenuItem.
 */
package app.drawer

import android.content.ActivityNotFoundException
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainListViewItemBinding
import app.databinding.MenuCategoryItemBinding
import com.zenvetor.hqcore.common.Analytics
import com.zenvetor.hqcore.hijridate.HijriDate
import androidx.core.content.ContextCompat
import net.ixnolio.mcb.R
import java.util.Locale

class ModulesMenuAdapter(
    private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the enum ordinal: Category is 0 and every other element is Item (1).
     * onCreateViewHolder relies on these ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AppModulesMenuCategory -> ViewType.Category
            else -> ViewType.Item
        }.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position]) {
            is AppModulesMenuCategory -> {
                (holder as CategoryViewHolder).bind(items[position] as AppModulesMenuCategory)
            }
            else -> {
                (holder as ItemViewHolder).bind(items[position] as AppModulesMenuItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than Item's ordinal, that is 0, gets the category layout.
        return if (viewType == ViewType.Item.ordinal) {
            ItemViewHolder(
                MainListViewItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            CategoryViewHolder(
                MenuCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    enum class ViewType {
        Category, Item
    }

    inner class CategoryViewHolder(
        private val binding: MenuCategoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AppModulesMenuCategory) {
            binding.title.text = binding.root.context.resources.getString(item.title)
        }

    }

    inner class ItemViewHolder(
        private val binding: MainListViewItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AppModulesMenuItem) {

            // A new oval drawable is made on each bind and tinted with the item's accent colour,
            // giving each icon a circular coloured backdrop.
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(binding.root.context, item.color))
            }

            binding.card.setOnClickListener {
                // Analytics
                Analytics.logAnalyticsEvent(
                    context = binding.root.context,
                    eventName = "App_Drawer_Trigger_Clicked",
                    bundle = Bundle().apply {
                        putString("module", item.module.name)
                    }
                )
                // The Intent is resolved at tap time; if no Activity handles it, the user sees a
                // short toast instead of a crash.
                try {
                    binding.root.context.startActivity(item.createLaunchIntent(binding.root.context))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        binding.root.context,
                        binding.root.context.resources.getString(R.string.android_ver_dont_support),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }

            binding.image.background = bg
            binding.image.setImageResource(item.icon)
            binding.listText.text = binding.root.context.resources.getString(item.title)

            // Holders are reused across positions, so the subtitle is cleared for other modules;
            // otherwise a recycled calendar holder would keep showing the day number.
            if (item.module == AppModule.Hijridate) {
                // set hijri day number
                val hijriDate =
                    HijriDate.forContext(binding.root.context)
                // Formats with the default locale, so the digits follow the device locale; for
                // example, day 7 may render in non-Latin digits.
                val hijriDay = String.format(Locale.getDefault(), "%d", hijriDate.getDay())
                binding.subtitle.text = hijriDay
            } else {
                binding.subtitle.text = ""
            }
        }

    }
}
