/*
 * Holds one permission name as a public string constant.
 */
package net.ixnolio.mcb;

public final class Manifest {
    public static final class permission {
        public static final String MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL";
    }
}
