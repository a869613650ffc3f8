/*
 * Downloads one file through the system DownloadManager and reports completion. A caller sets the
 * name, folder, URL and MIME type, optionally a listener, then calls start. start needs
 * write-storage permission and treats a file already present under AppMedia in external storage as
 * done. Otherwise, when the download manager package is enabled, it enqueues the request and
 * registers a completion receiver. That receiver checks the stored download id and either calls
 * the listener or shows a failure toast; the caller releases it with unregisterReceiver.
 */
package net.ixnolio.mcb.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.ContextCompat;
import android.widget.Toast;

import java.io.File;

import net.ixnolio.mcb.R;

@SuppressLint("NewApi")
public class Downloader {

	private String FileName = "";
	private String FileUrl = "";
	private String Folder = "";
	private String MIME_TYPE = "audio/mp3";
	private Context mContext;
	/**
	 * Id returned by the last enqueue; the completion receiver queries this id.
	 */
	private long lastDownload;
	private DownloadManager downloadManager = null;
	private onDownloadComplate mListener;
	private static final String DOWNLOAD_MANAGER_PACKAGE_NAME = "com.android.providers.downloads";
	/**
	 * Null until start enqueues a download; each enqueue assigns a new receiver here.
	 */
	public BroadcastReceiver onComplete;
	
	public void setName(String name){
		FileName = name;
	}
	
	/**
	 * Pass the same context given to start; Android throws IllegalArgumentException for a receiver
	 * that is not registered, such as on a second call.
	 */
	public void unregisterReceiver(Context context){
		if(onComplete!= null){
		context.unregisterReceiver(onComplete);
		}
	}
	
	public void setPath(String folder){
		Folder = folder;
	}
	
	public void setMime(String mime){
		MIME_TYPE = mime;
	}

	/** File extension form of setMime: "mp3" -> "audio/mp3". */
	public void setExt(String ext){
		// Looks the extension up in the platform MIME map; an extension the map does not know
		// falls back to audio/ plus the extension.
		String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		MIME_TYPE = mime != null ? mime : "audio/" + ext;
	}
	
	public void setUrl(String url){
		FileUrl = url;
	}
	
	
	/**
	 * Disabled and user-disabled states count as off on every version. Above API 18,
	 * disabled-until-used also counts as off, so only default and enabled states pass.
	 */
	private static boolean resolveEnable(Context context) {
		final PackageManager pm = context.getPackageManager();
		final int downloadEnable = pm.getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE_NAME);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return downloadEnable != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					&& downloadEnable != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER && downloadEnable!= PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
		}
		
		return downloadEnable != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
				&& downloadEnable != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
	}
	
	/**
	 * True only when a row for the id exists and its status is STATUS_SUCCESSFUL; a null cursor,
	 * no row, or a failed, paused or pending status gives false.
	 */
	private boolean validDownload(long downloadId,DownloadManager downloadManager) {
	    Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
	    if (c == null) {
	        return false;
	    } else {
	        if (c.moveToFirst()) {
	            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
	            c.close();
	            if(status != DownloadManager.STATUS_SUCCESSFUL){
	            	
	                return false;
	            }else{

                    return true;
                }

	        } else {
				return false;
	        }
	    }
	}

	 
	public void start(Context context){
		mContext = context;
		// Without the permission only a toast appears; no download starts and the listener is not
		// called.
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
			final File root = Environment.getExternalStorageDirectory();
			final File folder = new File(root,  "/AppMedia/" + Folder+"/"+FileName);
			if (!folder.exists()){
			// If the download manager is disabled nothing happens: no toast, no request, no
			// listener.
			if(resolveEnable(mContext)){
            /*Create a DownloadManager.Request with all the information necessary to start the download*/
            downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri Download_Uri = Uri.parse(FileUrl);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
  
            //Restrict the types of networks over which this download may proceed.
             request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            //Set whether this download may proceed over a roaming connection. By default, roaming is allowed.
            request.setAllowedOverRoaming(false);
            
            //Control whether a system notification is posted by the download manager while this download is running and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
           
            request.setMimeType(MIME_TYPE);
            //Set the local application's title to represent this download. This will be displayed if the download is shown in the system's Downloads app. 
            request.setTitle(mContext.getString(R.string.app_name));
            request.setDescription(FileName);
            request.setDestinationInExternalPublicDir("/AppMedia"+Folder, FileName);
            lastDownload = downloadManager.enqueue(request);
            onComplete=new BroadcastReceiver() {
                public void onReceive(Context ctxt, Intent intent) {
                	// Every completion broadcast leads to a status query on lastDownload rather
                	// than on the id carried in the intent.
                	if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())){
	            		if(validDownload(lastDownload, downloadManager)){
	        	            if (mListener != null) {
	        	                mListener.onEvent();
	        	            }
	    	            }else{
				               Toast.makeText(mContext, mContext.getString(R.string.alert_download_faild), Toast.LENGTH_LONG).show();
				            }
	            	}
                }
            };
            // Registered on the context passed to start; unregisterReceiver must be given that
            // context.
            context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));  
            
            Toast.makeText(context,mContext.getString(R.string.download_start) , Toast.LENGTH_LONG).show();
           
		}
			
		}else{
			// An existing file counts as a finished download, so the listener runs synchronously
			// inside start.
			if (mListener != null) {
                mListener.onEvent();
            }
		}
		}else{
			Toast.makeText(mContext,"يجب ان تفعل تصريح الملفات لكي تستطيع التحميل", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	// INTERFACE
		public interface onDownloadComplate {
	        public abstract void onEvent();
	    }

        // SET INTERFACE FUNCTION
	    public void setDownloadComplate(onDownloadComplate listener) {
	        mListener = listener;
	    }
		
}
