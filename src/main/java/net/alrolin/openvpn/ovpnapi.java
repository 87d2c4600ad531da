/*
 * Turns the "update_server" preference into the two download URLs, and turns the payload screen's
 * choices into OpenVPN directive lines.
 */
package net.alrolin.openvpn;

public class ovpnapi {
    // the update server, preference "update_server"
    public static String server() {
        // The tests point this preference at their own local server; if it is unset, the default
        // loopback URL is used.
        return OpenVPNApplication.settings.prefs.getString("update_server", "http://127.0.0.1:8080");
    }

    // version text: first line the version, markdown notes after it
    public static String versionUrl() {
        return server() + "/version.txt";
    }

    // profile archive: a zip of .ovpn files, AES encrypted
    public static String profilesUrl() {
        return server() + "/profiles.dat";
    }

    /**
     * Adds one newline-ended line for each true flag, in this fixed order. With host "example.com"
     * and only onlineHost and pull true, the result is the X-Online-Host line followed by
     * "pull\n". With every flag false, the result is empty.
     */
    public static String buildPayloadHeader(String host, boolean onlineHost, boolean forwardHost,
                                            boolean forwardedFor, boolean keepAlive, boolean pull,
                                            boolean redirectGateway) {
        StringBuilder header = new StringBuilder();
        if (onlineHost) header.append("http-proxy-option CUSTOM-HEADER X-Online-Host ").append(host).append('\n');
        if (forwardHost) header.append("http-proxy-option CUSTOM-HEADER X-Forward-Host ").append(host).append('\n');
        if (forwardedFor) header.append("http-proxy-option CUSTOM-HEADER X-Forwarded-For ").append(host).append('\n');
        if (keepAlive) header.append("http-proxy-option CUSTOM-HEADER Connection Keep-Alive\n");
        if (pull) header.append("pull\n");
        if (redirectGateway) header.append("redirect-gateway def1\n");
        return header.toString();
    }
}
