package fentario.mchatcore.model.sync;

import fentario.mchatcore.model.msg.owner.MsgOwnerBase;

/**
 * A message-update notice for one owner: the newest seq on the server and the first seq it still
 * holds (0 when unknown).
 */
public final class MsgUpdateInfo {
    private final MsgOwnerBase owner;
    private final long seq;
    /**
     * 0 means the server sent no start seq, so it marks no real lower bound.
     */
    private final long startSeq;

    /**
     * All fields are final; an instance never changes after construction.
     */
    public MsgUpdateInfo(MsgOwnerBase owner, long seq, long startSeq) {
        this.owner = owner;
        this.seq = seq;
        this.startSeq = startSeq;
    }

    public final MsgOwnerBase getOwner() {
        return owner;
    }

    public final long getSeq() {
        return seq;
    }

    public final long getStartSeq() {
        return startSeq;
    }
}
