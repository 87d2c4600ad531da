/*
 * ArrayList of VpnProfile with a name comparator for sorting and a linear lookup by exact name.
 */
package app.vpn.session;

import java.util.ArrayList;

// List of VPN profile descriptions

public class VpnProfileList extends ArrayList<VpnProfile> {

    public static int compareByName(VpnProfile profile1, VpnProfile profile2) {
        return profile1.name.compareTo(profile2.name);
    }

    public VpnProfile findByName(String profileName) {
        // A null name returns null without scanning, and with duplicate names the earliest entry
        // wins.
        if (profileName != null) for (VpnProfile p : this) if (profileName.equals(p.name)) return p;
        return null;
    }

}
