/*
 * Enumerates network states: AUTO, WIFI, MOBILE and NONE.
 */
package org.ixnorix.lib_net.receiver;

public enum NetType {
    AUTO, WIFI, MOBILE, NONE
}
