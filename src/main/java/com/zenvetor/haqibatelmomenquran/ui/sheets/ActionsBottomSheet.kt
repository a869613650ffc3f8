/*
 * Shows a bottom sheet listing action items for an ayah or for the reader in general: the title
 * uses the ayah's surah name and number when one is given and a generic options title otherwise,
 * and each row's click passes its ActionSheetItem to the listener. The view binding lives only
 * between onCreateView and onDestroyView, and the inner adapter and holders read the fragment's
 * menuItems, resources and context directly.
 */
package com.zenvetor.haqibatelmomenquran.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AyahInfoSheetBinding
import app.binding.AyahInfoSheetListDialogItemBinding
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import app.resources2.StringIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import java.util.Locale

class ActionsBottomSheet(
    private val ayah: AyahWithTranslation?,
    val menuItems: List<ActionSheetItem>
) : BottomSheetDialogFragment() {

    /**
     * When null, row clicks do nothing.
     */
    var listener: CardClickHost? = null

    private var _binding: AyahInfoSheetBinding? = null
    /**
     * Throws if read outside the view lifecycle, since onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AyahInfoSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = MenuAdapter()
        binding.run {
            // context!! relies on the fragment being attached, which holds during onViewCreated.
            title.typeface = QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_REGULER)
            title.text = ayah?.let {
                val format = resources.getString(StringIds.quran_juz_info_placeholder)
                // The placeholder is filled with the surah name first and the ayah index second.
                String.format(Locale.getDefault(), format, it.surah.name, it.ayah.index)
            } ?: context!!.resources.getString(StringIds.quran_menu_options_title)
        }
    }

    inner class MenuViewHolder(binding: AyahInfoSheetListDialogItemBinding): RecyclerView.ViewHolder(binding.root) {
        val text = binding.text
        val icon = binding.icon
        val card = binding.card
        init {
            text.typeface = QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_REGULER)
        }
    }

    inner class MenuAdapter : RecyclerView.Adapter<MenuViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
            MenuViewHolder(AyahInfoSheetListDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int { return menuItems.size }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = menuItems[position]
            holder.text.text = resources.getString(item.titleRes)
            holder.icon.setImageResource(item.iconRes)
            // The listener is read at click time, so one set after binding still receives clicks.
            holder.card.setOnClickListener { listener?.onSelected(item) }
        }
    }
}
