/*
 * Stand-in for the sign-in service, which is not rebuilt here: logged out until a caller logs in
 * through setLogin. Nothing in the app does.
 */
package app.living.core.utils;

public class UserManager {
    public static final UserManager INSTANCE = new UserManager();
    public boolean login;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return this.login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
