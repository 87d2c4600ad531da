package app.profile.repo.db;

public class ProfileItem {

    public int uid;

    public String name;

    public byte[] base;

    public boolean isUp = false;        // check the profile is up(enabled) for update process : default is false

    public ProfileItem(String name, byte[] base) {
        this.base = base;
        this.name = name;
    }

}
