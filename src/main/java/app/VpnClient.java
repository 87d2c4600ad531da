package app;

public class VpnClient {

    // Status of a pending VPN connection
    public static class VpnStatus {
    }
}
