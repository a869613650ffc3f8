/*
 * Drives the lost-person guide end to end: each test opens the guide home, follows its add button
 * to the form, feeds back a camera photo, submits, and then checks three places that must agree:
 * the StandInBackend state, the local FaceDataStore and the home's list. A fresh backend starts
 * before each test and stops after it, so nothing one test registers reaches the next. The
 * failing-server test only changes where requests go, so the form and photo steps stay the same as
 * in the success case.
 */
package com.zenvetor.hqalarbaeen.face_detection.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.StandInBackend;
import net.ixnolio.mcb.R;
import store.FaceDataStore;

/** The lost-person guide registers a person with the guide server and lists them. */
@RunWith(RobolectricTestRunner.class)
public class GuidingTest {
    /**
     * Started and stopped around every test; its state() is the JSON that submitted registrations
     * are written into.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // The seed "{}" has no "faces" key, so has("faces") stays false until a registration
        // actually reaches the server.
        backend = new StandInBackend("{}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Goes through the home's button rather than building the form directly, so any extras the
     * home puts on the intent reach the form as they would in the app.
     */
    private AddFaceController openForm() {
        AlarbaeenGuidingHomeController home = Robolectric.buildActivity(AlarbaeenGuidingHomeController.class).setup().get();
        home.findViewById(R.id.add_face_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Fails here, before the form is built, if the add button starts any screen other than
        // AddFaceController.
        assertEquals(AddFaceController.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddFaceController.class, next).setup().get();
    }

    /** Submit opens the camera; the photo comes back as the "data" extra, as the camera app gives it. */
    private void takePhoto(AddFaceController form) {
        // With no photo taken yet, this first submit click starts the camera; the next started
        // activity is that camera intent.
        form.findViewById(R.id.submit_button).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        // receiveResult hands the result back against that same camera intent; the 8x8 ARGB bitmap
        // is enough to count as a photo.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void registeredPersonIsStoredOnServerAndListed() throws Exception {
        AddFaceController form = openForm();
        takePhoto(form);
        ((TextInputLayout) form.findViewById(R.id.persion_name)).getEditText().setText("Hasan");
        ((TextInputLayout) form.findViewById(R.id.persion_age)).getEditText().setText("9");
        form.findViewById(R.id.submit_button).performClick();
        // Finishing is the success signal; await's result is asserted, so if the form never
        // finishes the test fails here.
        assertTrue(StandInBackend.await(form::isFinishing));
        JSONObject faces = backend.state().getJSONObject("faces");
        // The test cannot know the key the server gives the face; with one registration the first
        // key is the only one.
        JSONObject face = faces.getJSONObject(faces.keys().next());
        assertEquals("Hasan", face.getString("name"));
        // The age is typed as text and checked as the string "9", so the form sends it as a
        // string.
        assertEquals("9", face.getString("age"));
        // A successful submit also saves the face locally: exactly one entry.
        assertEquals(1, new FaceDataStore(form).getFaces().size());

        // A new home is built after the submit, so its list is filled from what was just saved.
        AlarbaeenGuidingHomeController home = Robolectric.buildActivity(AlarbaeenGuidingHomeController.class).setup().get();
        ViewGroup list = home.findViewById(R.id.faces_container);
        assertEquals(1, list.getChildCount());
        assertEquals("Hasan", ((TextView) list.getChildAt(0).findViewById(R.id.face_name)).getText().toString());
    }

    @Test
    public void missingNameSendsNothing() throws Exception {
        AddFaceController form = openForm();
        takePhoto(form);
        form.findViewById(R.id.submit_button).performClick();
        // Without a name the form stays open, shows the error on the name field and sends nothing,
        // so the server state never gains "faces".
        assertFalse(form.isFinishing());
        assertEquals("يرجى كتابة الاسم", ((TextInputLayout) form.findViewById(R.id.persion_name)).getError().toString());
        assertFalse(backend.state().has("faces"));
    }

    @Test
    public void serverRefusalKeepsFormOpen() throws Exception {
        // Requests now go to a local port that refuses connections, so the send fails fast.
        app.core.AppUtils.backendBase = "http://127.0.0.1:1"; // nothing listens there
        AddFaceController form = openForm();
        takePhoto(form);
        ((TextInputLayout) form.findViewById(R.id.persion_name)).getEditText().setText("Hasan");
        form.findViewById(R.id.submit_button).performClick();
        // The failure is reported by a toast; its text is then checked exactly.
        assertTrue(StandInBackend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("تعذر الإرسال، حاول مرة أخرى", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // A refused send saves nothing locally, so the form stays open and can be submitted again.
        assertTrue(new FaceDataStore(form).getFaces().isEmpty());
    }
}
