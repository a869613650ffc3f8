/*
 * A camera-then-form screen. The preview image or the submit button opens the camera, and a
 * returned photo moves step to ReadyToFillForm; the next submit validates the form and uploads it.
 * The step field drives both the button title (showStep) and what onSubmitClicked does, so every
 * step change goes through showStep. The upload runs on an IO coroutine and switches back to the
 * main thread to update views, save the face and finish.
 */
package com.zenvetor.hqalarbaeen.face_detection.controllers

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import app.evnoza.ui.PersonFormBinding
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.RequestState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FaceModel
import net.ixnolio.mcb.R
import org.json.JSONException
import org.json.JSONObject
import store.FaceDataStore
import java.io.ByteArrayOutputStream

/**
 * Registers a person with the lost-person guide: take a face photo, fill in name, age, phone and
 * address, then upload them to the guide server. The returned id and image name are kept in
 * FaceDataStore, which AlarbaeenGuidingHomeController lists.
 */
class AddFaceController : BaseActivity() {

    private lateinit var binding: PersonFormBinding
    /**
     * Current stage of the flow; it starts at ReadyToScan and changes only in onPictureTaken and
     * after a successful upload.
     */
    private var step = FaceScanStep.ReadyToScan
    /**
     * Latest photo; null until the camera returns one, and replaced if the user retakes it.
     */
    private var faceImage: Bitmap? = null

    /**
     * TakePicturePreview returns a small Bitmap in memory rather than writing a file; the launcher
     * must be registered before the activity starts, hence the property initializer.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        onPictureTaken(bitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonFormBinding.bind(layoutInflater.inflate(R.layout.person_form, null, false))
        setContentView(binding.root)
        binding.loadingCard.visibility = View.GONE
        showStep(FaceScanStep.ReadyToScan)
        binding.submitButton.setOnClickListener { onSubmitClicked() }
        // Tapping the preview retakes the photo at any step, and a returned photo sets step back
        // to ReadyToFillForm.
        binding.previewImage.setOnClickListener { takePicture.launch(null) }
    }

    private fun showStep(newStep: FaceScanStep) {
        step = newStep
        binding.submitButtonTitle.text = when (newStep) {
            FaceScanStep.ReadyToScan -> "التقاط صورة الوجه"
            FaceScanStep.ReadyToFillForm, FaceScanStep.ReadyToGoNext -> "إرسال"
            FaceScanStep.Finished -> "تم"
        }
    }

    private fun onPictureTaken(bitmap: Bitmap?) {
        // A cancelled camera returns null and the step stays where it was.
        if (bitmap == null) return
        faceImage = bitmap
        binding.previewImage.setImageBitmap(bitmap)
        showStep(FaceScanStep.ReadyToFillForm)
    }

    private fun onSubmitClicked() {
        when (step) {
            FaceScanStep.ReadyToScan -> takePicture.launch(null)
            FaceScanStep.ReadyToFillForm, FaceScanStep.ReadyToGoNext -> uploadPerson()
            FaceScanStep.Finished -> finish()
        }
    }

    private fun fieldText(layout: com.google.android.material.textfield.TextInputLayout): String {
        // A missing EditText yields an empty string and surrounding spaces are trimmed, so a name
        // of only spaces counts as empty.
        return layout.editText?.text?.toString()?.trim() ?: ""
    }

    private fun uploadPerson() {
        val image = faceImage
        val name = fieldText(binding.personName)
        // With no photo yet, the camera opens instead of submitting; the name is checked only
        // after a photo exists.
        if (image == null) {
            takePicture.launch(null)
            return
        }
        if (name.isEmpty()) {
            binding.personName.error = "يرجى كتابة الاسم"
            return
        }
        binding.personName.error = null
        binding.loadingCard.visibility = View.VISIBLE
        // Disabling submit stops a second tap from sending a duplicate request while this one
        // runs; both result paths below re-enable it.
        binding.submitButton.isEnabled = false

        val stream = ByteArrayOutputStream()
        // JPEG at quality 90, then Base64 with NO_WRAP so the encoded string has no line breaks
        // inside the payload.
        image.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        val encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)

        CoroutineScope(Dispatchers.IO).launch {
            val result = HttpClient.create(this@AddFaceController, "Guiding.AddFace")
                .usePost()
                .setUrl(app.core.AppUtils.backendUrl("http://guide-api.example/api/guide/person"))
                .addPayload("name", name)
                .addPayload("age", fieldText(binding.personAge))
                .addPayload("phone", fieldText(binding.personHone))
                .addPayload("address", fieldText(binding.personAddress))
                .addPayload("image", encodedImage)
                .run()
            // The server answers {"id": <int>, "image": "<image name>"}.
            val face = if (result.state == RequestState.Success) {
                try {
                    // An empty or missing body makes JSONObject throw, which lands in the catch
                    // and counts as a failure; so does a missing id or image field.
                    val json = JSONObject(result.responseBody ?: "")
                    FaceModel(json.getInt("id"), name, json.getString("image"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            } else null

            withContext(Dispatchers.Main) {
                binding.loadingCard.visibility = View.GONE
                binding.submitButton.isEnabled = true
                if (face != null) {
                    // The store is written only after a parsed reply, so a failed upload leaves it
                    // unchanged.
                    FaceDataStore(this@AddFaceController).save(face)
                    showStep(FaceScanStep.Finished)
                    Toast.makeText(this@AddFaceController, "تم تسجيل الشخص بنجاح", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@AddFaceController, "تعذر الإرسال، حاول مرة أخرى", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
