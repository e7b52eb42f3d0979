package fentario.mchatcore.util;

/**
 * Outcome of a send attempt: the target app is missing, the send failed, or the send succeeded.
 */
public enum SendUtil$TSendStatus {
    EAppNoExist,
    ESendError,
    ESendOk
}
