/*
 * Shared middle layer for the chat messages here: both constructors pass their arguments straight
 * to AChatMessage2, one making a new message with a fresh id, the other rebuilding a stored one.
 */
package fentario.mchatcore.model.msg;

import fentario.mchatcore.model.msg.owner.MsgOwnerBase;

public abstract class MoChatMessage extends AChatMessage2 {

  private static final long serialVersionUID = -1044763109813655045L;

  MoChatMessage(MsgOwnerBase msgOwner, TMessageType type, String keywords, String attachment,
                long timestamp, long protocolId) {
    super(msgOwner, type, keywords, attachment, timestamp, protocolId);
  }

  MoChatMessage(int msgId, MsgOwnerBase msgOwner, TMessageType type, String keywords, String attachment,
                long protocolId, int extra) {
    super(msgId, msgOwner, type, keywords, attachment,
        protocolId, extra);
  }
}
