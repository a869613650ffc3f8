/*
 * Builds or wraps a LinearLayout-rooted block and exposes five required child views as final
 * fields. inflate creates the view from LayoutRes.quran_block_today_verse, attaches it to parent
 * when asked, and passes it to bind. bind finds each child in a fixed order, throws an error
 * naming the first missing id, and otherwise casts the root and constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public final class TodayVerseBlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView actionShare;

    @NonNull
    public final TextView ayahInfo;

    @NonNull
    public final TextView ayahText;

    @NonNull
    public final TextView ayahTranslation;

    @NonNull
    public final TextView blockTitle;

    public TodayVerseBlockBinding(
        @NonNull LinearLayout rootView,
        @NonNull CardView actionShare,
        @NonNull TextView ayahInfo,
        @NonNull TextView ayahText,
        @NonNull TextView ayahTranslation,
        @NonNull TextView blockTitle) {
        this.rootView = rootView;
        this.actionShare = actionShare;
        this.ayahInfo = ayahInfo;
        this.ayahText = ayahText;
        this.ayahTranslation = ayahTranslation;
        this.blockTitle = blockTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TodayVerseBlockBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing attachToRoot false lets the inflater derive layout params
        // from parent without adding the view. Adding is done by the check below.
        View root = inflater.inflate(LayoutRes.quran_block_today_verse, parent, false);
        // A true attachToParent needs a non-null parent, since addView on null throws
        // NullPointerException. The view is added before bind, so it remains attached if bind
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayVerseBlockBinding bind(@NonNull View rootView) {
      // On a missing child view, id holds the id that was not found.
      int id;
      // Each break skips the return and reaches the throw with id set to the view that was not
      // found; only the first absent one, in this order, is reported.
      missingId: {
        id = ViewIds.action_share;
        CardView actionShare = ViewBindings.findChildViewById(rootView, id);
        if (actionShare == null) {
          break missingId;
        }

        // ayah_info, ayah_text and block_title are shared with KeepReadingBlockBinding. The lookup
        // searches only under this rootView, so each layout resolves its own views.
        id = ViewIds.ayah_info;
        TextView ayahInfo = ViewBindings.findChildViewById(rootView, id);
        if (ayahInfo == null) {
          break missingId;
        }

        id = ViewIds.ayah_text;
        TextView ayahText = ViewBindings.findChildViewById(rootView, id);
        if (ayahText == null) {
          break missingId;
        }

        id = ViewIds.ayah_translation;
        TextView ayahTranslation = ViewBindings.findChildViewById(rootView, id);
        if (ayahTranslation == null) {
          break missingId;
        }

        id = ViewIds.block_title;
        TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
        if (blockTitle == null) {
          break missingId;
        }

        // The root is cast to LinearLayout only after all five children are found, so a different
        // root type fails here with ClassCastException.
        return new TodayVerseBlockBinding((LinearLayout) rootView, actionShare, ayahInfo, ayahText,
            ayahTranslation, blockTitle);
      }
      // Reached only through a break. getResourceName turns id into its full resource name for the
      // NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
