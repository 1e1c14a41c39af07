/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * 36 slots, then helmet, chestplate, leggings and boots.
 */
public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[40];

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public void setHelmet(ItemStack item) {
        slots[36] = item;
    }

    public void setChestplate(ItemStack item) {
        slots[37] = item;
    }

    public void setLeggings(ItemStack item) {
        slots[38] = item;
    }

    public void setBoots(ItemStack item) {
        slots[39] = item;
    }

}
