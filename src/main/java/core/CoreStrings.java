/*
 * Static holder copying two string resource ids from another package's R class. It cannot be
 * instantiated.
 */
package core;

/**
 * string resource ids under the names the code uses; each equals net.ixnolio.mcb.R.string.
 */
public final class CoreStrings {

    private CoreStrings() {
    }

    public static final int action_cancel = net.ixnolio.mcb.R.string.action_cancel;
    public static final int ok = net.ixnolio.mcb.R.string.ok;
}
