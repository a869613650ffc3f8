/*
 * Hands the home-screen background bitmap to a HomeViewImageLoadCallback. If no photo name is
 * saved under home_photo, it uses the bundled default image; otherwise it downloads the named file
 * with Picasso from the backgrounds path under CConfig.NewApi.
 */
package net.ixnolio.mcb.views.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.interfaces.HomeViewImageLoadCallback;
import net.ixnolio.mcb.tools.CConfig;

public class HomeViewImageLoader {

    public static void prepare(Context context, final HomeViewImageLoadCallback callback)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String PHOTO_FILE_NAME = sharedPreferences.getString("home_photo","");
        // check if saved the home
        if (PHOTO_FILE_NAME == null || PHOTO_FILE_NAME.isEmpty())
        {
            // With no saved name, the default drawable is decoded and reported at once on the
            // calling thread, and there is no failure path.
            callback.onImageLoadSuccessfully(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.mcb_backgorund_1), context);

        }
        else {
            // This ImageView is never attached to a layout; it only gives Picasso a target whose
            // drawable holds the bitmap by the time onSuccess runs.
            final ImageView imageView = new ImageView(context);
            Callback loader_callback = new Callback() {
                @Override
                public void onSuccess() {
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    callback.onImageLoadSuccessfully(bitmap, context);
                }

                @Override
                public void onError(Exception e) {
                    // A failed download reports failure instead of falling back to the default
                    // image.
                    callback.onImageLoadFaild(context);
                }
            };
            Picasso.get()
                    .load(CConfig.NewApi + "files/backgrounds/"
                            + sharedPreferences.getString("home_photo", ""))
                    .into(imageView, loader_callback);
        }

    }

}
