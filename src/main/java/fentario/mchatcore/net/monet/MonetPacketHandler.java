/*
 * Handles messages on the dispatcher's Looper thread: 300 parses a received packet, 301 stops
 * every task, 302 flushes batched chat messages, and 303 to 305 start, resend or stop a MonetTask.
 * Incoming packets are routed by appId: the two chat service ids get a header read and optional
 * gunzip, the control id a header read, and the proto id a length-prefixed MoHead plus body whose
 * service name picks the processor. Chat messages gather in pendingMessages and go to
 * MessageBatchDispatcher as one copied batch.
 */
package fentario.mchatcore.net.monet;

import android.os.Handler;
import android.os.Message;

import com.fentario.proto.head.MoHead;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.logic.message.MessageBatchDispatcher;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.net.monet.task.BroadcastNotificationHandler;
import fentario.mchatcore.net.monet.task.NotifyProcessor;
import fentario.mchatcore.net.monet.task.TMonetServiceName;
import fentario.mchatcore.net.monet.task.WalletNotifyTask;
import fentario.mchatcore.net.monet.task.WireHolder;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvInputStream;

public final class MonetPacketHandler
  extends Handler
{
  /**
   * Collects messages between flushes and is cleared only by flushMessages.
   */
  private final ArrayList<AChatMessage2> pendingMessages = new ArrayList();
  private long lastFlushTime = 0L;
  
  MonetPacketHandler() {}
  
  private void flushMessages()
  {
    if (pendingMessages.size() > 0)
    {
      // A copy is dispatched so clearing the pending list does not empty the batch that was handed
      // on.
      ArrayList batch = new ArrayList(pendingMessages);
      pendingMessages.clear();
      MessageBatchDispatcher.getInstance().dispatchMessages(batch);
    }
    // Updated even when nothing was pending, which restarts the 500 ms throttle window.
    lastFlushTime = System.currentTimeMillis();
  }
  
  public final void enqueue(ArrayList<AChatMessage2> messages, boolean throttle)
  {
    pendingMessages.addAll(messages);
    // Example: with throttle true and the last flush 200 ms ago, 200 < 500, so any earlier pending
    // 302 is removed and a new one is scheduled 500 ms out, merging a burst into one delayed
    // flush.
    if ((throttle) && (System.currentTimeMillis() - lastFlushTime < 500L))
    {
      removeMessages(302);
      sendEmptyMessageDelayed(302, 500L);
      return;
    }
    removeMessages(302);
    flushMessages();
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    try
    {
      MonetPacket packet;
      switch (msg.what)
      {
      case 300:
      {
        Object[] args = (Object[])msg.obj;
        packet = (MonetPacket)args[0];
        ((Boolean)args[1]).booleanValue();
        // Returning here leaves before the stream is opened, so there is nothing to close.
        if ((packet == null) || (packet.payload == null)) {
          return;
        }
        break;
      }
      case 301:
        MonetTask.stopAll();
        return;
      case 302:
        flushMessages();
        return;
      case 303:
      {
        Object[] args = (Object[])msg.obj;
        ((MonetTask)args[0]).startWithRetry(this, ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue());
        return;
      }
      case 304:
        ((MonetTask)msg.obj).resend();
        return;
      case 305:
        ((MonetTask)msg.obj).stop();
        return;
      default:
        return;
      }
      TlvInputStream in = null;
      try
      {
        in = new TlvInputStream(packet.payload);
        int serviceId = packet.appId;
        if ((AppConfig.getMochatServiceId() == serviceId) || (AppConfig.getMochatSecondaryServiceId() == serviceId))
        {
          // Skips an int and a byte of header; the next byte, read as signed, above zero means the
          // rest of the payload is gzip-compressed.
          in.readInt();
          in.readByte();
          if ((byte)in.readByte() > 0)
          {
            int offset = in.getPosition();
            // Decompresses from the current position to the end of the payload; a null result
            // drops the packet.
            byte[] unzipped = CommonUtils.gunzipBytes(packet.payload, offset, packet.payload.length - offset);
            in.close();
            // already closed, so it must not be closed again below
            in = null;
            if (unzipped == null) {
              return;
            }
            in = new TlvInputStream(unzipped);
          }
          packet.payload = null;
        }
        else if (AppConfig.getControlServiceId() == serviceId)
        {
          in.readInt();
          in.readByte();
          packet.payload = null;
        }
        else if (AppConfig.getProtoServiceId() == serviceId)
        {
          // length of the MoHead, length of the body, then both byte blocks
          int headLength = in.readInt();
          int bodyLength = in.readInt();
          byte[] headBytes = in.readBytes(headLength);
          byte[] body = in.readBytes(bodyLength);
          // Decodes the head bytes with the shared Wire instance; its name field selects the
          // TMonetServiceName that picks a processor below.
          MoHead moHead = WireHolder.getInstance().getWire().parseFrom(headBytes, MoHead.class);
          String logMessage = "PackageDispatcherHandler moHead = " + moHead.toString();
          TMonetServiceName serviceName = TMonetServiceName.parseValue(moHead.name);
          switch (serviceName)
          {
          case SERVICE_GROUP_MSG:
          case SERVICE_CHAT_MSG:
          case SERVICE_BROADCAST_MSG:
          case SERVICE_BROADCAST_INFO:
          case SERVICE_BROADCAST_SESSION:
          case SERVICE_BROADCAST_REPLAY:
          case SERVICE_BROADCAST_UPCOMING:
          case SERVICE_SESSION_STATS:
          case SERVICE_WALLET:
          case SERVICE_EVENT_CATEGORY:
          case SERVICE_CONTENT_RECOMMEND:
          case SERVICE_HOMEPAGE_TAB:
          case SERVICE_OPERATION_ADVERTISEMENT:
          case SERVICE_INBOX:
            // Responses to requests go to the MonetTask in the task package, a different class
            // from the MonetTask in this package.
            fentario.mchatcore.net.monet.task.MonetTask.onResponse(moHead, body);
            break;
          case SERVICE_CHAT_NOTIFY_MSG:
          case SERVICE_BROADCAST_NOTIFY_MSG:
            NotifyProcessor.processPushNotify(serviceName, moHead, body);
            break;
          case SERVICE_BROADCAST_NOTIFY:
            BroadcastNotificationHandler.processPacket(moHead, body);
            break;
          case SERVICE_WALLET_NOTIFY:
            WalletNotifyTask.handleNotifyPacket(moHead, body);
            break;
          case SERVICE_INBOX_NOTIFY:
            NotifyProcessor.processInboxNotify(moHead, body);
            break;
          default:
            break;
          }
        }
        else
        {
          String logMessage = "Unkown packet pattern : " + packet.appId;
        }
      }
      catch (ParseException e)
      {
      }
      catch (Exception e)
      {
        // Other failures are printed, while a ParseException drops the packet without output.
        e.printStackTrace();
      }
      finally
      {
        // Closes whichever stream is current, the original one or the one over the decompressed
        // bytes.
        if (in != null) {
          in.closeQuietly();
        }
      }
      return;
    }
    catch (Throwable t)
    {
    }
  }
}
