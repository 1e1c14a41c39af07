/* Stand-in for the Minecraft 1.8.8 server (net.minecraft.server.v1_8_R3): only the members TeamBattle calls. */
package net.minecraft.server.v1_8_R3;

/**
 * What the server sends a game client.
 */
public abstract class Packet {
}
