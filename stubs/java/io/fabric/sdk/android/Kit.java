// Stand-in for the Fabric SDK's Kit (no registry serves it): a kit handed to Fabric.with.
package io.fabric.sdk.android;

/**
 * Declares none of the SDK's abstract methods.
 */
public abstract class Kit {
}
