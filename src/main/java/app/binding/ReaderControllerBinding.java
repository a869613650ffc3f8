/*
 * Binds activity_quran_reader_controller, a ConstraintLayout root holding a DrawerLayout, a
 * ViewPager2, a toolbar, an app bar, two NavigationViews, several frames and a
 * QuranPageSelectorSlider. Six of its ids are bound through nested binding classes: bind finds the
 * view and passes it to that class's bind, and the resulting binding is stored instead of the raw
 * view. bind walks eighteen ids in one fixed order and throws on the first missing one. The
 * constructor receives the plain views and nested bindings exactly as bind produced them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.zenvetor.haqibatelmomenquran.ui.components.QuranPageSelectorSlider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class ReaderControllerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  /**
   * Holds the binding built from the view with id hybrid_scroller, not that view itself.
   */
  @NonNull public final HyperdScrollerBinding hybridScroller;

  @NonNull public final CoordinatorLayout mainContent;

  @NonNull public final NavigationView navView;

  @NonNull public final AudioPlayerPreviewBinding audioPlayerCollapsed;

  /**
   * A custom slider class. The lookup assigns straight to this type, so the view under
   * quran_page_selector must be a QuranPageSelectorSlider or a ClassCastException follows.
   */
  @NonNull public final QuranPageSelectorSlider pageSelector;

  @NonNull public final PageSelectorPreviewBinding pageSelectorPreview;

  @NonNull public final QuranExpandedPlayerBinding playerController;

  @NonNull public final LinearLayout readerBottomLayout;

  @NonNull public final FrameLayout readerPageSelectorBackground;

  @NonNull public final QuranSettingsBinding settingsController;

  @NonNull public final FrameLayout readerContentsFrame;

  /**
   * Found by reader_drawer beneath the root. The DrawerLayout is not the root; rootView stays the
   * ConstraintLayout.
   */
  @NonNull public final DrawerLayout drawer;

  @NonNull public final ViewPager2 pager;

  /**
   * Both readerSearch and navView are NavigationView fields, but they come from different ids,
   * reader_search and nav_view.
   */
  @NonNull public final NavigationView readerSearch;

  @NonNull public final FrameLayout readerSearchFrame;

  @NonNull public final QuranReaderOptionsBinding readerToolbarActions;

  @NonNull public final Toolbar toolbar;

  /**
   * Several parameters share a type: three FrameLayouts, two NavigationViews and multiple nested
   * bindings. Swapping two of them still compiles, so the order must keep matching the call at the
   * end of bind.
   */
  public ReaderControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull HyperdScrollerBinding hybridScroller,
      @NonNull CoordinatorLayout mainContent, @NonNull NavigationView navView,
      @NonNull AudioPlayerPreviewBinding audioPlayerCollapsed,
      @NonNull QuranPageSelectorSlider pageSelector,
      @NonNull PageSelectorPreviewBinding pageSelectorPreview,
      @NonNull QuranExpandedPlayerBinding playerController,
      @NonNull LinearLayout readerBottomLayout,
      @NonNull FrameLayout readerPageSelectorBackground,
      @NonNull QuranSettingsBinding settingsController, @NonNull FrameLayout readerContentsFrame,
      @NonNull DrawerLayout drawer, @NonNull ViewPager2 pager,
      @NonNull NavigationView readerSearch, @NonNull FrameLayout readerSearchFrame,
      @NonNull QuranReaderOptionsBinding readerToolbarActions, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.hybridScroller = hybridScroller;
    this.mainContent = mainContent;
    this.navView = navView;
    this.audioPlayerCollapsed = audioPlayerCollapsed;
    this.pageSelector = pageSelector;
    this.pageSelectorPreview = pageSelectorPreview;
    this.playerController = playerController;
    this.readerBottomLayout = readerBottomLayout;
    this.readerPageSelectorBackground = readerPageSelectorBackground;
    this.settingsController = settingsController;
    this.readerContentsFrame = readerContentsFrame;
    this.drawer = drawer;
    this.pager = pager;
    this.readerSearch = readerSearch;
    this.readerSearchFrame = readerSearchFrame;
    this.readerToolbarActions = readerToolbarActions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root comes back for bind. Attaching is done
    // separately when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_quran_reader_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderControllerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.hybrid_scroller;
      // Fetched as a plain View because only the nested binding needs a specific type. A null
      // still breaks out before the nested bind is reached.
      View hybridScroller = ViewBindings.findChildViewById(rootView, id);
      if (hybridScroller == null) {
        break missingId;
      }
      // This nested bind runs in the middle of the sequence. If it throws, that exception
      // propagates uncaught and none of the ids after hybrid_scroller are checked.
      HyperdScrollerBinding binding_hybridScroller = HyperdScrollerBinding.bind(hybridScroller);

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // nav_view is fourth in the order. If it and toolbar, the last id, are both missing, the
      // message names nav_view.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.quran_audio_player_collapsed_layout;
      View audioPlayerCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCollapsed == null) {
        break missingId;
      }
      // The same lookup, null check and nested bind pattern as hybrid_scroller, applied to
      // quran_audio_player_collapsed_layout.
      AudioPlayerPreviewBinding binding_audioPlayerCollapsed = AudioPlayerPreviewBinding.bind(audioPlayerCollapsed);

      id = R.id.quran_page_selector;
      // Unlike the preview that follows, the slider is kept as a direct view rather than wrapped
      // in a binding.
      QuranPageSelectorSlider pageSelector = ViewBindings.findChildViewById(rootView, id);
      if (pageSelector == null) {
        break missingId;
      }

      id = R.id.quran_page_selector_preview;
      View pageSelectorPreview = ViewBindings.findChildViewById(rootView, id);
      if (pageSelectorPreview == null) {
        break missingId;
      }
      PageSelectorPreviewBinding binding_pageSelectorPreview = PageSelectorPreviewBinding.bind(pageSelectorPreview);

      id = R.id.quran_player_controller;
      View playerController = ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }
      QuranExpandedPlayerBinding binding_playerController = QuranExpandedPlayerBinding.bind(playerController);

      id = R.id.quran_reader_bottom_layout;
      LinearLayout readerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomLayout == null) {
        break missingId;
      }

      id = R.id.quran_reader_page_selector_background;
      FrameLayout readerPageSelectorBackground = ViewBindings.findChildViewById(rootView, id);
      if (readerPageSelectorBackground == null) {
        break missingId;
      }

      id = R.id.quran_settings_controller;
      View settingsController = ViewBindings.findChildViewById(rootView, id);
      if (settingsController == null) {
        break missingId;
      }
      // The field for quran_settings_controller holds this QuranSettingsBinding, not the found
      // View.
      QuranSettingsBinding binding_settingsController = QuranSettingsBinding.bind(settingsController);

      id = R.id.reader_contents_frame;
      FrameLayout readerContentsFrame = ViewBindings.findChildViewById(rootView, id);
      if (readerContentsFrame == null) {
        break missingId;
      }

      id = R.id.reader_drawer;
      DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.reader_pager;
      // The pager is a ViewPager2. A view of another class here passes the null check and fails at
      // this assignment.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.reader_search;
      NavigationView readerSearch = ViewBindings.findChildViewById(rootView, id);
      if (readerSearch == null) {
        break missingId;
      }

      id = R.id.reader_search_frame;
      FrameLayout readerSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (readerSearchFrame == null) {
        break missingId;
      }

      id = R.id.reader_toolbar_actions;
      View readerToolbarActions = ViewBindings.findChildViewById(rootView, id);
      if (readerToolbarActions == null) {
        break missingId;
      }
      // The last nested binding. Only toolbar is checked after it.
      QuranReaderOptionsBinding binding_readerToolbarActions = QuranReaderOptionsBinding.bind(readerToolbarActions);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen lookups and six nested binds
      // succeed.
      return new ReaderControllerBinding((ConstraintLayout) rootView, appBarLayout,
          binding_hybridScroller, mainContent, navView, binding_audioPlayerCollapsed, pageSelector,
          binding_pageSelectorPreview, binding_playerController, readerBottomLayout,
          readerPageSelectorBackground, binding_settingsController, readerContentsFrame, drawer,
          pager, readerSearch, readerSearchFrame, binding_readerToolbarActions, toolbar);
    }
    // id still holds the view that was null when the block was left, turned here into its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
