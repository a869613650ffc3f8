/*
 * Holds typed references to the views of the quran_reader_page_image_fragment layout, so callers
 * do not have to look them up by ID. inflate builds the layout and passes its root to bind. bind
 * resolves the eight required child IDs in a fixed order and constructs the binding only when
 * every one is found, using the root cast to LinearLayout. The first missing ID stops the lookup
 * and raises a NullPointerException naming that ID, so a constructed binding never holds a null
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;
import com.zenvetor.haqibatelmomenquran.ui.components.HighlightingImageView;
import com.zenvetor.haqibatelmomenquran.ui.components.QuranPageBackgroundView;

public final class QuranPageImageFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's own root view. bind casts the view it receives to this type, so a layout
   * whose root is not a LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QuranPageBackgroundView pageBackgroundView;

  @NonNull
  public final TextView pageHizibInfo;

  @NonNull
  public final HighlightingImageView pageImage;

  @NonNull
  public final ScrollView pageImageScroller;

  @NonNull
  public final TextView pageJuzInfo;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final TextView pageSurahsNames;

  @NonNull
  public final FrameLayout quranPageHeaaderView;

  public QuranPageImageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull QuranPageBackgroundView pageBackgroundView, @NonNull TextView pageHizibInfo,
      @NonNull HighlightingImageView pageImage, @NonNull ScrollView pageImageScroller,
      @NonNull TextView pageJuzInfo, @NonNull TextView pageNumber,
      @NonNull TextView pageSurahsNames, @NonNull FrameLayout quranPageHeaaderView) {
    this.rootView = rootView;
    this.pageBackgroundView = pageBackgroundView;
    this.pageHizibInfo = pageHizibInfo;
    this.pageImage = pageImage;
    this.pageImageScroller = pageImageScroller;
    this.pageJuzInfo = pageJuzInfo;
    this.pageNumber = pageNumber;
    this.pageSurahsNames = pageSurahsNames;
    this.quranPageHeaaderView = quranPageHeaaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuranPageImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent's type, while still returning the inflated root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(app.resources2.LayoutRes.quran_reader_page_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuranPageImageFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup just failed, which the exception message then reports.
    int id;
    // Every lookup below breaks out of this block on a null result. Leaving the block without
    // reaching the return therefore means a required view is missing, and control falls through to
    // the throw.
    missingId: {
      id = ViewIds.page_background_view;
      QuranPageBackgroundView pageBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (pageBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.page_hizib_info;
      TextView pageHizibInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageHizibInfo == null) {
        break missingId;
      }

      id = ViewIds.page_image;
      HighlightingImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = ViewIds.page_image_scroller;
      ScrollView pageImageScroller = ViewBindings.findChildViewById(rootView, id);
      if (pageImageScroller == null) {
        break missingId;
      }

      id = ViewIds.page_juz_info;
      TextView pageJuzInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageJuzInfo == null) {
        break missingId;
      }

      id = ViewIds.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = ViewIds.page_surahs_names;
      TextView pageSurahsNames = ViewBindings.findChildViewById(rootView, id);
      if (pageSurahsNames == null) {
        break missingId;
      }

      id = ViewIds.quran_page_heaader_view;
      FrameLayout quranPageHeaaderView = ViewBindings.findChildViewById(rootView, id);
      if (quranPageHeaaderView == null) {
        break missingId;
      }

      // The root is not looked up by ID: it is the view passed in, and getRoot later returns
      // exactly that view.
      return new QuranPageImageFragmentBinding((LinearLayout) rootView, pageBackgroundView,
          pageHizibInfo, pageImage, pageImageScroller, pageJuzInfo, pageNumber, pageSurahsNames,
          quranPageHeaaderView);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so a missing
    // page_number view is reported by that name rather than as a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
