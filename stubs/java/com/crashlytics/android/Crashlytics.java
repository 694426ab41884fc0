// Stand-in for the Crashlytics kit (no registry serves it): nothing is reported.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Declares no methods, unlike the real kit with its static log and logException calls.
 */
public class Crashlytics extends Kit {
}
