/*
 * Runs the home screen of the face guiding feature. It lists saved faces from FaceDataStore as
 * cards, opens AddFaceController only when online, and shows a status line for connectivity.
 * onCreate may register a network callback whose onAvailable and onLost change that status text,
 * and onDestroy unregisters it. loadFaces rebuilds the card list on creation and on every resume.
 * Tapping a card deletes that face, removes its view and refreshes the empty state.
 */
package com.zenvetor.hqalarbaeen.face_detection.controllers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.zenvetor.hqcore.common.NetworkUtils
import app.res.StringIds
import model.FaceModel
import store.FaceDataStore
import app.evnoza.ui.AlarbaeenGuidingBinding
import app.evnoza.ui.GuidingFaceItemBinding
import java.util.Locale

class AlarbaeenGuidingHomeController : BaseActivity() {

    /**
     * Controls Home Screen for Face Detection Guiding
     */

    private var binding: AlarbaeenGuidingBinding? = null

    /**
     * Held so that onDestroy can unregister it. It stays null when the permission or
     * write-settings check in onCreate fails, and then the status text is never updated live.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //<editor-fold desc="on Network Live Changed">
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The live callback is set up only when CHANGE_NETWORK_STATE is granted and
            // Settings.System.canWrite is true. Otherwise the status is written at most once,
            // further down in onCreate.
            if (ContextCompat.checkSelfPermission(
                    this, "android.permission.CHANGE_NETWORK_STATE"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (Settings.System.canWrite(this)) {
                    val request = NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()

                    // ConnectivityManager delivers callbacks off the main thread, so each handler
                    // posts its view change through runOnUiThread.
                    val networkCallback =
                    object : ConnectivityManager.NetworkCallback() {

                        override fun onAvailable(network: Network) {
                            super.onAvailable(network)
                            runOnUiThread {
                                showOnlineStatus()
                            }

                        }

                        override fun onLost(network: Network) {
                            super.onLost(network)
                            runOnUiThread {
                                showOfflineStatus()
                            }
                        }

                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val connectivityManager =
                            getSystemService(ConnectivityManager::class.java) as ConnectivityManager
                        connectivityManager.requestNetwork(request, networkCallback)
                        // Stored only after requestNetwork has been called, so onDestroy
                        // unregisters only a callback that was actually requested.
                        this.networkCallback = networkCallback
                    }
                }
            }
        }

        //</editor-fold>

        binding = AlarbaeenGuidingBinding.inflate(layoutInflater)

        // binding is assigned just above, so the non-null assertions that follow in onCreate
        // cannot fail.
        setContentView(binding!!.root)
        hideActionBar()

        //<editor-fold desc="onClick Add Face">
        binding!!.addFaceButton.setOnClickListener { v: View? ->
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(
                    this,
                    "يرجى منك الأتصال بالانترنت قبل البدء بالاستخدام",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val toAddFaceController = Intent(this, AddFaceController::class.java)
            startActivity(toAddFaceController)
        }
        //</editor-fold>

        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Only the offline case writes the status here. When the app starts online, the text
            // keeps its layout default until onAvailable sets it.
            binding!!.statusText.text =
                "تحتاج إلى الأتصال بالانترنت"
        }
        loadFaces()

    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume picks up faces added in AddFaceController once the user returns to
        // this screen.
        loadFaces()
    }

    override fun onDestroy() {
        // Unregistering before the activity is torn down stops the callback from changing this
        // activity's views afterward. Nothing happens when no callback was registered.
        networkCallback?.let {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroy()
    }

    private fun getBinding(): AlarbaeenGuidingBinding? {
        return binding
    }

    private fun showOnlineStatus() {
        // Safe calls leave the text unchanged if binding is null when a callback arrives.
        getBinding()?.statusText?.text =
            resources.getString(StringIds.arbaaen_guiding_about_start_action)
    }

    private fun showOfflineStatus() {
        getBinding()?.statusText?.text = "تحتاج إلى الأتصال بالانترنت"
    }

    private fun onFaceDeleteClicked(
        dataStore: FaceDataStore,
        face: FaceModel,
        binding: AlarbaeenGuidingBinding,
        faceItemView: GuidingFaceItemBinding,
        controller: AlarbaeenGuidingHomeController,
        v: View?
    ) {

        // Deletes from the store first, then removes the card view, then re-reads the store in
        // updateEmptyState. The empty state therefore reflects the stored data, not the remaining
        // views.
        dataStore.delete(face)
        binding.facesContainer.removeView(faceItemView.root)
        controller.updateEmptyState()

    }

    /**
     * Reads the faces fresh through a new FaceDataStore. If faces remain, only emptyState is
     * hidden. If none remain, the faces section is hidden and the empty state fades in from
     * transparent to opaque over 300 ms.
     */
    fun updateEmptyState() {
        val controller = this
        val faceDataStore = FaceDataStore(controller)

        val faceItems = faceDataStore.getFaces()

        if (faceItems.isNotEmpty()) {
            binding?.emptyState?.visibility = View.GONE
        } else {
            binding!!.facesSection.visibility = View.GONE
            binding!!.emptyState.visibility = View.VISIBLE
            binding!!.emptyState.alpha = 0.0f
            binding!!.emptyState.animate().alpha(1.0f).setDuration(300L).start()
        }
    }

    /**
     * Copies binding into a local so the smart cast holds inside apply. When the store has faces,
     * the container is cleared before cards are added, so the calls from onCreate and onResume do
     * not stack duplicate cards. When it has none, only facesSection is hidden and emptyState is
     * left as it is.
     */
    fun loadFaces() {
        val controller = this
        val faceDataStore = FaceDataStore(controller)

        val faceItems = faceDataStore.getFaces()
        val binding = binding
        if (binding != null) {

            if (faceItems.isNotEmpty()) {

                binding.apply {
                    facesContainer.removeAllViews()

                    emptyState.visibility = View.GONE
                    facesSection.visibility = View.VISIBLE

                    for (item in faceItems) {

                        val faceItem =
                            GuidingFaceItemBinding.inflate(layoutInflater)

                        with(faceItem) {

                            // Each card's root view gets the face's id.
                            root.id = item.id
                            //<editor-fold desc="onClick Listener">
                            faceCard.setOnClickListener { v ->
                                val controller = controller
                                val faceDataStore = faceDataStore

                                onFaceDeleteClicked(
                                    faceDataStore,
                                    item,
                                    binding,
                                    faceItem,
                                    controller,
                                    v
                                )
                            }
                            //</editor-fold>

                            faceName.text = item.name

                            // item.imageUrl is put into a fixed image path, and the result goes
                            // through AppUtils.backendUrl. Glide, bound to this activity, then
                            // loads it into faceImage.
                            Glide.with(controller).load(
                                app.core.AppUtils.backendUrl(String.format(
                                    Locale.ENGLISH,
                                    "http://guide-api.example/api/guide/image/%s",
                                    item.imageUrl
                                ))
                            ).into(faceImage)

                        }

                        facesContainer.addView(faceItem.root)

                    }
                }

            } else {
                binding.facesSection.visibility = View.GONE
            }

        } // End((binding!=null))
    }
}
