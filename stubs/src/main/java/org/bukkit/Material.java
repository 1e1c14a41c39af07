/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit;

public enum Material {

    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, IRON_SWORD, BOW, GOLDEN_APPLE, ARROW

}
