/*
 * Contract for a viewer's host: context, mode and title, showing and hiding the chat, and toggling
 * full screen.
 */
package fentario.mchatcore.ui.viewer;

import android.content.Context;

public interface ViewerHost {
    public Context getContext();

    public void setViewerMode(int mode);

    public String getViewerTitle();

    public void showChat();
    public void hideChat();

    public void toggleFullScreen();
}
