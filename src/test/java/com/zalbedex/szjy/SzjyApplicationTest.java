/*
 * Checks SzjyApplication's user session. saveUser keeps the User in memory and writes its uid, its
 * token and its Gson JSON form into PreferenceHelper storage. clearUserData empties both, leaving
 * the in-memory user null and the keys reading as missing.
 */
package com.zalbedex.szjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.zalbedex.szjy.unit.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = SzjyApplication.class)
public class SzjyApplicationTest {

    @Test
    public void savedUserIsKeptUntilItsDataIsCleared() {
        SzjyApplication app = (SzjyApplication) RuntimeEnvironment.getApplication();
        // The user is built from JSON with Gson, the same form the userinfo preference is read
        // back in below.
        User user = new Gson().fromJson("{\"uid\":7,\"token\":\"t-7\",\"username\":\"amy\"}", User.class);

        app.saveUser(user);

        assertEquals("amy", app.getUser().getUsername());
        assertEquals(7, PreferenceHelper.getInt(app, "uid"));
        assertEquals("t-7", PreferenceHelper.getString(app, "token"));
        assertEquals("amy", new Gson().fromJson(PreferenceHelper.getString(app, "userinfo"), User.class).getUsername());

        app.clearUserData();

        assertNull(app.getUser());
        // -1 and null are what PreferenceHelper returns for a missing int key and a missing string
        // key.
        assertEquals(-1, PreferenceHelper.getInt(app, "uid"));
        assertNull(PreferenceHelper.getString(app, "token"));
        assertEquals(-1, PreferenceHelper.getInt(app, "SHOWCOUNT"));
    }
}
