package app.vpn.session;

// Server entry
public class ServerEntry {
}
