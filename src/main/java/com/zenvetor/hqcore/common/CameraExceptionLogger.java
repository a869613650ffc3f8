/*
 * Prints the stack trace of a camera access exception to the standard error stream.
 */
package com.zenvetor.hqcore.common;

import android.hardware.camera2.CameraAccessException;

public final class CameraExceptionLogger {

    public static void logCameraException(CameraAccessException exception) {
        exception.printStackTrace();
    }
}
