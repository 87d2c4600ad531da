/*
 * Mutable counters for bytes in, bytes out and an error count.
 */
package app.vpn.session;

// Connection statistics

public class TrafficStats {

    public long bytesIn;
    public long bytesOut;
    public int errorCount;
}
