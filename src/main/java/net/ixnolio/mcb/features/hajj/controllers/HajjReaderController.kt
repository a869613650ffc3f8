/*
 * Shows one Hajj step at a time from a list loaded from the local database in onCreate, binding
 * its title, HTML content and image, and plays that step's audio from a local file. The on-screen
 * step is held in currentIndex, which the navigation buttons and the bottom-sheet list change;
 * each change rebinds through bindItem, which first tears down any audio. playCurrentAudio plays
 * the file named after the audio URL's last path segment, or asks the download service for it, and
 * the result receiver calls playCurrentAudio again on success. While a player exists, a Timer
 * copies its position to the seekbar every 100 ms.
 */
package net.ixnolio.mcb.features.hajj.controllers

import adapters.RootAdapter
import android.graphics.text.LineBreaker
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.AppFonts
import app.base.BaseActivity
import app.base.FontType
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvetor.hqcore.downloader.CoreDownloadeService
import app.core.AppUtils
import app.calendar.data.AppDatabase
import databinding.HajjReaderBinding
import download.DownloadRequest
import download.DownloadResult
import download.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.RootAdapterAction
import app.hajj.HajjStep
import net.ixnolio.mcb.R
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class HajjReaderController : BaseActivity() {

    private lateinit var binding: HajjReaderBinding
    /**
     * Index into hajjItems of the displayed step; goToNextItem and the forward-button handler keep
     * it inside 0..size-1, and the list adapter sets it directly.
     */
    private var currentIndex = 0
    /**
     * Null whenever no audio is loaded, which the play button uses to choose between toggling
     * playback and starting it.
     */
    var mediaPlayer: MediaPlayer? = null
        private set
    /**
     * Fixed-rate timer that copies the player position to the seekbar; cancelled in
     * resetAudioPlayer and onDestroy.
     */
    private var progressTimer: Timer? = null

    private var hajjItems: List<HajjStep> = emptyList()

    /**
     * Gets download results on the main looper; on success it swaps the download button for the
     * play button and restarts playback, which now finds the file on disk.
     */
    private val downloadReceiver= object : ResultReceiver(
            Handler(Looper.getMainLooper())){
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            super.onReceiveResult(resultCode, resultData)
            val res=DownloadResult.fromBundle(resultData)
            val file=res.file
            // Any other status, or a missing file, is ignored, so the download button stays
            // visible.
            if (res.status==DownloadStatus.Success && file!=null){
                CoroutineScope(Dispatchers.Main).launch {
                    binding.playBtn.visibility=View.VISIBLE
                    binding.downloadBtn.visibility=View.GONE
                }

                // playCurrentAudio runs off the main thread; its icon change and prepareAsync are
                // posted back with runOnUiThread.
                CoroutineScope(Dispatchers.Default).launch {
                    playCurrentAudio()
                }
            }
        }
    }

    /**
     * Starts a background download of the step's audio; nothing happens when audioUrl is null.
     */
    fun downloadAudioFile(it: HajjStep) {
        it.audioUrl?.let { audioUrl->
            // the local file is named after the last segment of the audio URL path
            val audioPathSplit=Uri.parse(audioUrl).path!!.split("/")
            val audioFileName=audioPathSplit[audioPathSplit.size -1]
            val audioFile=File(getExternalFilesDir("audio"),audioFileName)
            // The remote URL is staticBaseUrl followed by the relative audioUrl, so a base ending
            // in "/media" and audioUrl "/a/b.mp3" give ".../media/a/b.mp3", saved as b.mp3 in the
            // app's external "audio" directory.
            val request=DownloadRequest(
                url = String.format(Locale.ENGLISH,"%s%s",
                    AppUtils.staticBaseUrl,
                    audioUrl),
                name = audioFileName,
                file = audioFile)
            CoreDownloadeService.startDownload(this,
                request,
                downloadReceiver)
            // The download button stays shown until the receiver reports success.
            CoroutineScope(Dispatchers.Main).launch {
                binding.playBtn.visibility=View.GONE
                binding.downloadBtn.visibility=View.VISIBLE
            }

        }
    }

    /**
     * Moves one step forward and does nothing on the last step; the buttons are updated before the
     * new step is bound.
     */
    fun goToNextItem() {
        if (currentIndex < hajjItems.size - 1) {
            currentIndex += 1
            updateNavigationButtons()
            showCurrentItem()
        }
    }

    /**
     * Releases any previous player first, so at most one MediaPlayer holds the audio resources.
     */
    private fun playCurrentAudio(){
        mediaPlayer?.apply {
            if (this.isPlaying){
                this.stop()
            }
            this.reset()
            this.release()
        }
        mediaPlayer=null

        val item=hajjItems[currentIndex]
        item.audioUrl?.let { audioUrl->
            val audioFileSplite=Uri.parse(audioUrl).path!!
                .split("/")
            val audioFileName=audioFileSplite[audioFileSplite.size -1]
            val audioFile=File(getExternalFilesDir("audio"),audioFileName)
            // A missing file triggers a download and ends here; playback resumes from the download
            // receiver.
            if (!audioFile.exists()){
               downloadAudioFile(item)
                return
            }

            try{
                mediaPlayer=MediaPlayer()
                mediaPlayer!!.setDataSource(this, Uri.fromFile(audioFile))
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            mediaPlayer?.let { mMediaPlayer->
                this.runOnUiThread {
                    binding.playBtn.setImageResource(R.drawable.round_pause_white_36dp)
                    mMediaPlayer.prepareAsync()
                }
                // On completion the player is released and the icon and seekbar go back to their
                // start state.
                mMediaPlayer.setOnCompletionListener {
                    resetAudioPlayer()
                }

                // The seekbar maximum is the duration in milliseconds, matching the
                // currentPosition values the timer writes, so progress and max share units.
                mMediaPlayer.setOnPreparedListener { mp ->
                    if (mp != null) {
                        binding.playerSeekbar.max = mp.duration
                        startSeekbarUpdater()
                        mp.start()
                    }
                }
            }
        }
    }

    /**
     * Rebinds whatever step currentIndex points to; called after the index changes.
     */
    fun showCurrentItem() {
        val item = hajjItems[currentIndex]
        bindItem(item)
    }

    /**
     * The timer is cancelled first so no tick reads the player after release; the UI reset goes
     * through the main dispatcher so this can run from any thread.
     */
    fun resetAudioPlayer() {
        progressTimer?.cancel()
        progressTimer = null
        mediaPlayer?.apply {
            if (this.isPlaying) this.stop()
            this.reset()
            this.release()
        }
        mediaPlayer = null
        CoroutineScope(Dispatchers.Main).launch {
            binding.playBtn.setImageResource(R.drawable.round_play_arrow_white_36dp)
            binding.playerSeekbar.progress=0
        }
    }

    /**
     * Changes the index without rebinding; the caller must update the buttons and bind the step.
     */
    fun setCurrentIndex(position: Int) {
        currentIndex = position
    }

    /**
     * Ticks start at once and repeat every 100 ms; each one posts a main-thread update that runs
     * only while the player is playing.
     */
    fun startSeekbarUpdater() {
        if (mediaPlayer==null){
            this.progressTimer?.apply {
                this.cancel()
                this@HajjReaderController.progressTimer=null
            }
        }
        progressTimer = Timer()
        progressTimer!!.scheduleAtFixedRate(object : TimerTask() {

            override fun run() {

                mediaPlayer?.let { mp->
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            if (mp.isPlaying){
                                binding.playerSeekbar.progress = mp.currentPosition
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }, 0, 100)
    }

    /**
     * Stops audio before showing the new step so the previous step's audio does not keep playing.
     */
    private fun bindItem(item: HajjStep) {
        this.resetAudioPlayer()
        val fullImgUrl=String.format(Locale.getDefault(),
            "%s%s",
            AppUtils.staticBaseUrl,
            item.imagePath)
        Glide.with(this)
            .load(fullImgUrl)
            .into(binding.albumImg)

        binding.textViewTitle.text = item.title
        // Newlines become <br /> because HTML rendering would otherwise collapse them into spaces.
        binding.textViewContent.text = HtmlCompat.fromHtml(
            item.content.replace("\n", "<br />"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )


    }

    /**
     * With 3 steps, index 2 dims backButton and hides the next preview, while index 0 shows step
     * 1's title in the preview and dims forwardButton.
     */
    private fun updateNavigationButtons() {
        if (currentIndex >= hajjItems.size - 1) {
            binding.backButton.animate().alpha(0.5F).setDuration(300).start()
            binding.nextItemContainer.visibility=View.GONE
        } else {
            val title=hajjItems[currentIndex + 1].title
            binding.nextTitleTv.text = title
            binding.nextItemContainer.visibility=View.VISIBLE
            binding.backButton.animate().alpha(1F).setDuration(300).start()
            binding.forwardButton.animate().alpha(1F).setDuration(300).start()
        }
        if (currentIndex == 0) {

            binding.forwardButton.animate().alpha(0.5F).setDuration(300).start()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HajjReaderBinding.inflate(layoutInflater)
        setStatusBarColorHex("#e3c798")
        hideActionBar()
        setContentView(binding.root)

        // The database is opened only to load the steps for the intent's "type" extra (default 0)
        // in the app locale, then closed.
        val dbHelper = AppDatabase(this)
        dbHelper.openDatabase()
        hajjItems = dbHelper.getHajjSteps(
            intent.getIntExtra("type", 0),
            AppUtils.getAppLocale(this)
        )
        dbHelper.close()

        val sheetBehavior= BottomSheetBehavior.from(binding.daynamicViewSheet)
        binding.showListButton.setOnClickListener {
            // A single-step list never opens the sheet.
            if (hajjItems.size==1)return@setOnClickListener
            sheetBehavior.state=BottomSheetBehavior.STATE_EXPANDED
        }


        // Setting Fonts
        binding.textViewTitle.typeface = AppFonts.getTypeface(
            this,
            FontType.TITLE_MEDIUM
        )
        binding.textViewContent.typeface = AppFonts.getTypeface(
            this,
            FontType.AlQuranAlkareem
        )
        binding.nextTitleTv.typeface=AppFonts.getTypeface(
            this,
            FontType.TITLE_MEDIUM)

        binding.playerSeekbar.apply {
            progressDrawable =
                ResourcesCompat.getDrawable(resources, R.drawable.app_seekbar_background, null)
            thumb = ResourcesCompat.getDrawable(resources, R.drawable.app_seekbar_thumb, null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                splitTrack = false
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.textViewContent.justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
        }

        // Tapping a row jumps to that step, updates the buttons and collapses the sheet.
        val rootAdapter= RootAdapter(
            hajjItems,
            object : RootAdapterAction {
                override fun OnClick(step: HajjStep, position: Int) {
                    setCurrentIndex(position)
                    updateNavigationButtons()
                    bindItem(step)
                    sheetBehavior.state=BottomSheetBehavior.STATE_COLLAPSED
                }

            })

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = rootAdapter


        // With one step the next preview and its shadow are hidden; otherwise the preview starts
        // with the second step's title.
        if (hajjItems.size == 1) {
            binding.nextItemContainer.visibility = View.GONE
            binding.shadowView.visibility = View.GONE
        } else {
            binding.nextTitleTv.text = hajjItems[1].title
        }

        // Listeners
        binding.nextItemContainer.setOnClickListener {
            goToNextItem()
        }
        // backButton advances to the next step, the same as tapping the preview; forwardButton
        // below moves back one step.
        binding.backButton.setOnClickListener {
            goToNextItem()
        }
        binding.forwardButton.setOnClickListener {
            if (currentIndex > 0) {
                currentIndex -= 1
                updateNavigationButtons()
                showCurrentItem()
            }
        }

        binding.playerSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            // Playback pauses while the thumb is dragged so the timer does not move it.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mediaPlayer?.apply {
                    this.pause()
                    binding.playBtn.setImageResource(R.drawable.round_play_arrow_white_36dp)
                }
            }

            // Seeks to the dragged position in milliseconds and resumes.
            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                mediaPlayer?.apply {
                    binding.playBtn.setImageResource(R.drawable.round_pause_white_36dp)
                    this.seekTo(seekbar!!.progress)
                    this.start()

                }
            }

        })


        // With a player this toggles pause and resume; without one it loads, or downloads, the
        // current step's audio on a background coroutine.
        binding.playButtonContainer.setOnClickListener {
            if (mediaPlayer != null){
                mediaPlayer?.let { mp->
                    if (mp.isPlaying){
                        binding.playBtn.setImageResource(R.drawable.round_play_arrow_white_36dp)
                        mediaPlayer?.pause()
                    }else{
                        binding.playBtn.setImageResource(R.drawable.round_pause_white_36dp)
                        mediaPlayer?.start()
                    }
                }
            }else{
                CoroutineScope(Dispatchers.Default).launch {
                    playCurrentAudio()
                }

            }
        }



        showCurrentItem()
    }

    /**
     * Audio is paused when the activity leaves the foreground and is not resumed on return.
     */
    override fun onPause() {
        super.onPause()

        mediaPlayer?.let { mp->
            if (mp.isPlaying){
                binding.playBtn.setImageResource(R.drawable.round_play_arrow_white_36dp)
                mediaPlayer?.pause()
            }
        }
    }

    /**
     * The timer stops before the player is released so no tick touches a released player.
     */
    override fun onDestroy() {
        progressTimer?.cancel()
        progressTimer = null
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
