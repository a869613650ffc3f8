/*
 * Binds the qibla screen layout, whose RelativeLayout root holds camera and AR containers,
 * progress indicators, compass and arrow images, tutorial views and text labels. Callers inflate
 * it, with or without a parent, and get back the result of bind. bind looks up every child by its
 * layout ID in a fixed order and throws a NullPointerException naming the first ID it cannot find.
 * The root is exposed twice, as rootView and rootLayout, which point at the same RelativeLayout.
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * refers to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.util.QiblaArSurfaceView;

public final class QiblaActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout arCamera;

  @NonNull
  public final RelativeLayout arLayout;

  /**
   * This is the library's CircularProgressBar, looked up under ar_progress_bar, and is separate
   * from the platform progressBar field below.
   */
  @NonNull
  public final CircularProgressBar arProgressBar;

  @NonNull
  public final ImageView arQiblaArrow;

  @NonNull
  public final FrameLayout arQiblaArrowFrame;

  @NonNull
  public final RelativeLayout azmothView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final RelativeLayout locationLoading;

  @NonNull
  public final ImageView phoneTutImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The layout must declare QiblaArSurfaceView, or a subclass, at qibla_ar_surface; any other
   * class fails with a ClassCastException in bind.
   */
  @NonNull
  public final QiblaArSurfaceView qiblaArSurface;

  @NonNull
  public final ImageView qiblaArrow;

  @NonNull
  public final TextView qiblaDegree;

  /**
   * Filled from the view with ID qibla_frmae, so searching the layout for the field name will not
   * find it.
   */
  @NonNull
  public final ImageView qiblaFrame;

  @NonNull
  public final ImageView qiblaIndoctor;

  @NonNull
  public final ImageView qiblaKaaba;

  @NonNull
  public final TextView qiblaLocationLabel;

  @NonNull
  public final ImageView qiblaMiniCompass;

  /**
   * Holds the same RelativeLayout object as rootView, because bind passes the root for both
   * parameters.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout qiblaThingsBox;

  @NonNull
  public final TextView qiblaTutDesc;

  @NonNull
  public final LinearLayout qiblaTutorialBox;

  /**
   * Filled from the view with ID textView16, not from an ID named title.
   */
  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and many share a type. Swapping two ImageView or RelativeLayout
   * arguments still compiles but binds the wrong views, so keep the order matched to the field
   * list and to the call in bind.
   */
  public QiblaActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout arCamera,
      @NonNull RelativeLayout arLayout, @NonNull CircularProgressBar arProgressBar,
      @NonNull ImageView arQiblaArrow, @NonNull FrameLayout arQiblaArrowFrame,
      @NonNull RelativeLayout azmothView, @NonNull ImageView imageView10,
      @NonNull RelativeLayout locationLoading, @NonNull ImageView phoneTutImage,
      @NonNull ProgressBar progressBar, @NonNull QiblaArSurfaceView qiblaArSurface,
      @NonNull ImageView qiblaArrow, @NonNull TextView qiblaDegree, @NonNull ImageView qiblaFrame,
      @NonNull ImageView qiblaIndoctor, @NonNull ImageView qiblaKaaba,
      @NonNull TextView qiblaLocationLabel, @NonNull ImageView qiblaMiniCompass,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout qiblaThingsBox,
      @NonNull TextView qiblaTutDesc, @NonNull LinearLayout qiblaTutorialBox,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arCamera = arCamera;
    this.arLayout = arLayout;
    this.arProgressBar = arProgressBar;
    this.arQiblaArrow = arQiblaArrow;
    this.arQiblaArrowFrame = arQiblaArrowFrame;
    this.azmothView = azmothView;
    this.imageView10 = imageView10;
    this.locationLoading = locationLoading;
    this.phoneTutImage = phoneTutImage;
    this.progressBar = progressBar;
    this.qiblaArSurface = qiblaArSurface;
    this.qiblaArrow = qiblaArrow;
    this.qiblaDegree = qiblaDegree;
    this.qiblaFrame = qiblaFrame;
    this.qiblaIndoctor = qiblaIndoctor;
    this.qiblaKaaba = qiblaKaaba;
    this.qiblaLocationLabel = qiblaLocationLabel;
    this.qiblaMiniCompass = qiblaMiniCompass;
    this.rootLayout = rootLayout;
    this.qiblaThingsBox = qiblaThingsBox;
    this.qiblaTutDesc = qiblaTutDesc;
    this.qiblaTutorialBox = qiblaTutorialBox;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QiblaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QiblaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated RelativeLayout instead of the parent; attaching is
    // done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.qibla_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QiblaActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If several views are missing, the
      // message names the earliest one here, for example ar_camera before ar_layout.
      FrameLayout arCamera = ViewBindings.findChildViewById(rootView, R.id.ar_camera);
      if (arCamera == null) {
        id = R.id.ar_camera;
        break missingId;
      }

      RelativeLayout arLayout = ViewBindings.findChildViewById(rootView, R.id.ar_layout);
      if (arLayout == null) {
        id = R.id.ar_layout;
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast to CircularProgressBar happens at
      // this assignment. A view of another class under ar_progress_bar throws ClassCastException
      // rather than giving null.
      CircularProgressBar arProgressBar = ViewBindings.findChildViewById(rootView, R.id.ar_progress_bar);
      if (arProgressBar == null) {
        id = R.id.ar_progress_bar;
        break missingId;
      }

      ImageView arQiblaArrow = ViewBindings.findChildViewById(rootView, R.id.ar_qibla_arrow);
      if (arQiblaArrow == null) {
        id = R.id.ar_qibla_arrow;
        break missingId;
      }

      FrameLayout arQiblaArrowFrame = ViewBindings.findChildViewById(rootView, R.id.ar_qibla_arrow_frame);
      if (arQiblaArrowFrame == null) {
        id = R.id.ar_qibla_arrow_frame;
        break missingId;
      }

      RelativeLayout azmothView = ViewBindings.findChildViewById(rootView, R.id.azmothView);
      if (azmothView == null) {
        id = R.id.azmothView;
        break missingId;
      }

      ImageView imageView10 = ViewBindings.findChildViewById(rootView, R.id.imageView10);
      if (imageView10 == null) {
        id = R.id.imageView10;
        break missingId;
      }

      RelativeLayout locationLoading = ViewBindings.findChildViewById(rootView, R.id.location_loading);
      if (locationLoading == null) {
        id = R.id.location_loading;
        break missingId;
      }

      ImageView phoneTutImage = ViewBindings.findChildViewById(rootView, R.id.phone_tut_image);
      if (phoneTutImage == null) {
        id = R.id.phone_tut_image;
        break missingId;
      }

      // Under the ID progressBar this is a platform ProgressBar, separate from the
      // CircularProgressBar found under ar_progress_bar.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      QiblaArSurfaceView qiblaArSurface = ViewBindings.findChildViewById(rootView, R.id.qibla_ar_surface);
      if (qiblaArSurface == null) {
        id = R.id.qibla_ar_surface;
        break missingId;
      }

      ImageView qiblaArrow = ViewBindings.findChildViewById(rootView, R.id.qibla_arrow);
      if (qiblaArrow == null) {
        id = R.id.qibla_arrow;
        break missingId;
      }

      TextView qiblaDegree = ViewBindings.findChildViewById(rootView, R.id.qibla_degree);
      if (qiblaDegree == null) {
        id = R.id.qibla_degree;
        break missingId;
      }

      ImageView qiblaFrame = ViewBindings.findChildViewById(rootView, R.id.qibla_frmae);
      if (qiblaFrame == null) {
        id = R.id.qibla_frmae;
        break missingId;
      }

      ImageView qiblaIndoctor = ViewBindings.findChildViewById(rootView, R.id.qibla_indoctor);
      if (qiblaIndoctor == null) {
        id = R.id.qibla_indoctor;
        break missingId;
      }

      ImageView qiblaKaaba = ViewBindings.findChildViewById(rootView, R.id.qibla_kaaba);
      if (qiblaKaaba == null) {
        id = R.id.qibla_kaaba;
        break missingId;
      }

      TextView qiblaLocationLabel = ViewBindings.findChildViewById(rootView, R.id.qibla_location_label);
      if (qiblaLocationLabel == null) {
        id = R.id.qibla_location_label;
        break missingId;
      }

      ImageView qiblaMiniCompass = ViewBindings.findChildViewById(rootView, R.id.qibla_mini_compass);
      if (qiblaMiniCompass == null) {
        id = R.id.qibla_mini_compass;
        break missingId;
      }

      // The root view is also exposed as its own field
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The root cast above sits partway through the sequence, so a root that is not a
      // RelativeLayout surfaces only after the earlier lookups succeed, and it throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout qiblaThingsBox = ViewBindings.findChildViewById(rootView, R.id.qibla_things_box);
      if (qiblaThingsBox == null) {
        id = R.id.qibla_things_box;
        break missingId;
      }

      TextView qiblaTutDesc = ViewBindings.findChildViewById(rootView, R.id.qibla_tut_desc);
      if (qiblaTutDesc == null) {
        id = R.id.qibla_tut_desc;
        break missingId;
      }

      LinearLayout qiblaTutorialBox = ViewBindings.findChildViewById(rootView, R.id.qibla_tutorial_box);
      if (qiblaTutorialBox == null) {
        id = R.id.qibla_tutorial_box;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.textView16);
      if (title == null) {
        id = R.id.textView16;
        break missingId;
      }

      // rootLayout goes in both the first and the twentieth position, filling the rootView and
      // rootLayout parameters with one object.
      return new QiblaActivityBinding(rootLayout, arCamera, arLayout,
          arProgressBar, arQiblaArrow, arQiblaArrowFrame, azmothView, imageView10,
          locationLoading, phoneTutImage, progressBar, qiblaArSurface, qiblaArrow, qiblaDegree,
          qiblaFrame, qiblaIndoctor, qiblaKaaba, qiblaLocationLabel, qiblaMiniCompass,
          rootLayout, qiblaThingsBox, qiblaTutDesc, qiblaTutorialBox, title);
    }
    // The numeric ID becomes a "package:id/name" string, so a missing tutorial box is reported as
    // ":id/qibla_tutorial_box".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
