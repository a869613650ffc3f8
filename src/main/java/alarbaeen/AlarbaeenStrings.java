/*
 * Re-exports three string resource ids, about motion permission and a missing step counter sensor,
 * as constants of this package; it cannot be instantiated.
 */
package alarbaeen;

/**
 * string resource ids under the names the code uses; each equals net.ixnolio.mcb.R.string.
 */
public final class AlarbaeenStrings {

    private AlarbaeenStrings() {
    }

    public static final int action_gave_permision = net.ixnolio.mcb.R.string.action_gave_permision;
    public static final int alarbaeen_step_counter_sensor_not_found_alert = net.ixnolio.mcb.R.string.alarbaeen_step_counter_sensor_not_found_alert;
    public static final int alert_motion_permision_required = net.ixnolio.mcb.R.string.alert_motion_permision_required;
}
