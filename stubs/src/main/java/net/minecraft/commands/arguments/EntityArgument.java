// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Keeps the selector (@a, @r, @p, @s or a name) as typed; it is resolved when the command runs. */
public class EntityArgument implements ArgumentType<String> {
	private static final Random RANDOM = new Random();

	public static EntityArgument m_91470_() {
		return new EntityArgument();
	}

	public static EntityArgument m_91466_() {
		return new EntityArgument();
	}

	@Override
	public String parse(String word) {
		return word;
	}

	public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		CommandSourceStack source = context.getSource();
		List<ServerPlayer> online = new ArrayList<>(source.server.m_6846_().m_11314_());
		String selector = context.getArgument(name, String.class);
		// @p and @s both give the source's player, where the game picks the nearest player for @p;
		// selector filters such as [limit=1] are not parsed and fall through to a name lookup.
		List<ServerPlayer> found = switch (selector) {
		case "@a" -> online;
		case "@r" -> online.isEmpty() ? online : List.of(online.get(RANDOM.nextInt(online.size())));
		case "@p", "@s" -> List.of(source.m_81375_());
		default -> {
			ServerPlayer player = source.server.m_6846_().m_11255_(selector);
			yield player == null ? List.of() : List.of(player);
		}
		};
		if (found.isEmpty())
			throw new CommandSyntaxException("No player was found");
		return found;
	}

	public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		Collection<ServerPlayer> found = m_91477_(context, name);
		if (found.size() > 1)
			throw new CommandSyntaxException("Only one player is allowed, but the selector found " + found.size());
		return found.iterator().next();
	}
}
