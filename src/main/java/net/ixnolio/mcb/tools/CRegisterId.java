/*
 * Registers the device for push messages once and reports the id to a signup endpoint in the
 * background. doInBackground does nothing when the "appID" preference is already non-empty.
 * Otherwise it gets a GCM registration id and posts it. onPostExecute saves that id under "appID"
 * only if the server answered "done", so a failed or unconfirmed signup is retried on a later run.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class CRegisterId extends AsyncTask<String, Void, String>{
	 SharedPreferences prefs ;
	 SharedPreferences.Editor edit ;
	GoogleCloudMessaging gcm;
	String regid;
    Context context;
	
	public CRegisterId(Context mContext){
		context = mContext;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		edit = prefs.edit();
		
		if (gcm == null)
			gcm = GoogleCloudMessaging.getInstance(mContext);
	}
	
	@Override
    protected String doInBackground(String... params) {
        if (prefs.getString("appID","").equals("") ) {
            regid = "";
            try  {
                regid = gcm.register(CConfig.SenderId);
                if (!regid.equals("")) {
                  PostRequest request = new PostRequest(3 , 
																			CConfig.Signup,
																			context);                	  
				 	request.addParam("sender", "1");
				 	request.addParam("APP", "KA");
				 	request.addParam("KEY", regid);
				 	  
				 	String response = request.Post();
		         	return response;
                    
                }
            } catch (IOException ex) {
                Log.e("KA_ERROR",ex.getMessage() );
            }
        }
        return "";
	}

    @Override
    protected void onPostExecute(String result) {
    	// Spaces are stripped first, so a reply like " done " also counts; regid was set on the
    	// worker thread and is read here after doInBackground has finished.
    	if (result.replaceAll(" ", "").equals("done")){
	       	 	edit.putString("appID", regid);
	             edit.commit(); 
    		}
   	
	 }
	
	
	
}
