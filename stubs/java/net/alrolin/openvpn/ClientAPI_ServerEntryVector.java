// Stand-in for the OpenVPN 3 core's SWIG wrapper ClientAPI_ServerEntryVector.
package net.alrolin.openvpn;

import java.util.ArrayList;

public class ClientAPI_ServerEntryVector extends ArrayList<ClientAPI_ServerEntry> {
}
