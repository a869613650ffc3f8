/*
 * Returns the detail message of a camera access exception, which may be null.
 */
package com.zenvetor.hqcore.common;

import android.hardware.camera2.CameraAccessException;

public final class CameraExceptionMessages {

    public static String getMessage(CameraAccessException e) {

        return e.getMessage();
    }

}
