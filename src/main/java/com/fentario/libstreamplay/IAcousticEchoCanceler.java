/*
 * Declares the echo-cancellation calls that MoLiveStreamPlayView offers. They open it with audio
 * settings and return an int, pass captured audio with an output buffer, reset, close and set a
 * stream type.
 */
package com.fentario.libstreamplay;

import java.nio.ByteBuffer;

public abstract interface IAcousticEchoCanceler
{
  public abstract void closeAcousticEchoCancelation();
  
  public abstract int openAcousticEchoCancelation(int sampleRate, int channels, int frameSize, int filterLength, int delay);
  
  public abstract void setStreamType(int streamType);
  
  public abstract void speexAECCapture(ByteBuffer captured, int length, ByteBuffer output);
  
  public abstract void speexAECReset();
}
