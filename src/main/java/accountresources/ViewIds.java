/*
 * Exposes one view id as a constant; the private constructor keeps the class from being
 * instantiated.
 */
package accountresources;

/**
 * id resource ids under the names the code uses; each equals net.ixnolio.mcb.R.id.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int login_fragment_container = net.ixnolio.mcb.R.id.login_fragment_container;
}
