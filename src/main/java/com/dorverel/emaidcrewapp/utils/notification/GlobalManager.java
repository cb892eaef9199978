/*
 * A lazily created singleton holding one mutable string, the current activity name, which any
 * caller reads or overwrites through the instance that getdata returns.
 */
package com.dorverel.emaidcrewapp.utils.notification;

public class GlobalManager {

    static GlobalManager _manger = null;
    public String currentActivity;


    public static GlobalManager getdata() {
        if (_manger == null)
            _manger = new GlobalManager();
        return _manger;
    }

    public String getCurrentActivity() {

        return currentActivity;
    }

    public void setCurrentActivity(String currentActivity) {

        this.currentActivity = currentActivity;
    }
}
