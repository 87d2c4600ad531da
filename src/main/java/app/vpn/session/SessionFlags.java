/*
 * Mutable holder for a session's active and enabled flags and its username.
 */
package app.vpn.session;

// Session flags
public class SessionFlags
{
    public boolean active;
    public boolean enabled;
    public String username;
}
