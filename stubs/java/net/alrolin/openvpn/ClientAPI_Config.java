// Stand-in for the OpenVPN 3 core's SWIG wrapper ClientAPI_Config: the profile text to evaluate.
package net.alrolin.openvpn;

public class ClientAPI_Config {
    String content = "";

    public void setContent(String value) {
        content = value;
    }
}
