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

/**
 * Runs on the dispatcher's looper thread, so its fields are touched from that one thread only.
 */
public final class MonetPacketHandler
  extends Handler
{
  private final ArrayList<AChatMessage2> pendingMessages = new ArrayList();
  private long lastFlushTime = 0L;
  
  MonetPacketHandler() {}
  
  private void flushMessages()
  {
    if (pendingMessages.size() > 0)
    {
      ArrayList localArrayList = new ArrayList(pendingMessages);
      pendingMessages.clear();
      MessageBatchDispatcher.getInstance().dispatchMessages(localArrayList);
    }
    lastFlushTime = System.currentTimeMillis();
  }
  
  public final void enqueue(ArrayList<AChatMessage2> paramArrayList, boolean paramBoolean)
  {
    pendingMessages.addAll(paramArrayList);
    // When throttling is requested and a flush happened under 500 ms ago, the flush is postponed
    // by 500 ms; any earlier pending flush is replaced.
    if ((paramBoolean) && (System.currentTimeMillis() - lastFlushTime < 500L))
    {
      removeMessages(302);
      sendEmptyMessageDelayed(302, 500L);
      return;
    }
    removeMessages(302);
    flushMessages();
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    try
    {
      MonetPacket localMonetPacket;
      switch (paramMessage.what)
      {
      case 300:
      {
        Object[] arrayOfObject = (Object[])paramMessage.obj;
        localMonetPacket = (MonetPacket)arrayOfObject[0];
        ((Boolean)arrayOfObject[1]).booleanValue();
        if ((localMonetPacket == null) || (localMonetPacket.payload == null)) {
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
        Object[] arrayOfObject = (Object[])paramMessage.obj;
        ((MonetTask)arrayOfObject[0]).startWithRetry(this, ((Integer)arrayOfObject[1]).intValue(), ((Integer)arrayOfObject[2]).intValue());
        return;
      }
      case 304:
        ((MonetTask)paramMessage.obj).resend();
        return;
      case 305:
        ((MonetTask)paramMessage.obj).stop();
        return;
      default:
        return;
      }
      TlvInputStream localTlvInputStream = null;
      try
      {
        localTlvInputStream = new TlvInputStream(localMonetPacket.payload);
        int i = localMonetPacket.appId;
        // Both chat service ids use the same header: an int, a byte, then a flag byte marking a
        // gzip-compressed rest.
        if ((AppConfig.getMochatServiceId() == i) || (AppConfig.getMochatSecondaryServiceId() == i))
        {
          localTlvInputStream.readInt();
          localTlvInputStream.readByte();
          if ((byte)localTlvInputStream.readByte() > 0)
          {
            int j = localTlvInputStream.getPosition();
            // Only the bytes after the header are unzipped, starting at the current read position.
            byte[] arrayOfByte = CommonUtils.gunzipBytes(localMonetPacket.payload, j, localMonetPacket.payload.length - j);
            localTlvInputStream.close();
            // already closed, so it must not be closed again below
            localTlvInputStream = null;
            // A failed unzip returns null; the packet is then dropped.
            if (arrayOfByte == null) {
              return;
            }
            localTlvInputStream = new TlvInputStream(arrayOfByte);
          }
          // The payload is cleared once read, so the buffer is not held after dispatch.
          localMonetPacket.payload = null;
        }
        else if (AppConfig.getControlServiceId() == i)
        {
          localTlvInputStream.readInt();
          localTlvInputStream.readByte();
          AppConfig.isTestMode();
          localMonetPacket.payload = null;
        }
        else if (AppConfig.getProtoServiceId() == i)
        {
          // length of the MoHead, length of the body, then both byte blocks
          int k = localTlvInputStream.readInt();
          int m = localTlvInputStream.readInt();
          byte[] arrayOfByte1 = localTlvInputStream.readBytes(k);
          byte[] arrayOfByte2 = localTlvInputStream.readBytes(m);
          // The head is decoded as a protobuf message and its name chooses which handler receives
          // the body.
          MoHead localMoHead = WireHolder.getInstance().getWire().parseFrom(arrayOfByte1, MoHead.class);
          String str1 = "PackageDispatcherHandler moHead = " + localMoHead.toString();
          AppConfig.isTestMode();
          TMonetServiceName localTMonetServiceName = TMonetServiceName.parseValue(localMoHead.name);
          switch (localTMonetServiceName)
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
            fentario.mchatcore.net.monet.task.MonetTask.onResponse(localMoHead, arrayOfByte2);
            break;
          case SERVICE_CHAT_NOTIFY_MSG:
          case SERVICE_BROADCAST_NOTIFY_MSG:
            NotifyProcessor.processPushNotify(localTMonetServiceName, localMoHead, arrayOfByte2);
            break;
          case SERVICE_BROADCAST_NOTIFY:
            BroadcastNotificationHandler.processPacket(localMoHead, arrayOfByte2);
            break;
          case SERVICE_WALLET_NOTIFY:
            WalletNotifyTask.handleNotifyPacket(localMoHead, arrayOfByte2);
            break;
          case SERVICE_INBOX_NOTIFY:
            NotifyProcessor.processInboxNotify(localMoHead, arrayOfByte2);
            break;
          // Service names not listed here are ignored.
          default:
            break;
          }
        }
        else
        {
          String str2 = "Unkown packet pattern : " + localMonetPacket.appId;
          AppConfig.isTestMode();
        }
      }
      catch (ParseException localParseException)
      {
        AppConfig.isTestMode();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      finally
      {
        // Closed quietly on every path, including parse failures and the early return after a
        // failed unzip.
        if (localTlvInputStream != null) {
          localTlvInputStream.closeQuietly();
        }
      }
      return;
    }
    catch (Throwable localThrowable)
    {
      AppConfig.isTestMode();
    }
  }
}
