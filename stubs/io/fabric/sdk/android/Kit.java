// Stand-in for Fabric's Kit (a module given to Fabric.with); holds nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
