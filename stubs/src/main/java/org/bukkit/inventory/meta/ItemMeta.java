/* Stand-in for the Bukkit 1.8.8 API of a Minecraft server: only the members TeamBattle calls. */
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/**
 * This is a class here, where Bukkit's ItemMeta is an interface, and its text shows only the
 * unbreakable setting, the flags and the lore.
 */
public class ItemMeta {

    private boolean unbreakable;
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private List<String> lore;

    public class Spigot {

        public void setUnbreakable(boolean unbreakable) {
            ItemMeta.this.unbreakable = unbreakable;
        }

    }

    public Spigot spigot() {
        return new Spigot();
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag flag : itemFlags) flags.add(flag);
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public String toString() {
        return (unbreakable ? " unbreakable" : "") + (flags.isEmpty() ? "" : " " + flags) + (lore == null ? "" : " lore " + lore);
    }

}
