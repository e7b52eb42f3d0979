/*
 * Base for request tasks that send one MonetPacket and resend it on a timer until a retry limit is
 * reached, after which the handler stops the task. submit posts the task through MonetDispatcher.
 * On the handler thread startWithRetry schedules retryTask and sends the first packet, and
 * retryTask posts 304 (resend) or 305 (stop) back to that handler. Subclasses supply the packet
 * through genPacket and react through the onPacketSent, onCleanup and onNetworkUnavailable hooks.
 */
package fentario.mchatcore.net.monet;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.monet.MonetPacket;

public abstract class MonetTask
{
  /**
   * Registry shared by all tasks and keyed by id; stopAll iterates over a copy of its values, so
   * the map may change while tasks are stopping.
   */
  protected static final Map<Integer, MonetTask> tasksById = Collections.synchronizedMap(new Hashtable());
  private final TimerTask retryTask = new TimerTask()
  {
    @Override
    public final void run()
    {
      // Example with maxRetries 3: runs at retryCount 0, 1 and 2 each post a resend, and the
      // fourth run cancels the timer and posts a stop, giving four sends counting the first.
      if (retryCount <= maxRetries - 1)
      {
        messageHandler.obtainMessage(304, MonetTask.this).sendToTarget();
        retryCount += 1;
        return;
      }
      if (timer != null) {
        timer.cancel();
      }
      messageHandler.obtainMessage(305, MonetTask.this).sendToTarget();
    }
  };
  private Timer timer = null;
  protected int taskId = 0;
  private volatile int maxRetries = 1;
  private volatile int retryCount = 0;
  protected long lastSendTime = 0L;
  private MonetPacketHandler messageHandler = null;
  protected MonetPacket packet = null;
  
  protected MonetTask()
  {
    // Each task takes the next packet sequence number as its id.
    taskId = MonetPacket.nextSequence();
  }
  
  public static void stopAll()
  {
    Iterator it = new ArrayList(tasksById.values()).iterator();
    while (it.hasNext())
    {
      MonetTask task = (MonetTask)it.next();
      task.stop();
    }
  }
  
  private void sendPacket()
  {
    boolean generated = false;
    MonetService.removePendingPackets(taskId);
    byte[] payload;
    // The packet is generated once and reused on every resend; if genPacket throws, nothing is
    // sent and the next resend tries to generate it again.
    if (packet == null) {
      try
      {
        Log.i("xxxxxxxxxxxxxxxxxxxxxxx", "genPacket...." + getClass().getSimpleName());
        packet = genPacket();
        generated = true;
        Log.i("xxxxxxxxxxxxxxxxxxxxxxx", "genPacket....type:" + packet.appId);
      }
      catch (Throwable t)
      {
        t.printStackTrace();
        Log.e("xxxxxxxxxxxxxxxxxxxxxxx", "BaseMoTask, failed to gen packet: " + t.toString());
      }
    }
    if (packet != null)
    {
      payload = packet.payload;
      StringBuilder hex = new StringBuilder();
      int length = payload.length;
      int i = 0;
      while (i < length)
      {
        hex.append(Integer.toHexString(payload[i]));
        i += 1;
      }
      MonetService.sendPacket(packet);
      // onPacketSent runs only for the send that followed a fresh generation, not for resends of
      // the cached packet.
      if (generated) {
        onPacketSent();
      }
      return;
    }
    Log.e("xxxxxxxxxxxxxxxxxxxxxxx", "monet.BaseMoTask.sendPackage() is null");
  }
  
  public final int start2()
  {
    // Defaults to 30000 ms between attempts and one retry.
    return submit(30000, 1);
  }
  
  public final int start()
  {
    return start2();
  }
  
  public final int execute()
  {
    return start2();
  }
  
  public final int submit(int interval, int retries)
  {
    MonetDispatcher.getInstance().startTask(this, interval, retries);
    return taskId;
  }
  
  public final void startWithRetry(MonetPacketHandler handler, int interval, int retries)
  {
    messageHandler = handler;
    maxRetries = retries;
    NetworkMonitor.getInstance();
    // With no network no timer is created, and the task ends through onNetworkUnavailable.
    if (!NetworkMonitor.isNetworkConnected())
    {
      onNetworkUnavailable();
      return;
    }
    timer = new Timer(true);
    // The daemon timer first fires one interval after the immediate send below, then every
    // interval.
    timer.schedule(retryTask, interval, interval);
    sendPacket();
  }
  
  public final void resend()
  {
    sendPacket();
  }
  
  public final void stop()
  {
    cleanupTimer();
    // Stopping always calls onNetworkUnavailable after cleanup, whether or not the network is
    // actually down.
    onNetworkUnavailable();
  }
  
  protected final void cleanupTimer()
  {
    if (timer != null)
    {
      timer.cancel();
      timer = null;
    }
    onCleanup();
  }
  
  public final int getTaskId()
  {
    return taskId;
  }
  
  public final int getRequestId()
  {
    return taskId;
  }
  
  protected abstract void onPacketSent();
  
  protected abstract void onCleanup();
  
  protected abstract void onNetworkUnavailable();
  
  protected abstract MonetPacket genPacket()
    throws IOException;
  
  protected abstract String getTaskName();
}
