package fentario.mchatcore.net.monet;

import android.os.Looper;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.model.msg.AChatMessage2;

/**
 * Singleton looper thread that owns the packet handler; all task and packet work is posted to it.
 */
public final class MonetDispatcher
  extends Thread
  implements EventObserver
{
  private static MonetDispatcher instance = null;
  private MonetPacketHandler handler = null;
  
  private MonetDispatcher() {}
  
  /**
   * Synchronized so concurrent first calls produce a single instance.
   */
  public static synchronized MonetDispatcher getInstance()
  {
    if (instance == null) {
      instance = new MonetDispatcher();
    }
    return instance;
  }
  
  /**
   * Looper.myLooper() is the caller's looper, so this must run on the dispatcher thread itself.
   */
  public final void destroy()
  {
    Looper.myLooper().quit();
  }
  
  @Override
  public final ArrayList<Integer> getEventArrayList()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(Integer.valueOf(1));
    localArrayList.add(Integer.valueOf(2));
    localArrayList.add(Integer.valueOf(43));
    return localArrayList;
  }
  
  @Override
  public final void interrupt()
  {
    MonetPacketHandler localHandler = handler;
    if (localHandler != null) {
      localHandler.getLooper().quit();
    }
    super.interrupt();
  }
  
  public final void startThread()
  {
    setDaemon(true);
    start();
    EventRegistration.register(this);
  }
  
  @Override
  public final void onNotify(Object paramObject, int paramInt, Object... paramVarArgs)
  {
    switch (paramInt)
    {
    case 1:
      if (((Boolean)paramVarArgs[0]).booleanValue()) {}
      break;
    case 2:
      ((Integer)paramVarArgs[0]).intValue();
      break;
    case 43:
      // Losing connectivity stops every running task through message 301.
      if ((!NetworkMonitor.isNetworkConnected()) && (handler != null)) {
        handler.obtainMessage(301).sendToTarget();
      }
      break;
    default:
      AppConfig.isTestMode();
      break;
    }
  }
  
  @Override
  public final void run()
  {
    // The handler exists only after run() starts; posting to it before then throws a
    // NullPointerException.
    Looper.prepare();
    handler = new MonetPacketHandler();
    Looper.loop();
  }
  
  public final void enqueueMessages(ArrayList<AChatMessage2> paramArrayList, boolean paramBoolean)
  {
    // The flag passed in is ignored; messages are always flushed immediately.
    handler.enqueue(paramArrayList, false);
  }
  
  public final void dispatchPacket(MonetPacket paramMonetPacket, boolean paramBoolean)
  {
    handler.obtainMessage(300, new Object[] { paramMonetPacket, Boolean.valueOf(paramBoolean) }).sendToTarget();
  }
  
  public final void startTask(MonetTask paramMonetTask, int paramInt1, int paramInt2)
  {
    handler.obtainMessage(303, new Object[] { paramMonetTask, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) }).sendToTarget();
  }
}
