/*
 * Builds the home dashboard screen. It inflates the view binding and sets the toolbar font, then
 * creates two reading-card blocks on a background coroutine and adds each one to the container on
 * the main thread, in order. The coroutine's job is stored so that onDestroyView can cancel it
 * before the binding is cleared.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.DashboardBinding
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.ui.components.BlocksManager
import com.zenvetor.haqibatelmomenquran.ui.components.ReadingCardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardFragment : Fragment() {

    private var _binding: DashboardBinding? = null

    /**
     * Handle to the block-building coroutine. It is cancelled in onDestroyView so that a block
     * finishing late is not added to a view that no longer exists.
     */
    private var blocksJob: Job? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.toolbarTitle.typeface = QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)

        // The context is captured on the main thread before launching, because requireContext()
        // throws once the fragment is detached and must not be called from the coroutine.
        val context = requireContext()
        // Both blocks are built one after the other in a single coroutine, so KeepReading is added
        // before VerseWithTranslation. A null block is skipped and adds no card.
        blocksJob = CoroutineScope(Dispatchers.Default).launch {
            BlocksManager.createBlock(context, ReadingCardType.KeepReading)?.let {
                withContext(Dispatchers.Main) {
                    binding.todayBlocksContainer.addView(it)
                }
            }
            BlocksManager.createBlock(
                context,
                ReadingCardType.VerseWithTranslation
            )?.let {
                withContext(Dispatchers.Main) {
                    binding.todayBlocksContainer.addView(it)
                }
            }

        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling comes before clearing _binding, so a pending main-thread addView does not run
        // after the binding is gone.
        blocksJob?.cancel()
        blocksJob = null
        _binding = null
    }
}
