/*
 * Replacement for the Gota permission library's answer (see Gota.java): tells a granted
 * permission from a denied one.
 */
package net.alhazmy13.gota;

import java.util.List;

public class GotaResponse {
    private final List<String> denied;

    GotaResponse(List<String> denied) {
        this.denied = denied;
    }

    public boolean isGranted(String permission) {
        return !denied.contains(permission);
    }
}
