/*
 * Playback states, listed in the order of player state codes -1 through 5.
 */
package com.fentario.libstreamplay;

public enum TCurrentPlayStatus
{
  EERROR,  EIDLE,  EPREPARING,  EPREPARED,  EPLAYING,  EPAUSED,  ESTOPPING;
}
