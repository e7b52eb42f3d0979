// Stand-in for the Facebook SDK's CallbackManager: the activity results the SDK would read go
// nowhere, since the stand-in answers without an activity.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false here; the SDK returns true when a registered callback handles
                    // the request code.
                    return false;
                }
            };
        }
    }
}
