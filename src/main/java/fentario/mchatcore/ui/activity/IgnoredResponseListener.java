/*
 * Response listener that accepts the activity without storing it and ignores both status updates
 * and responses.
 */
package fentario.mchatcore.ui.activity;

import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;

final class IgnoredResponseListener
  implements ResponseListener
{
  IgnoredResponseListener(ChatPublicBroadcastActivity activity) {}
  
  @Override
  public final void onStatus(int reqId, int requestType, int responseCode) {}
  
  @Override
  public final void onResponse(int reqId, int requestType, Object result, AARequestWrapper wrapper) {}
}
