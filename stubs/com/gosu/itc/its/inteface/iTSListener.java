// Stand-in for the ITS tracking SDK's init listener (package name spelled "inteface" as the code
// imports it). The ITSSdk stand-in calls OnInitializeSuccess() from initSdk.
package com.gosu.itc.its.inteface;

import com.gosu.itc.its.utils.SdkException;

public interface iTSListener {
    void OnInitializeSuccess();

    void onInitializeError(SdkException e);

    void onNotifyNewTask(int count);
}
