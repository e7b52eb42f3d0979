/*
 * Runs a singleton daemon thread with its own Looper, on which a MonetPacketHandler is created.
 * dispatchPacket and startTask post to that handler, so packets and tasks are processed on this
 * one thread. It also listens for three event ids and, on event 43 with the network down, asks the
 * handler to stop all tasks. startThread must be called before the posting methods, because
 * handler stays null until run has created it.
 */
package fentario.mchatcore.net.monet;

import android.os.Looper;

import java.util.ArrayList;

import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.model.msg.AChatMessage2;

public final class MonetDispatcher
  extends Thread
  implements EventObserver
{
  /**
   * Created lazily under the class lock in getInstance.
   */
  private static MonetDispatcher instance = null;
  private MonetPacketHandler handler = null;
  
  private MonetDispatcher() {}
  
  public static synchronized MonetDispatcher getInstance()
  {
    if (instance == null) {
      instance = new MonetDispatcher();
    }
    return instance;
  }
  
  public final void destroy()
  {
    // Quits the Looper of whichever thread calls this; interrupt is the method that quits the
    // handler's own Looper.
    Looper.myLooper().quit();
  }
  
  @Override
  public final ArrayList<Integer> getEventArrayList()
  {
    ArrayList events = new ArrayList();
    events.add(Integer.valueOf(1));
    events.add(Integer.valueOf(2));
    events.add(Integer.valueOf(43));
    return events;
  }
  
  @Override
  public final void interrupt()
  {
    // Copied to a local so the null check and the quit use the same reference.
    MonetPacketHandler localHandler = handler;
    if (localHandler != null) {
      localHandler.getLooper().quit();
    }
    super.interrupt();
  }
  
  public final void startThread()
  {
    // Daemon, so this thread does not keep the process alive; notifications may arrive before run
    // has created the handler, which the null check in onNotify covers.
    setDaemon(true);
    start();
    EventRegistration.register(this);
  }
  
  @Override
  public final void onNotify(Object sender, int what, Object... args)
  {
    switch (what)
    {
    case 1:
      if (((Boolean)args[0]).booleanValue()) {}
      break;
    case 2:
      ((Integer)args[0]).intValue();
      break;
    case 43:
      if ((!NetworkMonitor.isNetworkConnected()) && (handler != null)) {
        // Message 301 makes the handler call MonetTask.stopAll on the dispatcher thread.
        handler.obtainMessage(301).sendToTarget();
      }
      break;
    default:
      break;
    }
  }
  
  @Override
  public final void run()
  {
    Looper.prepare();
    handler = new MonetPacketHandler();
    Looper.loop();
  }
  
  public final void enqueueMessages(ArrayList<AChatMessage2> messages, boolean throttle)
  {
    // Runs on the caller's thread with throttling off, so the messages are added and dispatched at
    // once.
    handler.enqueue(messages, false);
  }
  
  public final void dispatchPacket(MonetPacket packet, boolean isEncrypted)
  {
    handler.obtainMessage(300, new Object[] { packet, Boolean.valueOf(isEncrypted) }).sendToTarget();
  }
  
  public final void startTask(MonetTask task, int interval, int retries)
  {
    handler.obtainMessage(303, new Object[] { task, Integer.valueOf(interval), Integer.valueOf(retries) }).sendToTarget();
  }
}
