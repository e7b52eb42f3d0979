/*
 * Keeps the gift catalog in memory as a list in load order plus a map by gift id. loadGifts fills
 * both from GiftItemDao. updateGifts asks the server through WalletGetBroadcastItemsTask, sending
 * the stored item version. On success it posts 26214 to itself, and a newer version there replaces
 * the database rows, the stored version, the list and the map, then notifies GiftUpdateNotifier.
 * As an observer, event 1 with true starts an update, and event 2 with flag 4 or 2 empties memory.
 */
package fentario.mchatcore.logic.wallet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache2.GiftItemDao;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.gift.TBroadcastItemType;
import fentario.mchatcore.net.monet.task.WalletGetBroadcastItemsTask;

public final class GiftManager implements EventObserver, TaskHandler {
   private static GiftManager instance = null;
   /**
    * getGiftList returns a copy, so callers cannot change this list.
    */
   private final List<GiftObject> gifts = Collections.synchronizedList(new ArrayList<GiftObject>());
   /**
    * Filled from the same gifts as the list. When ids repeat, the entry put last wins.
    */
   private final Map<String, GiftObject> giftsById = Collections.synchronizedMap(new HashMap<String, GiftObject>());

   public static synchronized GiftManager getInstance() {
      if (GiftManager.instance == null) {
         GiftManager.instance = new GiftManager();
      }

      return GiftManager.instance;
   }

   public final GiftObject getGift(String id) {
      return this.giftsById.get(id);
   }

   /**
    * task may be null; onNotify passes null when a login triggers the update.
    */
   public final void updateGifts(final MessageTask task, final boolean notifyEvent) {
      (new WalletGetBroadcastItemsTask(new WalletGetBroadcastItemsTask.BroadcastItemsCallback() {
         public final void onSuccess(int errNo, String errMsg, int version, ArrayList<GiftObject> giftList, ArrayList<GiftObject> extraList) {
            // 22085 is sent to the caller without waiting for the 26214 step. So it does not mean
            // memory was refreshed, and that step also skips versions that are not newer.
            if (errNo == 0) {
               (new StrongTask(GiftManager.this, 26214)).postAtFront(new Object[]{version, giftList, extraList});
               MessageTask.dispatch(task, false, 22085, new Object[]{version, giftList, extraList});
            } else {
               MessageTask.dispatch(task, false, 22086, null);
            }

         }

         // Failure and timeout both give 22086 with no payload, the same as a nonzero errNo.
         public final void onFailed(int errNo) {
            MessageTask.dispatch(task, false, 22086, null);
         }

         public final void onTimeOut() {
            MessageTask.dispatch(task, false, 22086, null);
         }
      }, android.support.pathutil.PathParser.PathSegment.getGiftItemVersion(CoreApp.getInstance(), 0), TBroadcastItemType.EAll)).start();
   }

   public final void loadGifts() {
      // The list is replaced with the DAO contents, and each gift is then put in the map under its
      // id.
      this.gifts.clear();
      this.gifts.addAll(GiftItemDao.getInstance().loadAllGiftItems());
      Iterator iterator = this.gifts.iterator();

      while(iterator.hasNext()) {
         GiftObject gift = (GiftObject)iterator.next();
         this.giftsById.put(gift.getId(), gift);
      }

   }

   public final ArrayList<GiftObject> getGiftList() {
      return new ArrayList<GiftObject>(this.gifts);
   }

   public final ArrayList<Integer> getEventArrayList() {
      ArrayList<Integer> events = new ArrayList<Integer>();
      events.add(1);
      events.add(2);
      return events;
   }

   public final void handlerTask(int what, int from, int result, Object param) {
      switch (what) {
         case 26214:
            Object[] array = (Object[])param;
            int version = (Integer)array[0];
            ArrayList giftList = (ArrayList)array[1];
            ArrayList extraList = (ArrayList)array[2];
            // Applies only when the received version is greater than the stored one. With 7
            // stored, receiving 7 changes nothing. Receiving 8 overwrites the database, saves 8
            // and rebuilds memory.
            if (android.support.pathutil.PathParser.PathSegment.getGiftItemVersion(CoreApp.getInstance(), 0) < version) {
               GiftItemDao.getInstance().overwriteGiftItems(giftList, extraList);
               android.support.pathutil.PathParser.PathSegment.setGiftItemVersion(CoreApp.getInstance(), version);
               this.gifts.clear();
               this.gifts.addAll(giftList);
               this.gifts.addAll(extraList);
               // The map is rebuilt from scratch, main list first and extras second, so an extra
               // gift with the same id as a main one replaces it.
               this.giftsById.clear();
               Iterator iterator = giftList.iterator();

               while(iterator.hasNext()) {
                  GiftObject giftObj = (GiftObject)iterator.next();
                  this.giftsById.put(giftObj.getId(), giftObj);
               }

               iterator = extraList.iterator();

               while(iterator.hasNext()) {
                  GiftObject extraObj = (GiftObject)iterator.next();
                  this.giftsById.put(extraObj.getId(), extraObj);
               }

               GiftUpdateNotifier.getInstance().notifyGiftsUpdated();
            }
         default:
      }
   }

   public final void onNotify(Object object, int event, Object... args) {
      switch (event) {
         case 1:
            // The Boolean is the changed flag from LoginManager2's 2005 step, so an update runs
            // only for a new or switched user.
            if ((Boolean)args[0]) {
               this.updateGifts(null, false);
            }
            break;
         case 2:
            int flags = (Integer)args[0];
            // Only memory is cleared here. The database rows and stored version stay, so loadGifts
            // can refill the list.
            if ((flags & 4) == 4 || (flags & 2) == 2) {
               this.gifts.clear();
               this.giftsById.clear();
            }
         default:
      }
   }
}
