/*
 * Final class that declares no members, so it holds no state or behavior.
 */
package com.zenvetor.haqibatelmomenathan.editor.fragments;

public final class EditorFragmentUtils {
}
