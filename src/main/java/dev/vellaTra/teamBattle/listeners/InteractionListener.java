package dev.vellaTra.teamBattle.listeners;

import dev.vellaTra.teamBattle.game.GameManager;
import dev.vellaTra.teamBattle.game.GameState;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Restricts movement, breaking, interaction and damage depending on the game phase.
 */
public class InteractionListener implements Listener {

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		// sets the food bar to full
		if (GameManager.gameState == GameState.GAME) {
			// Keeps hunger full throughout the game, checked whenever a player moves.
			event.getPlayer().setFoodLevel(20);
		}

		// disables moving on starting
		if (GameManager.starting) {
			// resets the x y z of the target location to the previous one, pitch and yaw stay free
			Location from = event.getFrom();
			Location to = event.getTo();

			// Only the position is reset, so players can still turn their heads while frozen.
			to.setX(from.getX());
			to.setY(from.getY());
			to.setZ(from.getZ());

			event.setTo(to);
		}
	}

	/**
	 * Cancels block breaking in every phase, not only during the game.
	 */
	@EventHandler
	public void onPlayerBreak(BlockBreakEvent event) {
		// disables block breaking
		event.setCancelled(true);
	}

	/**
	 * Outside starting and ending this sets cancelled to false, clearing any earlier cancellation.
	 */
	@EventHandler
	public void onPlayerInteraction(PlayerInteractEvent event) {
		// disables any interaction during starting or ending
		event.setCancelled(GameManager.starting || GameManager.ending);
	}

	/**
	 * Damage to non-player entities is never cancelled here.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		// disables damage to players outside of the game
		event.setCancelled(event.getEntity() instanceof Player && GameManager.gameState != GameState.GAME);
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		// disables damage to players outside of the game
		event.setCancelled(event.getEntity() instanceof Player && GameManager.gameState != GameState.GAME);
	}
}
