/*
 * Supplies the database's open helper and a lazily created ProfileDao, and passes 3 to
 * ProfileDbCallback. The two static helpers let outside code set the connection field and read the
 * callback list.
 */
package net.alrolin.openvpn.repository.database;

import android.content.Context;

import app.profile.repo.db.ProfileDao;
import app.profile.repo.db.ProfileDaoImpl;
import app.profile.repo.db.ProfileDbCallback;

import java.util.List;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile ProfileDao _profileDao;

    public static a.t.a.b_2 setConnection(AppDatabase_Impl impl, a.t.a.b_2 database) {
        impl.a_4 = database;
        return database;
    }

    public static List getCallbacks(AppDatabase_Impl impl) {
        return impl.g;
    }

    @Override
    public a.r.i createOpenHelper(Context context, String name, List<a.r.m.a_2> migrations) {
        return new a.r.i(context, name, new ProfileDbCallback(this, 3), migrations);
    }

    @Override
    public ProfileDao profileDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second null check inside the lock stops two threads from both creating a ProfileDaoImpl.
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized (this) {
                if (_profileDao == null) {
                    _profileDao = new ProfileDaoImpl(this);
                }
                return _profileDao;
            }
        }
    }
}
