// Stand-in for the OneSignal push SDK (a push service, not rebuilt here; its 3.x SDK needs the
// pre-androidx support library): only the members the app calls, and it does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
