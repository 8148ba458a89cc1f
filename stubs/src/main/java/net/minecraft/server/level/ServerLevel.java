// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel(MinecraftServer server) {
		super(server);
	}

	public boolean m_7967_(Entity entity) {
		entities.add(entity);
		server.print("[spawn " + entity.m_7755_().getString() + " at " + entity.m_20185_() + " " + entity.m_20186_() + " " + entity.m_20189_() + "]");
		return true;
	}

	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		server.print("[sound " + sound.location() + " at " + pos.x() + " " + pos.y() + " " + pos.z() + "]");
	}

	public BlockPos m_220360_() {
		// The spawn is fixed at 0, 64, 0 rather than read from world data.
		return new BlockPos(0, 64, 0);
	}
}
