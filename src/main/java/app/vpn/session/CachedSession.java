package app.vpn.session;

// Cached session information

public class CachedSession {

    public long expiresAt; // system elapsed time when cached session becomes invalid
    public String profileName;
    public SessionFlags flags = new SessionFlags();
}
