/*
 * Final class that declares no members, so it holds no state or behavior.
 */
package com.zenvetor.haqibatelmomenathan.common;

public final class DateUtils2 {
}
