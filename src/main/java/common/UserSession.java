package common;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;

/**
 * The user of the current session: refreshed from the application after a login, cleared on
 * logout.
 */
public class UserSession {

    private static User user;

    public static void refresh() {
        user = SzjyApplication.getInstance().getUser();
    }

    public static void clear() {
        user = null;
    }
}
