/*
 * Holds the shared vendor id; MainActivity overwrites the default after login.
 */
package com.brinovio.mkgold;

public class VendorConfig {

    public static String vendorId = "1";
}
