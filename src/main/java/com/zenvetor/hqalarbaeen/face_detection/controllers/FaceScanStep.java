/*
 * Defines four face-scan step constants and a helper that returns a new array of them in
 * declaration order.
 */
package com.zenvetor.hqalarbaeen.face_detection.controllers;

public enum FaceScanStep {
    ReadyToGoNext,
    ReadyToScan,
    ReadyToFillForm,
    Finished;

    /**
     * A new array is built on each call, so callers may change the returned array without
     * affecting later calls.
     */
    public static final FaceScanStep[] allSteps() {
        return new FaceScanStep[]{ReadyToGoNext, ReadyToScan, ReadyToFillForm, Finished};
    }
}
