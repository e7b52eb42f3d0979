/*
 * Base contract for a broadcast agent. It exposes the current public broadcast session and uses
 * four overloads to answer whether a peer id, session, message or message owner belongs to it.
 * Because it extends Serializable, implementations are serializable only if their fields are.
 */
package fentario.mchatcore.ui.chatbroadcast;

import java.io.Serializable;

import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;

public interface IChatPublicBroadcastBaseAgent extends Serializable {

    ChatSessionPublicBroadcast getChatSessionPublicBroadcast();

    boolean isCurrentSessionUpdate(int peerId);
    boolean isCurrentSessionUpdate(ChatSessionBase chatSessionBase);
    boolean isCurrentSessionUpdate(AChatMessage2 chatMessage);
    boolean isCurrentSessionUpdate(MsgOwnerBase msgOwner);
}
