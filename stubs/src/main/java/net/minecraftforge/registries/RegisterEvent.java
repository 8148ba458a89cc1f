// Stand-in for Forge 47, not the real library.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus once; each DeferredRegister fills its registry then. */
public class RegisterEvent extends Event {
}
