package net.ixnolio.mcb.tools;

public class EclipticPosition {

	/**
	 * Returns the Sun's ecliptic longitude in radians, wrapped into [0, 2pi).
	 */
	static double getMiniSunLongitude(double T){
		double pi2=2 * Math.PI;
		double M = pi2*APC_Math.Frac(0.993133+99.997361*T);

		// The perturbation terms are arc seconds. Dividing by 1296000, the arc seconds in one
		// turn, adds them in turns.
		double L = (0.7859453 +  M/pi2 + (6893*Math.sin(M) + 72*Math.sin(2*M) + 6191.2*T)/1296000.0); // in turns
		// Need longitude between 0 and 2pi

		return pi2*APC_Math.Frac(L);
	}
	static double[] getMiniMoon(double T){
		double[] moonLongLat = new double[2];
		double pi2 = 2 * Math.PI;
		double Arcs = 3600 * 180.0/Math.PI;  // 206264.806.. arc seconds / rad
		// Lunar orbital elements
		double L_0 = APC_Math.Frac( 0.606433 + 1336.855225*T); // mean longitude moon in rev
		double l   = pi2 * APC_Math.Frac(0.374897 + 1325.552410*T); // mean anomaly of the Moon (in rev)
		double ls  = pi2 * APC_Math.Frac 	(0.993133 +   99.997361*T); // mean anomaly of the Sun (in rev)
		double D_1 = pi2 * APC_Math.Frac 	(0.827361 + 1236.853086*T); // diff longitude Moon-Sun (in rev)
		double F 	  = pi2 * APC_Math.Frac 	(0.259086 + 1342.227825*T); // dist from ascending node (aka "argument of latitude")
	
		// Longitude 
		double dL =  22640 * Math.sin(l)
			-4586 * Math.sin(l-2*D_1)
			+2370 * Math.sin(2*D_1)
			+769 * Math.sin(2*l)
			-668 * Math.sin(ls)
			-412 * Math.sin(2*F)
			-212 * Math.sin(2*l-2*D_1)
			-206 * Math.sin(l+ls-2*D_1)
			+192 * Math.sin(2*D_1+l)
			-165 * Math.sin(ls-2*D_1)
			-125 * Math.sin(D_1)
			-110 * Math.sin(l+ls)
			+148 * Math.sin(l-ls)
			-55 * Math.sin(2*F-2*D_1);
	
		// Argument of latitude corrected by the longitude perturbation, in radians. It feeds only
		// the latitude term.
		double S = F + (dL + 412 * Math.sin(2*F) + 541 * Math.sin(ls))/Arcs ; 
		double h = F-2*D_1;
		double N = -526 * Math.sin(h) 
			+44 * Math.sin(l+h)
			-31 * Math.sin(-l+h)
			-23 * Math.sin(ls+h)
			+11 * Math.sin(-ls+h)
			-25 * Math.sin(-2*l+F)
			+21 * Math.sin(-l+F);
	 
	// Ecliptic Longitude (radians)
	moonLongLat[0] = pi2*APC_Math.Frac(L_0  + dL/1296000.); 
	
	// Ecliptic Latitude (radians)
	moonLongLat[1] = (18520.0*Math.sin(S) + N)/Arcs;

	return moonLongLat;
	}
}
