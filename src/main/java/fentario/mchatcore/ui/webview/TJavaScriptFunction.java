/*
 * Maps the command names a page sends to constants that callers can switch on. Each constant holds
 * its exact script-side name, which sometimes differs from the constant's own: EUrl is "openLink",
 * EGoLive is "goLive", ERegisterAnUpcomingEvent is "registerEvent" and EPrepareShareData is
 * "prepareShare". Names are grouped by area, such as app OS, app actions, channel and video.
 */
package fentario.mchatcore.ui.webview;

public enum TJavaScriptFunction {
    EOnPageReady("onPageReady"),
    EOnTokenExpired("onTokenExpired"),
    ESetWebviewOrientation("setWebviewOrientation"),
    EShowShortTip("showShortTip"),
    ECopyText("copyText"),
    EShowAlertDialog("showAlertDialog"),

    //  App OS
    EGetToken("getToken"),
    EGetSimCardInfo("getSimCardInfo"),
    ECheckNetworkConnected("checkNetworkConnected"),
    ECheckAppIsInstalled("checkAppIsInstalled"),
    EOpenAppStore("openAppStore"),
    EOpenApp("openApp"),
    EOpenSystemBrowser("openSystemBrowser"),
    EOpenAppPage("openAppPage"),
    EShareTextBySms("shareTextBySms"),
    EShareTextByWhatsApp("shareTextByWhatsApp"),
    EShareTextBySystem("shareTextBySystem"),
    EShareToSNS("shareToSNS"),

    //  App action
    EOpenPublicBroadcast("openPublicBroadcast"),
    EGoLive("goLive"),
    EUrl("openLink"),
    EApiCall("apiCall"),
    EOpenLiveBroadcast("openLiveBroadcast"),
    EOpenReplay("openReplay"),
    EViewProfile("viewProfile"),
    EFollow("follow"),
    EUnFollow("unFollow"),

    //  App other
    EGetNetworkStatus("getNetworkStatus"),
    EGetLocalValue("getLocalValue"),
    ESetLocalValue("setLocalValue"),
    EToastAlert("toastAlert"),

    ERegisterAnUpcomingEvent("registerEvent"),
    EUnRegisterAnUpcomingEvent("unregisterEvent"),

    EOpenUrl("openUrl"),
    EFeedback("feedback"),
    EPrepareShareData("prepareShare"),


    //  channel
    EOpenChannelprofile("openChannelprofile"),
    ECloseWindow("closeWindow"),
    //  video watching
    EOpenVideo("openVideo"),
    EPurchaseEvent("purchaseEvent"),

    EMuteVideo("muteVideo"),
    EUnMuteVideo("unMuteVideo"),


    /**
     * Fallback that parseValue returns for any name without a match; its own name "unknown" also
     * parses back to it.
     */
    EFunctionUnknown("unknown");
    private String mFunctionName = "";

    TJavaScriptFunction(String functionName) {
        mFunctionName = functionName;
    }


    /**
     * Scans all constants in declaration order with exact, case-sensitive equals and stops at the
     * first match. Null or unmatched input, such as "onpageready" or "OnPageReady", yields
     * EFunctionUnknown.
     */
    public static TJavaScriptFunction parseValue(String strValue) {
        TJavaScriptFunction retValue = EFunctionUnknown;
        for (TJavaScriptFunction action : TJavaScriptFunction.values()) {
            if (action.getValue().equals(strValue)) {
                retValue = action;
                break;
            }
        }

        return retValue;
    }

    public final String getValue() {
        return mFunctionName;
    }
}
