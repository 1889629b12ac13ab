/*
 * Declares a final class that has no fields or methods of its own.
 */
package com.solrato.andundoctor.alyunreceiver;

public final class ReceiverUtils {
}
