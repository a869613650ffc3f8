/*
 * Builds an overlay menu from a menu resource and attaches it to the activity's content view. The
 * constructor inflates the overlay, hidden, and fills its drawer with one button per menu item.
 * show and hide animate the overlay in and out and keep isShown in step, and a tap on an item or
 * on the backdrop hides it. Item taps report the menu item id to the listener set through
 * setOnClick, so that listener must be set before the first tap.
 */
package net.ixnolio.mcb.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.R;

public class FloatingMenu {
	Activity context;
	private LinearLayout RootLayout;
	private Menu mMenu;
	private FloatingItemClickListener mListener;
	private boolean fromRight = false;
	private RelativeLayout loaderView;
	/**
	 * Guards show and hide so that repeated calls don't restart the animations; onBackKeyPressed
	 * also reads it to choose between closing the menu and finishing the activity.
	 */
	private boolean isShown = false;

	public FloatingMenu(Activity context, int menuRes) {
		this.context = context;
		init(context, menuRes);
	}

	public void setOnClick(FloatingItemClickListener listener) {
		this.mListener = listener;
	}

	public void show() {
		if (isShown) return;
		isShown = true;
		loaderView.setVisibility(View.VISIBLE);
		ShakeIt.play(Animate.FadeIn).setDuration(600).on(loaderView);
		ShakeIt.play(Animate.FlipInX).setDuration(400).on(RootLayout);

		// Buttons fade in one after another, each starting 130 ms after the one before and sliding
		// 40 px back into place; e.g. the third button (i = 2) starts at 260 ms and ends at 560
		// ms.
		for (int i = 0; i < RootLayout.getChildCount(); i++) {
			Button view = (Button) RootLayout.getChildAt(i);
			if (view == null) continue;
			view.setAlpha(0);
			view.setTranslationX(40);
			view.animate().setStartDelay(i * 130).setDuration(300).alpha(1).translationX(0);
		}
	}

	public void onBackKeyPressed() {
		// The back key first closes an open menu; only when the menu is closed does it finish the
		// activity.
		if (isShown) hide();
		else context.finish();
	}

	public void hide() {
		if (!isShown) return;
		// An overlay whose alpha is zero is treated as already hidden, and isShown is left
		// unchanged.
		if (loaderView.getAlpha() == 0) return;
		isShown = false;
		// The overlay becomes INVISIBLE only when the 600 ms fade-out ends, so it stays on screen
		// until then; a tap on it during the fade reaches hide, which returns early because
		// isShown is already false.
		ShakeIt.play(Animate.FadeOut).setDuration(600).onEnd(view -> {
			loaderView.setVisibility(View.INVISIBLE);
		}).on(loaderView);
		ShakeIt.play(Animate.FadeOutBottom).setDuration(300).on(RootLayout);
	}

	@SuppressLint({"RestrictedApi", "InflateParams"})
	private void init(Activity context, int menuRes) {
		ViewGroup root = context.findViewById(android.R.id.content);

		// Inflated with no parent and added to android.R.id.content, the overlay lies over the
		// whole activity content; it stays GONE until show is called.
		loaderView = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.floating_menu_layout, null);
		loaderView.setVisibility(View.GONE);
		loaderView.setOnClickListener(view -> this.hide());
		loaderView.setTag("floating_menu");
		root.addView(loaderView);

		Typeface font = Fonts.mainFont(this.context);
		RootLayout = ((LinearLayout) loaderView.findViewById(R.id.flotaing_menu_darawer));
		// The drawer is pinned to the right edge for left-to-right layouts and to the left edge
		// for right-to-left ones.
		fromRight = !Utiles.isRtl(context);
		if (fromRight) {
		    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) RootLayout.getLayoutParams();
		    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		    RootLayout.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) RootLayout.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            RootLayout.setLayoutParams(lp);
        }


		// The menu resource is inflated into a MenuBuilder only to read each item's title and id.
		this.mMenu = new MenuBuilder(context);
		MenuInflater inflater = new SupportMenuInflater(context);
		inflater.inflate(menuRes, this.mMenu);
		for (int i = 0; i < this.mMenu.size(); i++) {
			Button btn = (Button) this.context.getLayoutInflater().inflate(R.layout.floating_menu_item_layout, null);
			btn.setText(this.mMenu.getItem(i).getTitle());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				btn.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
			btn.setTypeface(font);
			btn.setBackgroundResource(R.drawable.white_normal_btn);
			// The tag holds the item's position, so the shared click code can look the menu item
			// up again.
			btn.setTag(i);
			btn.setOnClickListener(view -> {
				// The menu is hidden before the item id is passed to the listener.
				this.hide();
				int index = (int) view.getTag();
				this.mListener.OnItemClicked(this.mMenu.getItem(index).getItemId());
			});
			RootLayout.addView(btn);
		}
	}

	public interface FloatingItemClickListener {
		void OnItemClicked(int id);
	}
}
