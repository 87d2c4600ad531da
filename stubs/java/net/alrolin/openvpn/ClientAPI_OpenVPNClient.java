// Stand-in for the OpenVPN 3 core's SWIG wrapper ClientAPI_OpenVPNClient: evaluates a profile's text
// (`remote`, `auth-user-pass`, `static-challenge`) without the native library; it makes no connection.
package net.alrolin.openvpn;

public class ClientAPI_OpenVPNClient {
    public static ClientAPI_EvalConfig eval_config_static(ClientAPI_Config config) {
        ClientAPI_EvalConfig eval = new ClientAPI_EvalConfig();
        for (String line : config.content.split("\\R")) {
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1].trim() : "";
            switch (words[0]) {
                case "remote":
                    eval.serverList.add(new ClientAPI_ServerEntry(rest.split("\\s+")[0], ""));
                    break;
                case "auth-user-pass":
                    eval.autologin = false;
                    break;
                case "static-challenge":
                    int quote = rest.lastIndexOf('"');
                    eval.staticChallenge = rest.substring(rest.indexOf('"') + 1, Math.max(quote, 0));
                    eval.staticChallengeEcho = rest.substring(quote + 1).trim().equals("1");
                    break;
                default:
                    break;
            }
        }
        // Here only a profile with no remote is an error, while the OpenVPN 3 core also rejects
        // other faulty profiles.
        if (eval.serverList.isEmpty()) {
            eval.error = true;
        }
        return eval;
    }
}
