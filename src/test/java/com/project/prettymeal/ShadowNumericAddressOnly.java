package com.project.prettymeal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * As on a device, only a literal address is numeric. Robolectric resolves the name, so the OSS SDK
 * took the object store's "localhost" endpoint for an IP and sent no Host header.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowNumericAddressOnly {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            return address.matches("[0-9.]+") || address.contains(":") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
