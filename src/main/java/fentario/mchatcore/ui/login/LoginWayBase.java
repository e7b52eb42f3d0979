/*
 * Shared base for login ways. It holds the login type and the UI callback that each subclass
 * reports to, and it defines the callback interfaces and failure reasons. Only LoginResultCallback
 * declares a method for the outcome; SimpleLoginCallback adds nothing to LoginCallback.
 */
package fentario.mchatcore.ui.login;

import android.app.Activity;

import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;

abstract class LoginWayBase {

    public interface SimpleLoginCallback extends LoginCallback { }
    public interface LoginResultCallback extends LoginCallback {
        /**
         * On failure, reason is set and p is null; on success, reason is null and p holds the
         * profile.
         */
        void onLoginResult(TLoginType tLoginType, boolean success, TLoginReason reason, String reasonDesc, LoginRingProfile p);
    }

    public interface LoginCallback {
        void init();
        void showLoading(TLoginType tLoginType);
        void hideLoading(TLoginType tLoginType);
        void showError(TLoginType tLoginType, String reason);

        Activity getActivity();
        void prepareLogin(TLoginType tLoginType);
        void onLoginStart(TLoginType tLoginType);
        void showMessage(String message);
    }

    /**
     * Failure causes reported with success=false.
     */
    enum TLoginReason {
        ENetworkError,
        ELoginFailed,
        EGetProfileFailed,
    }

    final TLoginType loginType;
    final LoginCallback callback;

    LoginWayBase(TLoginType tLoginType, LoginCallback callback, boolean bindRing) {
        this.loginType = tLoginType;
        this.callback = callback;
    }
}
