/*
 * Shows one-time instruction dialogs, each tied to its own boolean preference key. Each public
 * method checks its key and calls makeAlertDialog while the key is false. The dialog's second
 * button sets the key to true so it stops appearing; the first button only dismisses it, so it
 * shows again next time. whatsNew keys the changelog on the installed versionCode, so each new
 * build shows it once.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import net.ixnolio.mcb.R;

public class Helper {

	Context mContext;
	private SharedPreferences prefs ;
	SharedPreferences.Editor prefEditor;
	public Helper(Context context) {
		mContext = context;
		prefs =   PreferenceManager.getDefaultSharedPreferences(mContext);
		prefEditor = prefs.edit();

	}

	public void whatsNew(){
		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			// The key differs per build, e.g. versionCode 12 gives app_version_12, so after an
			// upgrade the new key is unset and the changelog appears.
			if (!prefs.getBoolean("app_version_" + pInfo.versionCode, false)){
				makeAlertDialog("الجديد في الإصدار " + pInfo.versionName,mContext.getString(R.string.app_changlog),"app_version_" + pInfo.versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	public void DailySallatsHelper(){
		if (!prefs.getBoolean("helper_dialy_sallats", false)){
			makeAlertDialog("التعليمات",
					"1 - ضع الجهاز اسفل التربة بمسافة قريبة\n"
							+"2 - حدد الصلاة\n",
							"helper_dialy_sallats");	
		}	}
	public void DoaaViewer(){
		if (!prefs.getBoolean("helper_doaa", false)){
			makeAlertDialog("التعليمات",
					"من قائمة الخيارات اختر تحميل الصوت للإستماع إلى المحتوى بدون إنترنت\n",
							"helper_doaa");	
		}
	}
	public void CompassHelper(){
		if (!prefs.getBoolean("helper_compass", false)){
			makeAlertDialog("التعليمات",
					mContext.getString(R.string.compass_help),
					"helper_compass");	
		}
	}
	public void QuranAyaHelper(){
		if (!prefs.getBoolean("helper_dialy_quran_ayas", false)){
			makeAlertDialog("التعليمات",
					"اضغط مطولاً على الأيه كي تظهر لوحة التحكم التي تمكنك من نسخ و "+
					"مشاركة الأية و غيرها من الأوامر",
							"helper_dialy_quran_ayas");	
		}	}
	public void EventsHelper(){
		if (!prefs.getBoolean("helper_dialy_events", false)){
			makeAlertDialog("التعليمات",
					"أضغط مطولاً على المناسبة لكي تظهر لوحة التحكم التي تمكنك من "+
					"النسخ و المشاركة",
							"helper_dialy_events");	
		}
	}
	public void mainActivityHelper(){
		if (!prefs.getBoolean("helper_main_activity", false)){
			makeAlertDialog("التعليمات",
					"بإمكانك التحكم بخصائص التطبيق من خلال لوحة الإعدادات\n"+
					"لفتح لوحة الإعدادات إضغط على زر القائمة و اختر (الإعدادات)",
							"helper_main_activity");
		}
	}
	/**
	 * HelpId is the preference key the second button sets, so it must equal the key the caller
	 * checked, or the dialog keeps reappearing.
	 */
	private void makeAlertDialog(String Title,String Message,final String HelpId){
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
		// Touching outside is disabled, so the dialog closes only through one of its two buttons.
		dialogBuilder
		.withTitle(Title)
		.withTitleColor(Color.BLACK)
		.withDividerColor("#FFFFFFFF")
		.withMessage(Message)
		.withMessageColor("#00000000")
		.withDialogColor("#FFFFFFFF")
		.withMessageColor(Color.BLACK)
		.withDuration(700)
		.withEffect(Effectstype.Slidetop)
		.withButton1Text("موافق")
		.withButton2Text("عدم العرض مره اخرى")
		.isCancelableOnTouchOutside(false)
		.setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		})
		.setButton2Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				dialogBuilder.dismiss();
				// remember that this help dialog should not be shown again
				prefEditor.putBoolean(HelpId, true);
				// commit() writes synchronously before returning, so any later call that checks
				// the same key skips the dialog.
				prefEditor.commit();
			}
		}).show();
	}
}
