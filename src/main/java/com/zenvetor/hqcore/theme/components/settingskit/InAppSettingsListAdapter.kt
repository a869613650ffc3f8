/*
 * Renders a list of settings rows in a RecyclerView, choosing a layout and view holder from each
 * setting's type ordinal. Each holder binds its item and reads the stored value from the shared
 * CoreDataStore on an IO coroutine, then applies it on the main thread. When the user makes a
 * change, the holder writes it back, logs a "change_app_settings" analytics event, and then
 * notifies the SettingsCallback on the main thread. Options rows open an OptionsMenuSheet through
 * the supplied FragmentManager. Clickable rows only forward their identifier to the callback.
 */
package com.zenvetor.hqcore.theme.components.settingskit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.OptionsMenuSheet
import com.zenvetor.hqcore.common.Analytics
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.configuration.PreferenceStore
import ezy.ui.view.NumberStepper
import databinding.SettingsClickableBinding
import databinding.SettingsCustomBinding
import databinding.SettingsGroupBinding
import databinding.SettingsOptionsBinding
import databinding.SettingsStepperBinding
import databinding.SettingsSwitcherBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InAppSettingsListAdapter(
    val context: Context,
    val settings: List<InAppSettingsDataModel>,
    val clickableListener: SettingsCallback,
    val fragmentManager: FragmentManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One store instance, built from the adapter's context, is shared by every holder for both
     * reads on bind and writes on change.
     */
    val dataStore = CoreDataStore(context)

    override fun getItemViewType(position: Int): Int {
        // The view type is the SettingType ordinal, and onCreateViewHolder compares against the
        // same ordinals, so item type and holder type stay paired.
        return settings[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return settings.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Block rows reuse the options layout, and BlockViewHolder hides its chevron and divider.
        if (viewType == SettingType.Switcher.ordinal) {
            val binding = SettingsSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent, false);
            return SwitcherViewHolder(binding)
        } else if (viewType == SettingType.Group.ordinal) {
            val binding = SettingsGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false);
            return GroupViewHolder(binding)
        } else if (viewType == SettingType.Clickable.ordinal) {
            val binding = SettingsClickableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ClickableViewHolder(binding)
        } else if (viewType == SettingType.Options.ordinal) {
            val binding = SettingsOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OptionsViewHolder(binding)
        } else if (viewType == SettingType.Block.ordinal) {
            val binding = SettingsOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BlockViewHolder(binding)
        } else if (viewType == SettingType.Stepper.ordinal) {
            val binding = SettingsStepperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StepperViewHolder(binding)
        } else if (viewType == SettingType.Custom.ordinal) {
            val binding = SettingsCustomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomViewHolder(binding)
        }

        // Any view type that none of the branches above match falls back to a switcher holder. Its
        // bind casts the item to InAppSettingsSwitcherItem, so a non-switcher item reaching here
        // throws ClassCastException.
        val binding = SettingsSwitcherBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        );
        return SwitcherViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because every holder returned by onCreateViewHolder extends
        // SettingsViewHolder.
        val holder = holder as SettingsViewHolder;
        val setting = settings[position]
        holder.bind(setting)
    }

    /**
     * Base class for every row holder, so onBindViewHolder can bind any row through one abstract
     * call without knowing its concrete type.
     */
    abstract class SettingsViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(setting: InAppSettingsDataModel)
    }

    inner class CustomViewHolder(private val binding: SettingsCustomBinding) :
            SettingsViewHolder(binding) {

        override fun bind(setting: InAppSettingsDataModel) {
            // A mismatched item fails here with an explicit message instead of a
            // ClassCastException on the cast below.
            if (setting.item !is InAppSettingsCustomView) {
                throw Exception("InAppSettingsDataModel.item is not InAppSettingsCustomView")
            }

            val view = setting.item as InAppSettingsCustomView

            // A recycled holder may still contain the view from an earlier bind, so it is cleared
            // first. createView is called on every bind, so each bind adds a new child view.
            binding.root.removeAllViews()
            binding.root.addView(view.createView())
        }

    }

    inner class BlockViewHolder(private val binding: SettingsOptionsBinding) :
        SettingsViewHolder(binding) {

        override fun bind(setting: InAppSettingsDataModel) {
            // The item is cast without a check, so a non-block item throws ClassCastException.
            val data = setting.item as InAppSettingsBlockItem
            binding.options.setText(data.title)
            binding.value.setText(data.subtitle)
            binding.chevron.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }

    }

    inner class OptionsViewHolder(val binding: SettingsOptionsBinding) :
        SettingsViewHolder(binding) {

        override fun bind(setting: InAppSettingsDataModel) {
            val data = setting.item as InAppSettingsOptionsItem
            binding.options.setText(data.title)
            // The subtitle text is shown in the view named divider, and that view is hidden when
            // there is no subtitle.
            if (data.subtitle == null) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
                binding.divider.setText(data.subtitle)
            }

            // The stored string is matched against each option's key. For example, if it equals
            // the second option's key, that option's title resource is shown. If no key matches,
            // or the stored value is null, the value text is left as it was.
            CoroutineScope(Dispatchers.IO).launch {
                val defaultValue = dataStore.get(data.storeItem) as String?
                val option = data.options.find { it.key == defaultValue }
                if (option != null) {
                    withContext(Dispatchers.Main) {
                        binding.value.setText(context.resources.getString(option.title))
                    }
                }
            }

            binding.container.setOnClickListener {
                // The holder is passed along so the click handler can take a context from its
                // binding when logging.
                onOptionsClicked(data, this);
            }
        }

        private fun onOptionsClicked(data: InAppSettingsOptionsItem, holder: OptionsViewHolder) {
            val sheet = OptionsMenuSheet(data.title)

            // The checked state in the sheet comes from PreferenceStore, looked up by the key's
            // name, rather than from dataStore. If getInstance returns null, currentOption is
            // null.
            val prefs = PreferenceStore.getInstance()
            val currentOption = prefs?.getValue(data.storeItem.key.name)

            for (option in data.options) {
                sheet.addCheckableItem(
                    context.resources.getString(option.title),
                    null,
                    currentOption == option.key,
                    object : OptionsMenuSheet.ItemAction {
                        override fun onClick(view: View) {
                            // The chosen key is saved and logged off the main thread. After that,
                            // on the main thread, onDismiss is called before onValueChanged.
                            val scope = CoroutineScope(Dispatchers.IO)
                            scope.launch {
                                dataStore.set(data.storeItem, option.key)

                                val context = holder.binding.root.context
                                Analytics.logAnalyticsEvent(context, "change_app_settings", Bundle().apply {
                                    putString("settings_key", data.storeItem.key.name)
                                    putString("settings_value", option.key)
                                })

                                withContext(Dispatchers.Main) {
                                    clickableListener.onDismiss()
                                    clickableListener.onValueChanged(data.storeItem.key.name, option.key)
                                }
                            }
                        }
                    })
            }

            // The sheet is only shown here. Choosing an item does not dismiss it in this code; it
            // only calls the callback's onDismiss.
            sheet.show(fragmentManager, sheet.tag)
        }
    }

    inner class SwitcherViewHolder(val binding: SettingsSwitcherBinding) :
        SettingsViewHolder(binding) {

        private var loadedItem: InAppSettingsSwitcherItem? = null

        override fun bind(setting: InAppSettingsDataModel) {
            val data = setting.item as InAppSettingsSwitcherItem
            binding.checkText.setText(data.title)

            // The listener is attached before the stored state is loaded, but it only reaches
            // doOnSwitcherChanged once the stored state for this item has been applied.
            loadedItem = null
            // The tag records which item this checkbox is bound to. When the IO read finishes, the
            // result is applied only if the tag is still that same item, so a holder recycled to
            // another row in the meantime is left alone.
            binding.checkbox.tag = data
            binding.checkbox.setOnCheckedChangeListener { button, isChecked ->
                if (loadedItem === data) {
                    doOnSwitcherChanged(data, this, button, isChecked);
                }
            }

            val scope = CoroutineScope(Dispatchers.IO);
            scope.launch {
                // The stored value is cast to a non-null Boolean, so a null or non-Boolean value
                // throws inside the coroutine.
                val isChecked = dataStore.get(data.storeItem) as Boolean

                withContext(Dispatchers.Main) {
                    if (binding.checkbox.tag === data) {
                        binding.checkbox.isChecked = isChecked
                        // loadedItem is set only after isChecked is assigned. The listener call
                        // caused by that assignment therefore still sees null and does not save or
                        // log the restored state.
                        loadedItem = data
                    }
                }
            }
        }

        private fun doOnSwitcherChanged(
            data: InAppSettingsSwitcherItem,
            holder: SwitcherViewHolder,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            val scope = CoroutineScope(Dispatchers.IO);
            scope.launch {
                // Each toggle launches its own coroutine. The order is: persist the value, log it,
                // then notify the callback on the main thread.
                dataStore.set(data.storeItem, isChecked)
                val context = holder.binding.root.context
                Analytics.logAnalyticsEvent(context, "change_app_settings", Bundle().apply {
                    putString("settings_key", data.storeItem.key.name)
                    putString("settings_value", isChecked.toString())
                })
                withContext(Dispatchers.Main) { clickableListener.onValueChanged(data.storeItem.key.name, isChecked) }
            }
        }
    }

    inner class StepperViewHolder(val binding: SettingsStepperBinding) :
        SettingsViewHolder(binding) {

        private var loadedItem: InAppSettingsStepperItem? = null

        override fun bind(setting: InAppSettingsDataModel) {
            val data = setting.item as InAppSettingsStepperItem
            binding.stepperText.setText(data.title)
            if (data.subtitle == null) {
                binding.stepperDesc.visibility = View.GONE
            } else {
                binding.stepperDesc.visibility = View.VISIBLE
                binding.stepperDesc.setText(data.subtitle)
            }

            // As with the switcher, this listener is attached before the stored value is loaded.
            // It only reaches doOnStepperChanged once the stored value for this item is applied.
            loadedItem = null
            // The tag works as for the switcher: the stored value is applied only if this stepper
            // is still bound to data when the read completes.
            binding.stepper.tag = data
            binding.stepper.setOnValueChangedListener { stepper, value ->
                if (loadedItem === data) {
                    doOnStepperChanged(data, this, stepper, value)
                }
            }

            // The bounds are set while loadedItem is still null. If changing them moves the value
            // and fires the listener, the change is not saved.
            binding.stepper.minValue = data.minValue
            binding.stepper.maxValue = data.maxValue

            val scope = CoroutineScope(Dispatchers.IO);
            scope.launch {
                // The stored value must be a non-null Int, or the cast throws inside the
                // coroutine.
                val current = dataStore.get(data.storeItem) as Int

                withContext(Dispatchers.Main) {
                    if (binding.stepper.tag === data) {
                        // The value is assigned before loadedItem is set, so restoring it does not
                        // come back through doOnStepperChanged.
                        binding.stepper.value = current;
                        loadedItem = data
                    }
                }
            }
        }

        private fun doOnStepperChanged(
            data: InAppSettingsStepperItem,
            holder: StepperViewHolder,
            stepper: NumberStepper,
            value: Int
        ) {
            val scope = CoroutineScope(Dispatchers.IO);
            scope.launch {
                // Each step launches a separate coroutine. Fast repeated steps each write and log
                // their own value, and the order in which those writes finish is not enforced
                // here.
                dataStore.set(data.storeItem, value)

                val context = holder.binding.root.context
                Analytics.logAnalyticsEvent(context, "change_app_settings", Bundle().apply {
                    putString("settings_key", data.storeItem.key.name)
                    putString("settings_value", value.toString())
                })

                withContext(Dispatchers.Main) {
                    clickableListener.onValueChanged(data.storeItem.key.name, value)
                }
            }
        }
    }

    inner class GroupViewHolder(private val binding: SettingsGroupBinding) :
        SettingsViewHolder(binding) {
        override fun bind(setting: InAppSettingsDataModel) {
            // Group rows are headers only: they show a title and attach no listener.
            val data = setting.item as InAppSettingsGroupItem
            binding.groupText.setText(data.title)
        }
    }

    inner class ClickableViewHolder(private val binding: SettingsClickableBinding) :
        SettingsViewHolder(binding) {
        override fun bind(setting: InAppSettingsDataModel) {
            val data = setting.item as InAppSettingsClickableItem
            binding.title.setText(data.title)
            if (data.subtitle == null) {
                binding.subtitle.visibility = View.GONE
            } else {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.setText(data.subtitle)
            }
            // The click listener is replaced on every bind, so a recycled row always reports the
            // identifier of the item it is currently bound to.
            binding.container.setOnClickListener {
                onClicked(data, it)
            }
            // When icon is null, the image view is not changed by this bind.
            if (data.icon != null) {
                binding.icon.setImageResource(data.icon)
            }
        }

        private fun onClicked(data: InAppSettingsClickableItem, view: View) {
            // Only the item's identifier reaches the callback. The clicked view and the rest of
            // the item are not passed on.
            clickableListener.onOptionSelected(data.identifier);
        }
    }
}
