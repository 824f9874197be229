/*
 * One method covers both outcomes, and the status inside the SdkResult tells them apart.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.gamesdk.result.SdkResult;

/**
 * Result of doShowWidget: status 1 when the widget is shown, -1 otherwise.
 */
public interface ShowWidgetFinished {

    void onResult(SdkResult sdkResult);
}
