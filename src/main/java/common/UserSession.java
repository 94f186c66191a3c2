package common;

/**
 * Told of the session's start after a login and of its end on logout. The user itself is kept by
 * SzjyApplication (saveUser, getUser, clearUserData), so nothing is held here.
 */
public class UserSession {

    public static void refresh() {
    }

    public static void clear() {
    }
}
