/*
 * Wraps one TCurrentRecordStatus value, which the constructor stores in a public, mutable field
 * that readers access directly.
 */
package fentario.mchatcore.ui.activity.goLive.event;

import com.fentario.recordinterface.status.TCurrentRecordStatus;

public class UploadVideoStatusChangeEvent {
    public TCurrentRecordStatus tCurrentRecordStatus;

    public UploadVideoStatusChangeEvent(TCurrentRecordStatus tCurrentRecordStatus) {
        this.tCurrentRecordStatus = tCurrentRecordStatus;
    }
}
