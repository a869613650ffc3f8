/*
 * Computes a bearing in degrees from a given position toward a target point, and posts the
 * great-circle distance to that point into a TextView. setLocation swaps the target coordinates
 * and the minNum offset among seven presets, so it must run before getQiblaDirectionFromNorth for
 * a preset to apply. getQiblaDirectionFromNorth also needs mContext and setTextView set first,
 * because its main-thread update uses both.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import net.ixnolio.mcb.R;

public class QiblaDirectionCalculator {
	/**
	 * The target is kept in radians; the defaults equal preset 1.
	 */
	public double QIBLA_LATITUDE = Math.toRadians(21.422474);
	public double QIBLA_LONGITUDE = Math.toRadians(39.826225);
	public Context mContext;
	private TextView qibalDic;
	/**
	 * Degrees subtracted from the bearing: 20 until setLocation runs with a valid preset, then 10
	 * or 0.
	 */
	int minNum = 20;
	public void setTextView ( TextView txtv)
	{
		qibalDic = txtv;
	}
	public void setLocation(int where)
	{
		// A value outside 1 to 7 leaves the target and the offset unchanged.
		switch(where)
		{
		case 1 : QIBLA_LATITUDE = Math.toRadians(21.422474);
				 QIBLA_LONGITUDE = Math.toRadians(39.826225);
				 minNum = 10;
				 break;
				 
		case 2 : QIBLA_LATITUDE = Math.toRadians(32.616404);
		 QIBLA_LONGITUDE = Math.toRadians(44.032278);
		 minNum = 10;
		 break;
		 
		case 3 : QIBLA_LATITUDE = Math.toRadians(31.995855);
		 QIBLA_LONGITUDE = Math.toRadians(44.314709);
		 minNum = 0;
		 break;
		 
		case 4 : QIBLA_LATITUDE = Math.toRadians(36.288534);
		 QIBLA_LONGITUDE = Math.toRadians(59.592746);
		 minNum = 0;
		 break;
		 
		case 5 : QIBLA_LATITUDE = Math.toRadians(33.380301);
		 QIBLA_LONGITUDE = Math.toRadians(44.338068);
		 minNum = 10;
		 break;
		 
		case 6 : QIBLA_LATITUDE = Math.toRadians(33.444494);
		 QIBLA_LONGITUDE = Math.toRadians(36.341011);
		 minNum = 10;
		 break;
		 
		case 7 : QIBLA_LATITUDE = Math.toRadians(34.202222);
		 QIBLA_LONGITUDE = Math.toRadians(43.873172);
		 minNum = 10;
		 break;
		 
		}
	}
	// convert meters to kilometers
	private double convertMetersToFeet(double meters)
	{
		
		return 0.001*meters;
	}
	public double getQiblaDirectionFromNorth(double degLatitude, double degLongitude)
	{
		double latitudeRad = Math.toRadians(degLatitude);
		double longitude = Math.toRadians(degLongitude);
		
		final double Distance = getDistance(latitudeRad,longitude);
		// The label update is posted to the main looper so this method can be called off the UI
		// thread. It shows whole kilometres, with fixed text when the distance is under one.
		Handler refresh = new Handler(Looper.getMainLooper());
		refresh.post(new Runnable() 
		{
            public void run()
            {
           	 	Animation imgAnimteIn;
            	imgAnimteIn = AnimationUtils.loadAnimation(mContext,R.anim.compass_view_show);
            	qibalDic.setVisibility(View.INVISIBLE);
				qibalDic.startAnimation(imgAnimteIn);
				qibalDic.setVisibility(View.VISIBLE);
				if((int)Distance == 0)
					qibalDic.setText("اقل من كم");
				else qibalDic.setText((int)Distance+" كم");
				
            }
		});
		
		// get direction
		double soorat = Math.sin(QIBLA_LONGITUDE - longitude);
		double makhraj = (Math.cos(latitudeRad)* Math.tan(QIBLA_LATITUDE)) -
				         (Math.sin(latitudeRad) * Math.cos(QIBLA_LONGITUDE-longitude));
		// atan only returns -90 to 90, so the checks below add 180 where the quadrant needs it,
		// based on latitude relative to the target and longitude within 180 degrees. A position
		// exactly on the target latitude gets no correction.
		double returnValue = Math.toDegrees(Math.atan(soorat/makhraj));

		// correct for signs of terms in following four conditions
		if ((latitudeRad > QIBLA_LATITUDE))
		{
			if ((longitude > QIBLA_LONGITUDE) ||
				(longitude < QIBLA_LONGITUDE + Math.toRadians(-180)))
			{
				if ((returnValue > 0 && returnValue <= 90))
					returnValue = returnValue + 180;
			}
			else if (!((longitude > QIBLA_LONGITUDE) ||
					 (longitude < QIBLA_LONGITUDE + Math.toRadians(-180))))
			{
				if ((returnValue > -90 && returnValue < 0))
					returnValue = returnValue + 180;
			}
		}
		
		if ((latitudeRad < QIBLA_LATITUDE))
		{
			if((longitude > QIBLA_LONGITUDE) ||
			   (longitude < QIBLA_LONGITUDE + Math.toRadians(-180)))
			{
				if ((returnValue > 0 && returnValue < 90))
					returnValue = returnValue + 180;
			}
			if(!(longitude > QIBLA_LONGITUDE) &&
			   !(longitude < QIBLA_LONGITUDE + Math.toRadians(-180)))
			{
				if ((returnValue > -90 && returnValue <= 0))
					returnValue = returnValue + 180;
			}
		}
		
		// return direction
		double retKans = returnValue-minNum;
		return retKans;
	}
	// Haversine distance in kilometers
	public double getDistance(double latitude,double longitude)
	{
		double radius = 6.3670E6;
		
		double dLat = QIBLA_LATITUDE - latitude;
		double dLon = QIBLA_LONGITUDE - longitude;
		double a = (Math.pow(Math.sin(dLat/2),2)) +
				Math.cos(latitude)*Math.cos(QIBLA_LATITUDE) * (Math.pow(Math.sin(dLon/2), 2));
		
		double c = 2 * Math.atan2(Math.sqrt(a),Math.sqrt(1-a));
		
		return convertMetersToFeet(radius*c);
	}
	
}
