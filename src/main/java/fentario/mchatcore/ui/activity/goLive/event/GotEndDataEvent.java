package fentario.mchatcore.ui.activity.goLive.event;

/**
 * 已经得到了end live的结果
 */
public class GotEndDataEvent {
}
