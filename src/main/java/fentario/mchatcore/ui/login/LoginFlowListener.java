/*
 * Lets a login screen's controller receive activity lifecycle events and forwarded results, and
 * start a login for a chosen TLoginType; MainLoginView calls startLogin on button clicks.
 */
package fentario.mchatcore.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.ui.BaseActivity;

public interface LoginFlowListener {
    void attach(BaseActivity activity, Context context, Bundle savedInstanceState);
    void onCreate();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onDestroy();
    void onRestoreState(Bundle outState);
    void startLogin(TLoginType loginType);
}
