/*
 * Process-wide event source for token results: getInstance lazily creates one shared dispatcher,
 * and postTokenResult hands listeners event 40 carrying a success flag and the token string.
 */
package fentario.mchatcore.logic.auth;

import fentario.mchatcore.event.EventDispatcher;

public final class TokenEventSender extends EventDispatcher
{
    private static TokenEventSender instance = null;

    public static synchronized TokenEventSender getInstance()
    {
        if (instance == null)
        {
            instance = new TokenEventSender();
        }
        return instance;
    }

    public final void postTokenResult(boolean success, String token)
    {
        notifyListenersFrom(this, 40, new Object[]{success, token});
    }
}
