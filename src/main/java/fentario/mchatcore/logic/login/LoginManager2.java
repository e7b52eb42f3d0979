/*
 * Tracks two country codes, one from the device locale and one fetched from the server, and
 * answers whether either is CN. init reads the locale and the code saved earlier; login fetches a
 * fresh code through CountryCodeRequest, saves it and reports to the task. Event 1 starts a fetch
 * and event 2 can clear the fetched code.
 */
package fentario.mchatcore.logic.login;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.ValueHolder;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.CountryCodeRequest;
import fentario.mchatcore.util.CommonUtils;

public final class LoginManager2 implements EventObserver, TaskHandler {
    private static LoginManager2 instance;

    /**
     * Country of the device locale, set by init and refreshLocale.
     */
    private String localeCountry;
    /**
     * Country code from the server or the one saved on the device; emptied on event 2.
     */
    private String simCountry;

    private LoginManager2() {
    }

    public final static synchronized LoginManager2 getInstance() {
        if (instance == null) {
            instance = new LoginManager2();
        }
        return instance;
    }

    /**
     * Builds a new list on each call, in a fixed order.
     */
    public static ArrayList<TLoginType> getLoginTypes() {
        ArrayList<TLoginType> result = new ArrayList<>();
        result.add(TLoginType.ELoginByTwitter);
        result.add(TLoginType.ELoginByFacebook);
        result.add(TLoginType.ELoginByGooglePlus);
        result.add(TLoginType.ELoginByWeChat);

        return result;
    }

    /**
     * task may be null, as when onNotify starts a fetch; the result goes to it through
     * deliverResult.
     */
    public final void login(final MessageTask task, boolean isSocialToken, int userId) {
        (new CountryCodeRequest(new ResponseListener() {
            @Override
            public void onResponse(int serviceId, int requestId, Object response, AARequestWrapper requester) {
                ValueHolder holder = (ValueHolder) response;
                // 12544 reports success, 12545 failure
                if (holder.count == 0) {
                    simCountry = holder.label;
                    android.support.pathutil.PathParser.PathSegment.setCurrentCountryCode(CoreApp.getInstance(), holder.label);
                    MessageTask.deliverResult(task, false, 12544, simCountry);
                } else {
                    MessageTask.deliverResult(task, false, 12545, null);
                }
            }

            @Override
            public void onStatus(int serviceId, int requestId, int status) {
                MessageTask.deliverResult(task, false, 12545, null);
            }
        }, userId)).execute();
    }

    public final void init() {
        EventRegistration.register(this);

        localeCountry = CoreApp.getInstance().getResources().getConfiguration().locale.getCountry();
        simCountry = android.support.pathutil.PathParser.PathSegment.getCurrentCountryCode(CoreApp.getInstance());
    }

    public final void refreshLocale() {
        localeCountry = CoreApp.getInstance().getResources().getConfiguration().locale.getCountry();
    }

    /**
     * True when either code equals "cn" ignoring case; null or empty codes are skipped, so
     * clearing simCountry leaves the answer to the locale.
     */
    public final boolean isChinaRegion() {
        return (!CommonUtils.isNullOrEmpty(simCountry) && simCountry.equalsIgnoreCase("cn")
                || (!CommonUtils.isNullOrEmpty(localeCountry) && localeCountry.equalsIgnoreCase("cn")));
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> list = new ArrayList<>();
        // Event 1 starts a fetch; event 2 may clear the fetched code.
        list.add(1);
        list.add(2);
        return list;
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    public void onNotify(Object notifier, int what, Object... args) {
        switch (what) {
            case 1:
                // args[0] must be a Boolean; only true starts a fetch, with no task to report to.
                if ((Boolean) args[0]) {
                    login(null, false, AppConfig.getUserId());
                }
                break;
            case 2:
                int type = (int) args[0];
                // network type flags 4 and 2
                if ((type & 4) == 4 || (type & 2) == 2) {
                    simCountry = "";
                }
                break;
        }
    }
}
