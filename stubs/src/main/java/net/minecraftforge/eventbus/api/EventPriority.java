// Stand-in for Forge 47, not the real library.
package net.minecraftforge.eventbus.api;

/** In the order listeners run. */
public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
