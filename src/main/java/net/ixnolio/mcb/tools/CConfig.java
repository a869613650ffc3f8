package net.ixnolio.mcb.tools;

public class CConfig {
    /**
     * Copied once when CConfig is initialised.
     */
    public static int DBVersion = Utiles.dbVersion;
    /**
     * Must end with "/" because callers append relative paths such as "files/ads/".
     */
    public static String NewApi = "https://apps.example/api/";
    /** GCM sender id and the device sign-up endpoint of the old push registration (CRegisterId). */
    public static String SenderId = "0";
    public static String Signup = NewApi + "signup";
    public static int DUAA_ID_KOMIL = 8;
    public static int DUAA_ID_TAWASOL = 18;
    public static int DUAA_ID_NWDBA = 19;

    /**
     * Five consecutive ids, 1 to 5.
     */
    public static int DUAA_TAQQEB_FAJIR = 1;
    public static int DUAA_TAQQEB_DOHER = 2;
    public static int DUAA_TAQQEB_ASER = 3;
    public static int DUAA_TAQQEB_MAGHRIB = 4;
    public static int DUAA_TAQQEB_ISHA = 5;


}
