/*
 * Pairs one fixed message owner with a start and an end value that can be changed after
 * construction; the class does not check that start is no greater than end.
 */
package fentario.mchatcore.model.msgrange;

import fentario.mchatcore.model.msg.owner.MsgOwnerBase;

public final class OwnerRange {
    private final MsgOwnerBase owner;
    private long start;
    private long end;

    public OwnerRange(MsgOwnerBase aMsgOwnerBase, long aStart, long aEnd) {
        this.owner = aMsgOwnerBase;
        this.start = aStart;
        this.end = aEnd;
    }

    public final long getStart() {
        return this.start;
    }

    public final void setStart(long aStart) {
        this.start = aStart;
    }

    public final long getEnd() {
        return this.end;
    }

    public final void setEnd(long aEnd) {
        this.end = aEnd;
    }

    public final MsgOwnerBase getOwner() {
        return this.owner;
    }
}
