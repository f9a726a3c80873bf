/*
 * A debug switch for the whole process, off until code sets it.
 */
package com.kwad.sdk.core.log;

public final class DebugFlags {
    public static Boolean DEBUG = false;
}
