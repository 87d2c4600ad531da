// Stand-in for the OpenVPN 3 core's SWIG wrapper ClientAPI_EvalConfig: what the evaluation of a profile found.
package net.alrolin.openvpn;

public class ClientAPI_EvalConfig {
    boolean error;
    String userlockedUsername = "";
    boolean autologin = true;
    /**
     * Never set by this stub, unlike the OpenVPN 3 core, which derives it from the profile.
     */
    boolean externalPki;
    boolean allowPasswordSave;
    String staticChallenge = "";
    boolean staticChallengeEcho;
    final ClientAPI_ServerEntryVector serverList = new ClientAPI_ServerEntryVector();

    public boolean getError() {
        return error;
    }

    public String getUserlockedUsername() {
        return userlockedUsername;
    }

    public boolean getAutologin() {
        return autologin;
    }

    public boolean getExternalPki() {
        return externalPki;
    }

    public boolean getAllowPasswordSave() {
        return allowPasswordSave;
    }

    public String getStaticChallenge() {
        return staticChallenge;
    }

    public boolean getStaticChallengeEcho() {
        return staticChallengeEcho;
    }

    public ClientAPI_ServerEntryVector getServerList() {
        return serverList;
    }
}
