// Stand-in for the OpenVPN 3 core's SWIG wrapper ClientAPI_ConnectionInfo: only its type is used (no tunnel).
package net.alrolin.openvpn;

/**
 * Empty here; the core's class carries the connected server and addresses.
 */
public class ClientAPI_ConnectionInfo {
}
