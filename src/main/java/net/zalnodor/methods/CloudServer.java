/*
 * Declares a class with no members, so its instances hold no state.
 */
package net.zalnodor.methods;

public class CloudServer {
}
