/*
 * Holds a list position together with the Animation that belongs to it.
 */
package fentario.mchatcore.ui.adapter.animation;

import android.view.animation.Animation;

public final class AnimationItem
{
	private int position;
	private Animation animation;

	public AnimationItem(int position, Animation animation)
	{
		this.position = position;
		this.animation = animation;
	}

	public final int getPosition()
	{
		return this.position;
	}

	public final Animation getAnimation()
	{
		return this.animation;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof AnimationItem)) return false;

		AnimationItem that = (AnimationItem) o;
		// Only the position is compared and the animation is ignored, so two items at the same
		// position are equal; this matches hashCode, which returns the position.
		if (this.position != that.position) return false;

		return true;
	}

	@Override
	public final int hashCode()
	{
		return this.position;
	}
}
