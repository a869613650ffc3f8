/*
 * Holds mutable static settings: a version copied from AppUtils.versionCode when this class
 * initializes, a content base address, three tab ids and five index values.
 */
package app.core;

public class AppConfig {

    public static int appVersion = AppUtils.versionCode;
    public static String contentBaseUrl = "https://content.example/apps/main/";

    public static int firstTabId = 8;
    public static int secondTabId = 18;
    public static int thirdTabId = 19;

    public static int indexOne = 1;
    public static int indexTwo = 2;
    public static int indexThree = 3;
    public static int indexFour = 4;
    public static int indexFive = 5;

}
