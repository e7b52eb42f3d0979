/*
 * Broadcasts friend and contact changes to listeners through the inherited notifyListenersFrom,
 * each kind of change under its own event number with its data packed into an Object array.
 * Profile changes and removals share event 21 and are told apart by the third element: false for
 * updated profiles, true for removed peers. Each dispatch first logs the calling thread's id and
 * name under the tag "notification", either directly or through dispatchProfileChanged.
 */
package fentario.mchatcore.logic.friend;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.event.EventDispatcher;
import fentario.mchatcore.model.contact.MonetPeer2;

public final class FriendNotifier extends EventDispatcher {
  private static FriendNotifier instance = null;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized FriendNotifier getInstance() {
    if (instance == null) {
      instance = new FriendNotifier();
    }
    return instance;
  }

  /**
   * Listeners of event 21 get three elements: updated contacts, removed peers and the flag. The
   * list that does not apply is a new empty list.
   */
  private void dispatchProfileChanged(List<MonetPeer2> updatedContacts, List<MonetPeer2> refreshFriends, boolean isRefresh) {
    Log.d("notification", "notifyProfileChanged; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
    notifyListenersFrom(this, 21, new Object[] { updatedContacts, refreshFriends, isRefresh });
  }

  public final void notifyProfileChanged(List<MonetPeer2> users) {
    List<MonetPeer2> refreshFriends = new ArrayList<MonetPeer2>();
    boolean isRefresh = false;
    dispatchProfileChanged(users, refreshFriends, isRefresh);
  }

  public final void notifyProfileRemoved(List<MonetPeer2> removePeers, boolean isTransfer) {
    List<MonetPeer2> updatedContacts = new ArrayList<MonetPeer2>();
    dispatchProfileChanged(updatedContacts, removePeers, true);
  }

  public final void notifyUpdateMySelf(MonetPeer2 user) {
    Log.d("notification", "notifyUpdateMySelf; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
    notifyListenersFrom(this, 23, new Object[] { user });
  }

  public final void notifyContactsFriendsUpdate() {
    Log.d("notification", "notifyContactsFriendsUpdate; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
    // Events 13 and 5 carry an empty array, so listeners have no element to read.
    notifyListenersFrom(this, 13, new Object[] {});
  }

  public final void notifyDeleteSocialFriends(List<Integer> deleteFriends) {
    Log.d("notification", "notifyDeleteSocialFriends; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
    // Event 12 carries one element, the list of Integer values passed in.
    notifyListenersFrom(this, 12, new Object[] { deleteFriends });
  }

  public final void notifyGetContactsComplete() {
    Log.d("notification", "notifyGetContactsComplete; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
    notifyListenersFrom(this, 5, new Object[] {});
  }

  public final void notifyProfileNew(List<MonetPeer2> users) {
    Log.d("notification", "notifyProfileNew; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
    // Event 22 carries the new profiles as its only element.
    notifyListenersFrom(this, 22, new Object[] { users });
  }
}
