/*
 * Empty interface; ChannelFollowingFragment only checks whether an instance was set.
 */
package fentario.mchatcore.ui.fragments;

public interface ProfileActionListener {
}
