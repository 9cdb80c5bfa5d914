/*
 * Names the game phases from NONE through Prepare, Start, Pause and End.
 */
package com.garnelio.game;

public enum GameState{
    NONE, Prepare, Start, Pause, End;
}
