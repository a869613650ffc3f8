/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.zenvetor.hqalarbaeen.face_detection.controllers;

public final class ControllerAnchor {
}
