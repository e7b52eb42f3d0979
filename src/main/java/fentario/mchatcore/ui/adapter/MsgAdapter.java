/*
 * Starts an animation for a list position after a delay and reports back to an AnimationTarget
 * when it ends. scheduleAnimation posts a message; when it arrives, the item's animation is
 * started on the view that the target finds for that position. When the animation ends, a second
 * message removes it from the running set and calls onAnimationFinished. pendingItems and
 * animations are both keyed by position, and they let cancelAnimation drop a queued start or stop
 * a running animation. All handling runs on the looper of the thread that created the adapter.
 */
package fentario.mchatcore.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;

import fentario.mchatcore.ui.adapter.animation.AnimationItem;

public class MsgAdapter {
	AnimationTarget target = null;

	/**
	 * Animations started and not yet finished or cancelled, keyed by list position.
	 */
	private SparseArray<Animation> animations = new SparseArray<>();

	/**
	 * Keyed by list position; the most recently scheduled item whose start is still pending.
	 */
	private SparseArray<AnimationItem> pendingItems = new SparseArray<>();

	/**
	 * Message 1 starts a scheduled item, and message 2, with the position in arg1, finishes one.
	 */
	final class AnimationHandler extends Handler {
		private MsgAdapter owner;

		AnimationHandler(Looper looper) {
			super(looper);
			owner = MsgAdapter.this;
		}

		public final void handleMessage(Message msg) {
			switch(msg.what) {
				case 1:
					if(msg.obj instanceof AnimationItem) {
						AnimationItem item = (AnimationItem) msg.obj;
						final int position = item.getPosition();
						// A later schedule for the same position replaces the entry, so it is
						// removed only if it is still this item; the newer item stays cancellable.
						if(owner.pendingItems.get(position) == item) {
							owner.pendingItems.remove(position);
						}
						Animation animation = item.getAnimation();
						animation.setAnimationListener(new Animation.AnimationListener() {
							public final void onAnimationStart(Animation animation) {
								Log.d("aaaaaa", "OUT onAnimationStart mark = " + position + "; animation.getStartTime() = " + animation.getStartTime() + "; animation.getStartOffset() = " + animation.getStartOffset() + "; animation.getFillBefore() = " + animation.getFillBefore() + "; animation.getFillAfter() = " + animation.getFillAfter());
							}

							public final void onAnimationEnd(Animation animation) {
								Log.d("aaaaaa", "OUT onAnimationEnd mark = " + position + "; animation.getStartTime() = " + animation.getStartTime() + "; animation.getStartOffset() = " + animation.getStartOffset() + "; animation.getFillBefore() = " + animation.getFillBefore() + "; animation.getFillAfter() = " + animation.getFillAfter());
								if(owner.target != null) {
									Message msg = new Message();
									msg.what = 2;
									msg.arg1 = position;
									// The end is reported through a message rather than by calling
									// the target directly, and the message is sent only while a
									// target is set.
									owner.handler.sendMessage(msg);
								}
							}

							public final void onAnimationRepeat(Animation animation) {
							}
						});
						// Both fills keep the animation's transformation applied before its start
						// offset passes and after it ends.
						animation.setFillBefore(true);
						animation.setFillAfter(true);

						// With no view found, the animation is only marked as started now and no
						// view is given it to run.
						if (owner.getTargetView(position) == null) {
							animation.startNow();
						} else {
							owner.getTargetView(position).startAnimation(animation);
						}

						owner.animations.put(position, animation);
					}
					break;
				case 2:
					if(owner.target != null) {
						owner.animations.remove(msg.arg1);
						owner.target.onAnimationFinished(msg.arg1);
					}
					break;
				default:
					super.handleMessage(msg);
			}
		}
	}

	/**
	 * Bound to the looper of the constructing thread, which must have one; all start and finish
	 * handling runs there.
	 */
	AnimationHandler handler = new AnimationHandler(Looper.myLooper());

	public interface AnimationTarget {
		void onAnimationFinished(int index);
		View findView(int position);
	}

	private View getTargetView(int position) {
		return target != null ? target.findView(position) : null;
	}

	public final void cancelAnimation(int position) {
		// Removes a pending start using the item that was scheduled for the position.
		AnimationItem pendingItem = pendingItems.get(position);
		if(pendingItem != null) {
			pendingItems.remove(position);
			// removeMessages matches obj by identity, so this drops only the start message for the
			// item scheduled at this position.
			this.handler.removeMessages(1, pendingItem);
		}
		Animation animation = animations.get(position);
		if(animation != null) {
			animations.remove(position);
			animation.reset();
			// Removing the listener means a cancelled animation never posts the finish message, so
			// onAnimationFinished is not called for it.
			animation.setAnimationListener(null);
		}

		if(getTargetView(position) != null) {
			getTargetView(position).clearAnimation();
		}
	}

	public MsgAdapter(AnimationTarget target) {
		this.target = target;
	}

	public final void scheduleAnimation(int position, Animation animation_in, Animation animation_out) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = new AnimationItem(position, animation_out);
		pendingItems.put(position, (AnimationItem) msg.obj);
		// The delay is 5 * 10000 = 50000 ms. A second call for the same position leaves the
		// earlier message queued but no longer in pendingItems.
		handler.sendMessageDelayed(msg, (long) (5 * 10000));
	}
}
