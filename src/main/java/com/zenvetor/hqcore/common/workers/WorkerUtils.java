/*
 * Holds an empty final class with no members or behaviour.
 */
package com.zenvetor.hqcore.common.workers;

public final class WorkerUtils {}
