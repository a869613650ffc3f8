/*
 * Holds typed references to the text-mode reader page layout: four page-info TextViews and the
 * RecyclerView that shows the page content. inflate creates quran_reader_page_text_fragment and
 * delegates to bind. bind checks the five child IDs in order and builds the binding only when each
 * is found. Otherwise it throws a NullPointerException naming the first missing ID, so fields are
 * never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class QuranPageTextFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pageHizibInfo;

  @NonNull
  public final TextView pageJuzInfo;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final TextView pageSurahsNames;

  @NonNull
  public final RecyclerView readerPageRecycler;

  public QuranPageTextFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageHizibInfo, @NonNull TextView pageJuzInfo, @NonNull TextView pageNumber,
      @NonNull TextView pageSurahsNames, @NonNull RecyclerView readerPageRecycler) {
    this.rootView = rootView;
    this.pageHizibInfo = pageHizibInfo;
    this.pageJuzInfo = pageJuzInfo;
    this.pageNumber = pageNumber;
    this.pageSurahsNames = pageSurahsNames;
    this.readerPageRecycler = readerPageRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuranPageTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params matching parent.
    // Attaching manually keeps the returned view as the inflated root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(app.resources2.LayoutRes.quran_reader_page_text_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuranPageTextFragmentBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a failed lookup it still names the ID that was missing.
    int id;
    // Each null lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below.
    missingId: {
      id = ViewIds.page_hizib_info;
      TextView pageHizibInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageHizibInfo == null) {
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

      id = ViewIds.reader_page_recycler;
      RecyclerView readerPageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (readerPageRecycler == null) {
        break missingId;
      }

      // rootView itself is cast rather than looked up, so a root that is not a LinearLayout raises
      // a ClassCastException here instead of the missing-view exception.
      return new QuranPageTextFragmentBinding((LinearLayout) rootView, pageHizibInfo, pageJuzInfo,
          pageNumber, pageSurahsNames, readerPageRecycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
