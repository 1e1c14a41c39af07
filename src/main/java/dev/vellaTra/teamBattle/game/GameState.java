/*
 * Match phases; StartCommand accepts starting only in LOBBY.
 */
package dev.vellaTra.teamBattle.game;

public enum GameState {

    LOBBY, GAME, ENDING

}
