package dev.vellaTra.teamBattle.listeners;

import dev.vellaTra.teamBattle.game.GameManager;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Keeps team mates from hurting each other, by hand or with an arrow.
 */
public class DamageListener implements Listener {

	/**
	 * Only ever cancels, so InteractionListener's ruling on other damage stays.
	 */
	@EventHandler
	public void onDamageByEntity(EntityDamageByEntityEvent event) {
		Entity damager = event.getDamager();

		// an arrow counts as a hit by the player who shot it
		if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player)
			damager = (Player) ((Projectile) damager).getShooter();

		// disables friendly fire
		if (event.getEntity() instanceof Player && damager instanceof Player
				&& GameManager.getTeammates((Player) event.getEntity()).contains(damager))
			event.setCancelled(true);
	}
}
